/*
 * Runs a two-step sign-up screen. Step 0 shows PhoneVerifyFragment; notifyChanged moves it to step
 * 1, and goBack moves it back. Each step's fragment is tagged with this class's name plus the step
 * number. Both directions swap the fragment in register_container and animate the title views
 * through ViewAnimator. The activity also serves user data to its fragments through
 * UserInfoProvider.
 */
package com.he.chronicmanagement;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.he.chronicmanagement.animation.ViewAnimator;
import com.he.chronicmanagement.db.UserDao;
import com.he.chronicmanagement.bean.UserInfo;
import com.he.chronicmanagement.callback.Notifier;
import com.he.chronicmanagement.callback.UserInfoProvider;
import com.he.chronicmanagement.fragment.PhoneVerifyFragment;
import com.lidroid.xutils.exception.DbException;

public class RegisterActivity extends BaseActivity implements Notifier, UserInfoProvider{
	private Fragment currentFragment; 
	/**
	 * Current step. The paths below only ever set it to 0 or 1, and its default of 0 is what the
	 * first fragment tag is built from.
	 */
	private int step;
	private TextView leftButton;
	private ImageView rightImage;
	TextView rightText;
	private UserInfo userInfo = new UserInfo();
	private String mobile = "";
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        
        initViews();
    }
	
    /**
     * 初始化视图
     */
    private void initViews(){
    	//第一步，注册，验证码，下一步
    	leftButton = (TextView) findViewById(R.id.register_leftButton);
    	leftButton.setOnClickListener(new RegisterSubmitClickListener(this));
    	rightText = (TextView) findViewById(R.id.register_rightText);
    	rightImage = (ImageView) findViewById(R.id.register_rightBackImage);
    	rightImage.setOnClickListener(new RegisterClickListener(this));
    	currentFragment = new PhoneVerifyFragment();
    	// The tag is built before step is assigned, so it relies on the field's default of 0. It
    	// ends in RegisterActivity0, the same tag goBack later switches back to.
    	getFragmentManager().beginTransaction().add(R.id.register_container, currentFragment,RegisterActivity.class.getName()+step).commit();
    	step = 0;
    }
    
    /**
     * 返回按钮操作；
     * 1.返回登陆界面
     * 2.后退一步，切换之前的Fragment
     */
    public void goBack(){
    	switch(step){
    	case 0:
    		// At step 0, back returns to the login screen and closes this activity so it is not
    		// left underneath.
    		startActivity(new Intent(this,LoginActivity.class));
    		overridePendingTransition(R.anim.activityleftin, R.anim.activityrightout);
    		finish();
    		break;
    	case 1:
    		// Step is decremented first so that the tag built next names step 0's fragment.
    		step--;
    		currentFragment = switchFragment(false,currentFragment, RegisterActivity.class.getName()+step, R.id.register_container);
    		new ViewAnimator(this, null, rightText, rightImage, new PhoneRegisterTabUpdater(this)).animateOut();
    		break;
    	}
    }
    
    /**
     * 注册步骤
     * 第一步完成跳转第二步 
     */
	@Override
	public void notifyChanged() {
    	switch(step){
    	case 0://手机号注册，下一步
    		step++;
    		// Step is incremented first, so the new fragment gets a tag ending in
    		// RegisterActivity1.
    		currentFragment = switchFragment(true,currentFragment, RegisterActivity.class.getName()+step, R.id.register_container);
    		new ViewAnimator(this, null, rightText, rightImage, new SetPasswordTabUpdater(this)).animateIn(); 
    		break;
    	case 1:
    		// Finishing step 1 opens PersonalInfoActivity, but it neither finishes this activity
    		// nor changes step.
    		startActivity(new Intent(this,PersonalInfoActivity.class));
    		break;		
    	}
	}

	@Override
	public UserInfo getUserInfo() {
		return userInfo;
	}

	@Override
	public void setUserInfo(UserInfo userInfo) {
    	// This only persists the given object through UserDao. The userInfo field is not replaced,
    	// so getUserInfo keeps returning the instance created with this activity. A DbException is
    	// printed and then dropped.
    	UserDao userDao = new UserDao(getApplicationContext());
    	try {
			userDao.saveUser(userInfo);
		} catch (DbException e) {
			e.printStackTrace();
		}
		
	}

	public void setMobile(String phone) {
		this.mobile=phone;
	}

	public String getMobile() {
		return mobile;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(RegisterActivity.this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
}
