/*
 * Login page. Any phone number and password saved in preferences are filled into the inputs, and
 * the form slides in from the bottom of the screen. When both values are saved it logs in at once:
 * online through LoginHelper.loginWithPhone, offline straight to the main screen. Manual login
 * checks the inputs first, and the register and forgot-password buttons replace this page with
 * their own screens.
 */
package com.he.chronicmanagement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.baidu.mobstat.StatService;
import com.he.chronicmanagement.animation.ViewAnimations;
import com.he.chronicmanagement.util.KeyboardUtils;
import com.he.chronicmanagement.util.LoginHelper;
import com.he.chronicmanagement.util.NetworkUtil;
import com.he.chronicmanagement.util.PreferenceUtils;
import com.he.chronicmanagement.util.ScreenUtil;

/**
 * 登陆页面
 *
 */
public class LoginActivity extends BaseActivity {

	private EditText phoneInput;//手机号输入框
	private EditText passwordInput;//密码输入框
	private RelativeLayout loginLayout;//登陆界面布局

	private String phone;//手机号
	private String password;//密码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initViews();
	}

	/**
	 * 初始化UI组件
	 */
	private void initViews(){
		// These fields hold the saved values at first; clickLogin overwrites them with what is
		// typed.
		this.phone = PreferenceUtils.getPhoneNum(this);//取之前保存的号码
		this.password = PreferenceUtils.getPassword(this);//取之前保存的密码
		phoneInput = (EditText) findViewById(R.id.phone_edit); 
		passwordInput = (EditText) findViewById(R.id.password_edit);
		
		if(phone != null){
			phoneInput.setText(phone);//填入之前登陆的号码
		}
		if(password != null){
			passwordInput.setText(password);//填入之前登陆的密码
		}
		loginLayout = (RelativeLayout)findViewById(R.id.layout_login);
		// The screen height is the start offset and 0 the end, so the layout moves up from below
		// the screen into place.
		ViewAnimations.slideView(loginLayout, ScreenUtil.getScreenSize(this).y, 0.0f);//布局动画进入
		// Auto-login runs straight from onCreate, so a user with saved credentials never touches
		// the form.
		if(phone != null && password !=null){//自动登陆
			autoLogin();
		}
	}

	/**
	 * 自动登陆
	 */
	private void autoLogin(){
		if(NetworkUtil.isNetworkConnected(this)){
			LoginHelper.loginWithPhone(this, phone, password);
		}else{
			LoginHelper.goToMain(LoginActivity.this);//没网络就进入软件
		}
	}

	/**
	 * 验证输入的用户名和密码
	 * @return 验证结果
	 */
	private boolean validateInput(){
		// Checks run in order (empty phone, empty password, phone format), and only the first
		// failure is shown as a toast.
		boolean result=false;

		if(phone==null||phone.equals("")){
			showToast("手机号不能为空");
		}else if(password==null||password.equals("")){
			showToast("密码不能为空");
		}else if(!phone.matches("^\\d{11}$")){
			showToast("手机号格式错误");
		}else{
			result = true;
		}
		return result;
	}

	/**
	 * 点击登陆按钮
	 * @param v
	 */
	public void clickLogin(View v){
		// Reads the inputs into the fields first, because validateInput checks the fields rather
		// than the views.
		phone = phoneInput.getText().toString();
		password = passwordInput.getText().toString();
		if(validateInput()){
			// Sends the false flag to LoginHelper.requestLogin, as auto-login does not.
			LoginHelper.requestLogin(this, phone, password, false);
		}
	}

	/**
	 * 点击注册
	 * @param v
	 */
	public void clickRegister(View v){
		Intent intent = new Intent(this, RegisterActivity.class);
		startActivity(intent);
		// Finishes this page so Back from registration does not return here.
		this.finish();
	}

	/**
	 * 点击忘记密码
	 * @param v
	 */
	public void clickForgetPw(View v){
		Intent intent = new Intent(this, ForgetPswActivity.class);
		startActivity(intent);
		this.finish();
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
		// Hides the soft keyboard for both inputs so it does not stay open after the page leaves.
		KeyboardUtils.hideKeyboard(phoneInput, this);
		KeyboardUtils.hideKeyboard(passwordInput, this);
	}

}
