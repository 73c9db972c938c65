/*
 * Walks the user through three profile steps in one frame: basic info (0), case history (1) and
 * allergenic food (2). stepIndex records the step, notifyChanged moves forward, goBack moves back,
 * and checkAndAdvance checks or saves the current step before acting. The user record is loaded
 * once from the database by the stored phone number and is served through getUserInfo. setUserInfo
 * writes a given record to the database. A "hasRedPoints" flag is read from the starting intent.
 */
package com.he.chronicmanagement;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.he.chronicmanagement.animation.ViewAnimator;
import com.he.chronicmanagement.bean.UserInfo;
import com.he.chronicmanagement.callback.Notifier;
import com.he.chronicmanagement.callback.UserInfoProvider;
import com.he.chronicmanagement.db.UserDao;
import com.he.chronicmanagement.fragment.AllergenicFoodFragment;
import com.he.chronicmanagement.fragment.BasicInfoFragment;
import com.he.chronicmanagement.fragment.SetCaseHistoryFragment;
import com.he.chronicmanagement.util.PreferenceUtils;
import com.lidroid.xutils.exception.DbException;

public class PersonalInfoActivity extends BaseActivity implements Notifier,
		UserInfoProvider {
	TextView prevButton;
	TextView nextButton;
	TextView titleView;
	private int stepIndex;
	private Fragment currentFragment;
	/**
	 * This empty instance is replaced in onCreate by the record UserDao finds for the stored phone
	 * number.
	 */
	private UserInfo userInfo = new UserInfo();
	public boolean hasRedPoints = false;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_info_activity);

		this.userInfo = new UserDao(this.getApplicationContext())
				.findUser(PreferenceUtils.getPhoneNum(this
						.getApplicationContext()));

		// false when the intent has no such extra.
		this.hasRedPoints = this.getIntent().getBooleanExtra("hasRedPoints",
				false);

		initViews();
	}

	private void initViews() {
		this.prevButton = ((TextView) findViewById(R.id.personal_info_back));
		this.prevButton
				.setOnClickListener(new PersonalInfoSubmitClickListener(this));
		this.nextButton = ((TextView) findViewById(R.id.personal_info_edit));
		this.nextButton.setOnClickListener(new PersonalInfoEditClickListener(
				this));
		// The next button starts hidden, and goBack from step 2 hides it again.
		this.nextButton.setVisibility(View.GONE);
		this.titleView = ((TextView) findViewById(R.id.personal_info_text_mode));
		// The tag is built while stepIndex still has its default value 0. The explicit assignment
		// below keeps the same value.
		this.currentFragment = new BasicInfoFragment();
		getFragmentManager()
				.beginTransaction()
				.add(R.id.personal_info_frame,
						this.currentFragment,
						PersonalInfoActivity.class.getName()
								+ String.valueOf(this.stepIndex)).commit();
		this.stepIndex = 0;
	}

	public void goBack() {
		// Only steps 1 and 2 move back. On step 0 goBack does nothing, so it never finishes the
		// activity.
		switch (this.stepIndex) {
		case 1:
			this.stepIndex -= 1;
			this.currentFragment = switchFragment(false, this.currentFragment,
					PersonalInfoActivity.class.getName()
							+ String.valueOf(this.stepIndex),
					R.id.personal_info_frame);
			new ViewAnimator(this, null, this.titleView, null,
					new PersonalInfoBasicStepState(this)).animateOut();
			break;
		case 2:

			this.stepIndex -= 1;
			this.nextButton.setVisibility(View.GONE);
			this.currentFragment = switchFragment(false, this.currentFragment,
					PersonalInfoActivity.class.getName()
							+ String.valueOf(this.stepIndex),
					R.id.personal_info_frame);
			ViewAnimator viewAnimator = new ViewAnimator(this, null, this.titleView, null,
					new PersonalInfoHistoryStepState(this));
			
			// fromFlag 0 is set on the fragment that switchFragment returned. This happens after
			// the switch and before the title animation.
			Bundle bundle = new Bundle();
			bundle.putInt("fromFlag", 0);
			this.currentFragment.setArguments(bundle);
			viewAnimator.animateOut();
		}
	}

	public void notifyChanged() {
		// Step 0 moves to 1 and step 1 moves to 2. At step 2 nothing happens.
		switch (this.stepIndex) {
		case 0:
			this.stepIndex += 1;
			this.currentFragment = switchFragment(true, this.currentFragment,
					PersonalInfoActivity.class.getName()
							+ String.valueOf(this.stepIndex),
					R.id.personal_info_frame);
			ViewAnimator viewAnimator = new ViewAnimator(this, null, this.titleView, null,
					new PersonalInfoHistoryNavState(this));
			
			Bundle bundle = new Bundle();
			bundle.putInt("fromFlag", 0);
			this.currentFragment.setArguments(bundle);
			viewAnimator.animateIn();
			
			break;
		case 1:
			this.stepIndex += 1;
			this.currentFragment = switchFragment(true, this.currentFragment,
					PersonalInfoActivity.class.getName()
							+ String.valueOf(this.stepIndex),
					R.id.personal_info_frame);
			new ViewAnimator(this, null, this.titleView, null,
					new PersonalInfoAllergyStepState(this)).animateIn();
		}
	}

	final void checkAndAdvance() {
		switch (this.stepIndex) {
		case 0:
			// Step 0 stays put until height and weight are not 0 and the intensity is not 9.
			// Duration 1 is Toast.LENGTH_LONG.
			if ((this.userInfo.getHeight() == 0.0F)
					|| (this.userInfo.getWeight() == 0.0F)
					|| (this.userInfo.getIntensity() == 9)) {
				Toast.makeText(getApplicationContext(),
						"\t\t\t为了您更好的体验 \n" + "请填写身高、体重与劳动强度", 1).show();
				break;
			}
			notifyChanged();
			break;
		case 1:
			((SetCaseHistoryFragment) this.currentFragment).loadMainUi();
			break;
		case 2:
			((AllergenicFoodFragment) this.currentFragment).saveAllerFood();

			// After the allergy food is saved, the flow goes back to step 1. It does not finish.
			goBack();
		}
	}

	public UserInfo getUserInfo() {
		return this.userInfo;
	}

	/**
	 * Writes the given record through updateUser but does not assign it to userInfo, so
	 * getUserInfo still returns the instance loaded in onCreate. A DbException is only printed.
	 */
	public void setUserInfo(UserInfo userInfo) {
		UserDao userDao = new UserDao(getApplicationContext());
		try {
			userDao.updateUser(userInfo);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

}
