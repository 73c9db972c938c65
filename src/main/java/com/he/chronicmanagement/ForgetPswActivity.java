/*
 * Resets a forgotten password by SMS code. Requesting a code checks the phone number, sends a GET,
 * and disables the button while a one-second timer task runs. Submitting sends the phone, code and
 * new password by POST, and the reset handler reports back. On success, saveAccount stores the new
 * credentials and opens the login screen. The countdown field is shared with SmsCountdownTask, and
 * stopCountdown is called from outside to unlock the button.
 */
package com.he.chronicmanagement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.he.chronicmanagement.network.ApiUrls;
import com.he.chronicmanagement.network.HttpClientFactory;
import com.he.chronicmanagement.util.NetworkUtil;
import com.he.chronicmanagement.util.PreferenceUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.Timer;
import java.util.TimerTask;

public class ForgetPswActivity extends BaseActivity implements View.OnClickListener {
	private EditText phoneEdit;
	private EditText codeEdit;
	private EditText newPswEdit;
	Button getCodeButton;
	private Button submitButton;
	private TextView loginLink;

	private String phone;
	private String code;
	private String newPsw;
	private Timer countdownTimer;
	private TimerTask countdownTask;
	/**
	 * Seconds left before another code can be requested. Set to 60 when a code is requested.
	 */
	int countdown = 0;

	/*
	 * ####################################################################
	 * Activity 生命周期
	 * ####################################################################
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgot_psw);

		bindViews();
		setListeners();
	}

	/*
	 * ####################################################################
	 * 初始化View和监听
	 * ####################################################################
	 */

	private void bindViews() {
		phoneEdit = (EditText) findViewById(R.id.phone);
		codeEdit = (EditText) findViewById(R.id.vericode);
		newPswEdit = (EditText) findViewById(R.id.password);
		getCodeButton = (Button) findViewById(R.id.bt_vericode);
		submitButton = (Button) findViewById(R.id.bt_register);
		loginLink = (TextView) findViewById(R.id.login);
	}

	private void setListeners() {
		getCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		loginLink.setOnClickListener(this);
	}

	/*
	 * ####################################################################
	 * Event Handler 事件处理
	 * ####################################################################
	 */

	private void requestCode() {
		// The 60000 ms timeout is 60 seconds. The countdown starts as soon as the request is
		// queued, not when the server answers.
		if (validatePhone()) {
			RequestParams params = new RequestParams();

			params.put("userphone", phone);
			AsyncHttpClient sendCode = HttpClientFactory.createClient(this);
			sendCode.setTimeout(60000);
			sendCode.get(ApiUrls.sendTempCodeUrl, params, new ForgetPswSendCodeHandler(this));
			startCountdown();
		}
	};

	private void resetPassword() {
		if (validatePhone()) {
			RequestParams params = new RequestParams();
			// The phone is checked first, then an empty code. The new password is sent as typed,
			// even when it is empty.
			if (code.equals("")) {
				showToast("验证码为空");
			} else {
				params.put("userphone", phone);
				params.put("tempcode", code);
				params.put("new_psw", newPsw);
				AsyncHttpClient resetPsw = HttpClientFactory.createClient(this);
				resetPsw.setTimeout(60000);
				resetPsw.post(ApiUrls.passwordResetUrl, params, new ForgetPswResetHandler(this));

			}
		}
	}

	/**
	 * The task runs at once and then every 1000 ms on the timer's background thread, until
	 * stopCountdown cancels it.
	 */
	private void startCountdown() {
		getCodeButton.setClickable(false);
		countdown = 60;
		countdownTimer = new Timer();
		countdownTask = new SmsCountdownTask(this);
		countdownTimer.schedule(countdownTask, 0, 1000);
	}

	final void stopCountdown() {
		getCodeButton.setClickable(true);
		// A cancelled Timer cannot be rescheduled, which is why startCountdown builds a new one
		// for each request.
		countdownTimer.cancel();
		// The label reset is posted to the button so it runs on the UI thread, because
		// stopCountdown may be called from the timer thread.
		getCodeButton.post(new GetCodeButtonResetTask(this));
	}

	/**
	 * The number must be exactly 11 digits: "12345678901" passes, while a 10-digit or a spaced
	 * number gets the format toast.
	 */
	private boolean validatePhone() {
		boolean result = false;
		if (phone == null || phone.equals("")) {
			showToast("手机号不能为空");
		} else if (!phone.matches("^\\d{11}$")) {
			showToast("手机号格式错误");
		} else {
			result = true;
		}
		return result;
	}

	/**
	 * Stores the phone, the new password and the current time as the login time, so the login
	 * screen can use the new credentials.
	 */
	final void saveAccount() {
		PreferenceUtils.savePhoneNum(getBaseContext(), phone);
		PreferenceUtils.savePassword(getBaseContext(), newPsw);
		PreferenceUtils.saveLoginTime(getBaseContext(), System.currentTimeMillis());
		Intent i = new Intent(this, LoginActivity.class);
		startActivity(i);
	}

	@Override
	public void onClick(View src) {
		switch (src.getId()) {
		case R.id.bt_vericode:
			// Clearing focus first helps ensure the typed number is read after any pending input
			// is done.
			phoneEdit.clearFocus();
			codeEdit.clearFocus();
			newPswEdit.clearFocus();
			phone = phoneEdit.getText().toString();
			if (NetworkUtil.isNetworkAvailable(this)) {
				requestCode();
			} else {
				showToast("网络未连接");
				// Without a network, no request goes out and the countdown does not start.
				return;
			}
			break;
		case R.id.bt_register: {
			phone = phoneEdit.getText().toString();
			code = codeEdit.getText().toString();
			newPsw = newPswEdit.getText().toString();
			resetPassword();
			break;
		}
		case R.id.login:
			// Going back to login slides the screens and finishes this one, so back does not
			// return here.
			startActivity(new Intent(this, LoginActivity.class));
			overridePendingTransition(R.anim.login_in_left, R.anim.login_out_right);
			this.finish();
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
