/*
 * Shows a static about screen that closes when its left title view is tapped.
 */
package com.he.chronicmanagement;

import android.os.Bundle;
import android.view.View;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		findViewById(R.id.text_activity_ab_titleleft).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
