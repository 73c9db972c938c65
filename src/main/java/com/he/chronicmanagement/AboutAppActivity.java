/*
 * Shows the about screen, lets an optional title extra replace the heading, and closes on a tap of
 * the left title view.
 */
package com.he.chronicmanagement;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * 关于应用；extra "TITLE" (如"用户协议及声明") 替换标题
 */
public class AboutAppActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutapp);
		findViewById(R.id.text_activity_aba_titleleft).setOnClickListener(this);
		String title = getIntent().getStringExtra("TITLE");
		// Without the extra the title from the layout stays.
		if (title != null)
			((TextView) findViewById(R.id.text_activity_aba_titlename)).setText(title);
	}

	@Override
	public void onClick(View v) {
		// Only the left title view has this listener, so every click means going back.
		finish();
	}
}
