/*
 * Hosts the screening result page: on first creation it adds the fragment FragmentFactory builds
 * for its tag and reports resume and pause to StatService.
 */
package com.he.chronicmanagement;

import android.os.Bundle;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.he.chronicmanagement.fragment.FragmentFactory;

/**
 * 筛查结果：显示FragmentFactory的第0页(ScreeningFragment)
 */
public class ScreeningConsequenceActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_screeningconsequence);
		findViewById(R.id.text_activity_screening_titleleft).setOnClickListener(this);
		// The tag is the class name followed by "0", the form FragmentFactory.createFragmentByTag
		// receives.
		String tag = ScreeningConsequenceActivity.class.getName() + 0;
		// After recreation the FragmentManager restores the fragment under this tag, so this check
		// stops a second copy being added.
		if (getFragmentManager().findFragmentByTag(tag) == null) {
			getFragmentManager().beginTransaction()
					.add(R.id.fragment_activity_screening, FragmentFactory.createFragmentByTag(tag), tag).commit();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with onPause so StatService sees each period the screen is shown.
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
