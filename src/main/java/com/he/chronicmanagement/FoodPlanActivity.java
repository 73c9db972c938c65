/*
 * Shows the user's food plan in one support-library fragment and gives that fragment read and
 * write access to the stored user through UserInfoProvider. The user is read from UserDao by the
 * saved phone number when the activity is created, and setUserInfo writes changes back.
 */
package com.he.chronicmanagement;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.he.chronicmanagement.bean.UserInfo;
import com.he.chronicmanagement.callback.UserInfoProvider;
import com.he.chronicmanagement.db.UserDao;
import com.he.chronicmanagement.fragment.FoodPlanShowFragment;
import com.he.chronicmanagement.util.PreferenceUtils;
import com.lidroid.xutils.exception.DbException;

public class FoodPlanActivity extends FragmentActivity implements View.OnClickListener, UserInfoProvider {
	private TextView backButton;
	private TextView confirmButton;
	private Fragment currentFragment;
	/**
	 * The empty UserInfo is replaced in onCreate by the DAO result for the saved phone number.
	 */
	private UserInfo userInfo = new UserInfo();
	private UserDao userDao;
	/**
	 * Set to 0 and never changed here, so goBack always finishes the activity.
	 */
	private int stage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_food_plan);
		userDao = new UserDao(this.getApplicationContext());
		userInfo = userDao.findUser(PreferenceUtils.getPhoneNum(this.getApplicationContext()));
		bindViews();
		initFragment();
	}

	private void bindViews() {
		backButton = (TextView) findViewById(R.id.food_plan_back_button);
		confirmButton = (TextView) findViewById(R.id.confirm_button);
	}

	private void initFragment() {
		backButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		stage = 0;
		currentFragment = new FoodPlanShowFragment();
		getSupportFragmentManager().beginTransaction()
				.add(R.id.food_plan_container, currentFragment, FoodPlanActivity.class.getName() + stage).commit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.food_plan_back_button:
			goBack();
			break;
		// Confirm behaves like back: both close the screen.
		case R.id.confirm_button:
			goBack();
			break;
		default:
			break;
		}
	}

	public void goBack() {
		switch (stage) {
		case 0:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		if (this != null) {
			finish();
		}
	}

	@Override
	public UserInfo getUserInfo() {
		return userInfo;
	}

	/**
	 * Persists the given object through the DAO and does not change the userInfo field. A
	 * DbException shows a "保存失败" toast.
	 */
	@Override
	public void setUserInfo(UserInfo userinfo) {
		try {
			userDao.updateUser(userinfo);
		} catch (DbException e) {
			e.printStackTrace();
			Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

}
