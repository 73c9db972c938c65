/*
 * Hosts a sport plan shown by SportPlanShowFragment. The user's record is loaded from UserDao
 * using the phone number kept in preferences, and it is offered to the fragment through
 * UserInfoProvider. Both title buttons and the back key close the screen. setUserInfo replaces the
 * held record and writes it to the database.
 */
package com.he.chronicmanagement;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.he.chronicmanagement.db.UserDao;
import com.he.chronicmanagement.bean.UserInfo;
import com.he.chronicmanagement.callback.UserInfoProvider;
import com.he.chronicmanagement.fragment.SportPlanShowFragment;
import com.he.chronicmanagement.util.PreferenceUtils;
import com.lidroid.xutils.exception.DbException;

public class SportPlanActivity extends FragmentActivity implements View.OnClickListener,UserInfoProvider{
	private TextView leftView;
	private TextView rightView;
	private Fragment planFragment;
	private int currentTab;
	private UserDao userDao;
	private UserInfo userInfo = new UserInfo();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_plan);
		userDao=new UserDao(getApplicationContext());
        // userDao must exist before this lookup. The record found here replaces the empty UserInfo
        // from the field initializer.
        userInfo=userDao.findUser(PreferenceUtils.getPhoneNum(getApplicationContext()));
		findViews();
		// setupFragment attaches listeners to the views, so findViews has to run first.
		setupFragment();
	}
	/**
	 * 找视图
	 */
	private void findViews(){
		leftView = (TextView) findViewById(R.id.plan_leftButton);
		rightView = (TextView) findViewById(R.id.plan_rightButton);
	}
	/**
	 * 显示运动计划；
	 */
	private void setupFragment(){
		leftView.setOnClickListener(this);
		rightView.setOnClickListener(this);
		currentTab = 0;
		//默认为运动计划
		planFragment = new SportPlanShowFragment();
		// The tag is this class's name plus currentTab, so it ends in SportPlanActivity0.
		getSupportFragmentManager().beginTransaction().add(R.id.plan_container, planFragment,SportPlanActivity.class.getName()+currentTab).commit();
				
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.plan_leftButton:
			goBack();
			break;
		case R.id.plan_rightButton:
			goBack();
			break;
		}
		
	}
	/**
	 * 按下左键或右键后，关闭运动计划
	 */
	public void goBack(){
		// currentTab is only ever set to 0 in this class, so this call finishes the activity. Any
		// other value would do nothing.
		switch(currentTab){
		case 0:
			finish();
			break;
		}
	}
	@Override
	public void onBackPressed() {
		// Finishes directly instead of passing the event to the superclass handler.
		if(this!=null){
			finish();
		}
	}
	@Override
	public UserInfo getUserInfo() {
		return userInfo;
	}
	@Override
	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
		try {
			// A DbException is printed and ignored, while the in-memory record has already been
			// updated.
			userDao.saveUser(userInfo);
		} catch (DbException e) {
			e.printStackTrace();
		}
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		//锁定竖屏显示
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		StatService.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
}
