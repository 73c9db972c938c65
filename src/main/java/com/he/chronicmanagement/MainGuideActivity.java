/*
 * Runs a tap-through intro overlay: every tap on the root layout raises a shared tap counter, and
 * a switch on that counter hides the views of the last step and shows those of the next. The
 * fourth tap closes the activity. On every pause it saves guide state 1 to preferences, sets a
 * closing transition and reports the pause to the statistics service.
 */
package com.he.chronicmanagement;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.mobstat.StatService;
import com.he.chronicmanagement.util.LogUtils;
import com.he.chronicmanagement.util.PreferenceUtils;
import com.he.chronicmanagement.view.RedPointRadioButton;

public class MainGuideActivity extends Activity implements View.OnClickListener {
	private RelativeLayout guideRoot;
	private ImageView introImage;
	private LinearLayout introLayout;
	private LinearLayout stepOneLayout;
	private LinearLayout stepTwoLayout;
	private LinearLayout stepThreeLayout;
	private ImageView stepTwoImage;
	private RedPointRadioButton stepThreeButton;
	private RelativeLayout introPanel;
	private RelativeLayout stepOneBanner;
	private RelativeLayout stepTwoBanner;
	private ImageView stepThreeImage;
	/**
	 * Read only by onClick, which raises it before the switch, so the first tap runs case 1 and
	 * the fourth runs case 4.
	 */
	private int clickCount = 0;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_intro_guide_activity);
		bindViews();
		setupListeners();
	}

	private void bindViews() {
		this.guideRoot = ((RelativeLayout) findViewById(R.id.guide_root));
		this.introImage = ((ImageView) findViewById(R.id.guide_introimage));
		this.introLayout = ((LinearLayout) findViewById(R.id.guide_introlayout));
		this.stepOneLayout = ((LinearLayout) findViewById(R.id.step_one_layout));
		this.stepTwoLayout = ((LinearLayout) findViewById(R.id.guide_two_layout));
		this.stepThreeLayout = ((LinearLayout) findViewById(R.id.guide_three_layout));
		this.stepTwoImage = ((ImageView) findViewById(R.id.guide_intro_two_img));
		this.stepThreeButton = ((RedPointRadioButton) findViewById(R.id.activity_measuremeter_view_page_three));
		this.introPanel = ((RelativeLayout) findViewById(R.id.guide_panel));
		this.stepOneBanner = ((RelativeLayout) findViewById(R.id.guide_one_banner));
		this.stepTwoBanner = ((RelativeLayout) findViewById(R.id.guide_two_banner));
		this.stepThreeImage = ((ImageView) findViewById(R.id.guide_intro_three_img));
	}

	private void setupListeners() {
		this.guideRoot.setOnClickListener(this);
		// This runs before any tap, so it always logs the starting value 0.
		LogUtils.logMessage("clickCount == " + this.clickCount);
	}

	// Each tap advances the guide by one step; the fourth tap closes it.
	public void onClick(View v) {
		this.clickCount += 1;
		LogUtils.logMessage("clickCount = " + this.clickCount);
		switch (this.clickCount) {
		// Counts above 4 land here and change nothing, for example a tap that arrives while the
		// activity is already finishing.
		default:
			return;
		case 1:
			// Step one takes over from the intro. It hides the intro image and panel and shows the
			// step-one layout and banner.
			this.introImage.setVisibility(View.GONE);
			this.introPanel.setVisibility(View.GONE);

			this.stepTwoLayout.setVisibility(View.GONE);
			this.stepOneLayout.setVisibility(View.VISIBLE);
			this.stepOneBanner.setVisibility(View.VISIBLE);
			break;
		case 2:
			this.stepOneLayout.setVisibility(View.GONE);
			this.stepTwoLayout.setVisibility(View.VISIBLE);
			this.stepOneBanner.setVisibility(View.GONE);

			// The step-three layout is already shown at step two, so step three only needs to add
			// its button and image.
			this.stepThreeLayout.setVisibility(View.VISIBLE);
			this.stepTwoImage.setVisibility(View.VISIBLE);
			this.stepTwoBanner.setVisibility(View.VISIBLE);
			break;
		case 3:
			// Step three hides only the step-two image and banner. The step-two and step-three
			// layouts both stay visible.
			this.stepTwoImage.setVisibility(View.GONE);
			this.stepTwoBanner.setVisibility(View.GONE);

			this.stepThreeButton.setVisibility(View.VISIBLE);
			this.stepThreeImage.setVisibility(View.VISIBLE);
			break;
		case 4:
			// The fourth tap ends the guide, and the onPause that follows records the guide state.
			finish();
		}
	}

	protected void onResume() {
		super.onResume();
		// StatService.onResume here and StatService.onPause in onPause form a pair for the page
		// statistics.
		StatService.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		// This runs on every pause, not only after the fourth tap, so leaving the guide early also
		// stores state 1.
		PreferenceUtils.saveGuideState(this, 1);
		// There is no enter animation (0). The activity leaving uses the tips_blink animation.
		overridePendingTransition(0, R.anim.tips_blink);
		StatService.onPause(this);
	}
}
