/*
 * Shows articles in a single support-library fragment, which FragmentFactoryVF builds from this
 * class name plus 102. The back button returns to MainActivity and closes this screen.
 */
package com.he.chronicmanagement;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.he.chronicmanagement.fragment.FragmentFactoryVF;

public class ArticleActivity extends FragmentActivity implements View.OnClickListener {
	private TextView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_article);
		bindViews();
		initFragment();
	}

	private void initFragment() {
		backButton.setOnClickListener(this);
		// The factory key and the fragment tag both end in 102, so the factory choice and the tag
		// name the same fragment.
		Fragment fragment = FragmentFactoryVF.createFragmentByTag(this.getClass().getName() + 102);
		getSupportFragmentManager().beginTransaction()
				.add(R.id.article_container, fragment, ArticleActivity.class.getName() + 102).commit();
	}

	private void bindViews() {
		backButton = (TextView) findViewById(R.id.article_back_button);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.article_back_button:
			// CLEAR_TOP with SINGLE_TOP brings back an existing MainActivity and closes the
			// activities above it, instead of stacking a new copy; finish then drops this screen
			// as well.
			Intent it = new Intent(this, MainActivity.class);
			// Intent的标志位,intent 启动activity的方式
			it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			this.startActivity(it);
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
}
