/*
 * Shows one image full screen: the URL from the "imgUrl" extra is loaded into a DragImageView
 * through BitmapUtils, and the view is given this activity and a global-layout listener. Tapping
 * the root layout closes the screen, and leaving it plays a scale-out animation.
 */
package com.he.chronicmanagement;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.baidu.mobstat.StatService;
import com.he.chronicmanagement.view.DragImageView;
import com.lidroid.xutils.BitmapUtils;

public class ImageViewActivity extends Activity implements View.OnClickListener{

	/**
	 * Display size in pixels, read once in onCreate; package-visible like imageView.
	 */
	int screenWidth;
	int screenHeight;

	private RelativeLayout rootLayout;

	DragImageView imageView;

	private String imageUrl;

	private      ViewTreeObserver layoutObserver;
	int pendingOffset = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_imgview);

		// If the extra is absent this is null and is still passed on to BitmapUtils.display below.
		imageUrl = this.getIntent().getStringExtra("imgUrl");

		rootLayout = (RelativeLayout) findViewById(R.id.rootView);

		imageView = (DragImageView) findViewById(R.id.imgview);

		// The click listener is on the root layout, so a tap anywhere that reaches it closes the
		// viewer.
		rootLayout.setOnClickListener(this);

		WindowManager layoutManager = this.getWindowManager();
		screenWidth = layoutManager.getDefaultDisplay().getWidth();
		screenHeight = layoutManager.getDefaultDisplay().getHeight();

		BitmapUtils imageDownTool = new BitmapUtils(getApplicationContext());

		imageDownTool.display(imageView, imageUrl);
		// Gives the drag view a reference back to this activity.
		imageView.setmActivity(this);

		layoutObserver = imageView.getViewTreeObserver();
		// The listener gets this activity and fires on each layout pass of the image view's tree.
		layoutObserver.addOnGlobalLayoutListener(new ImageViewLayoutListener(this));

	}

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Runs as the activity leaves after finish(), so the closing transition has no enter
		// animation and a scale-out exit.
		overridePendingTransition(0, R.anim.activity_scale_out);
		StatService.onPause(this);

	}

}
