/*
 * Shows the blood-pressure history in one support-library fragment built by FragmentFactoryVF, and
 * any click on the back button closes the screen.
 */
package com.he.chronicmanagement;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.he.chronicmanagement.fragment.FragmentFactoryVF;

public class HistoryActivity extends FragmentActivity implements View.OnClickListener {
	private TextView backButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_blood_pressure_history);
		backButton = (TextView) findViewById(R.id.history_back_button);
		backButton.setOnClickListener(this);
		// On recreation the fragment manager restores the fragment itself, so adding it only when
		// there is no saved state avoids a second copy.
		if (savedInstanceState == null) {
			// The factory key uses this class name plus 103, but the fragment is tagged with
			// ArticleActivity's name plus 103, so a lookup by tag needs that second name.
			Fragment fragment = FragmentFactoryVF.createFragmentByTag(this.getClass().getName() + 103);
			getSupportFragmentManager().beginTransaction()
					.add(R.id.history_container, fragment, ArticleActivity.class.getName() + 103).commit();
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

	@Override
	public void onClick(View v) {
		// Only the back button is given this listener, so every click closes the screen.
		finish();
	}

}
