/*
 * Runs the phone-number step of registration: the user enters an eleven-digit number, asks for an
 * SMS code, and may tick a box to enter a four-digit invitation code. While a code is awaited, a
 * Timer-driven countdown keeps the request button unclickable. The code is then checked with the
 * server by a GET request. verifySucceed writes the phone number into the UserInfo shared by the
 * host and tells the host through Notifier. The host is expected to implement Notifier and
 * UserInfoProvider and to be a RegisterActivity, because verify casts to that type.
 */
package com.he.chronicmanagement.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.he.chronicmanagement.AboutAppActivity;
import com.he.chronicmanagement.R;
import com.he.chronicmanagement.RegisterActivity;
import com.he.chronicmanagement.bean.UserInfo;
import com.he.chronicmanagement.callback.Notifier;
import com.he.chronicmanagement.callback.UserInfoProvider;
import com.he.chronicmanagement.network.ApiUrls;
import com.he.chronicmanagement.network.HttpClientFactory;
import com.he.chronicmanagement.util.DisplayUtils;
import com.he.chronicmanagement.util.NetworkUtil;
import com.he.chronicmanagement.view.PasswordInputView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.Timer;
import java.util.TimerTask;

public class PhoneVerifyFragment extends Fragment implements View.OnClickListener {

	private View view;
	private EditText editPhone;
	private EditText editCode;
	Button btnVerify;
	private ImageView invitationCodeCheck;
	PasswordInputView codeInputView;
	private String phoneNum;
	private boolean hasInvitationCode = false;
	private UserInfo userinfo;
	private Notifier mNavigate;
	private Timer timer;
	private TimerTask task;
	private Button btnOK;

	private TextView text_mobileverify_policy;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// If the host does not implement one of the interfaces, the ClassCastException is
		// swallowed; any field set before the failing cast keeps its value and the rest stay null.
		try {
			mNavigate = (Notifier) activity;
			UserInfoProvider provider = (UserInfoProvider) activity;
			userinfo = provider.getUserInfo();
		} catch (ClassCastException e) {
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_phoneverify, container, false);
		btnVerify = (Button) view.findViewById(R.id.button_phoneverify_verify);
		btnVerify.setOnClickListener(this);

		btnOK = (Button) view.findViewById(R.id.button_phoneverify_ok);
		btnOK.setOnClickListener(this);
		btnOK.setEnabled(true);

		text_mobileverify_policy = (TextView) view
				.findViewById(R.id.text_mobileverify_policy);
		text_mobileverify_policy.setOnClickListener(this);

		editPhone = (EditText) view.findViewById(R.id.edit_phoneverify_input);
		editCode = (EditText) view.findViewById(R.id.edit_phoneverify_code);
		invitationCodeCheck = (ImageView) view.findViewById(R.id.image_phoneverify_invitation_check);
		codeInputView = (PasswordInputView) view.findViewById(R.id.pwdView_phoneverify_invitation_input);
		codeInputView.setOnTouchListener(new CodeInputTouchListener(this));
		invitationCodeCheck.setOnClickListener(this);
		// Applies the starting unchecked state, so the invitation input is hidden until the box is
		// ticked.
		checkHasInvitationCode();
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_phoneverify_invitation_check:
			if (hasInvitationCode) {
				hasInvitationCode = false;
			} else {
				hasInvitationCode = true;
			}
			checkHasInvitationCode();
			break;
		case R.id.button_phoneverify_verify:
			// Focus is cleared from both fields before the number is read, and the number is read
			// fresh on every click, so later edits are always picked up.
			editPhone.clearFocus();
			editCode.clearFocus();
			phoneNum = editPhone.getText().toString();
			if (NetworkUtil.isNetworkAvailable(getActivity())) {
				getVerifyCode();
			} else {
				Toast.makeText(getActivity(), "网络未连接", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.button_phoneverify_ok:
			phoneNum = editPhone.getText().toString();
			verify();
			break;
		case R.id.text_mobileverify_policy:
			Intent intent = new Intent(getActivity(), AboutAppActivity.class);
			intent.putExtra("TITLE", "用户协议及声明");
			startActivity(intent);
			break;

		}
	}

	private void checkHasInvitationCode() {
		if (hasInvitationCode) {
			invitationCodeCheck.setImageResource(R.drawable.btn_check_buttononly_pressed);
			codeInputView.setVisibility(View.VISIBLE);
			// When the box is ticked, the input is shown, put into its focused state and given the
			// soft keyboard so typing can start at once.
			codeInputView.setState(PasswordInputView.STATE_FOCUSED);
			DisplayUtils.forceShowSoftInput(codeInputView);
		} else {
			invitationCodeCheck.setImageResource(R.drawable.btn_check_buttononly_normal);
			codeInputView.setVisibility(View.GONE);
		}
	}

	/**
	 * Checks run in order: phone format, a non-empty SMS code, then the invitation code if the box
	 * is ticked. Each failure shows a toast and sends nothing.
	 */
	private void verify() {
		if (checkParamsLegal()) {
			RequestParams params = new RequestParams();
			String code = editCode.getText().toString();
			if (code.equals("")) {
				Toast.makeText(getActivity(), "验证码为空", Toast.LENGTH_SHORT).show();
			} else {
				((RegisterActivity) getActivity()).setMobile("");
				if (hasInvitationCode) {
					String inviteCode = codeInputView.getText().toString().trim();
					if (!checkInviteCodeLegal(inviteCode)) {
						return;
					}
					((RegisterActivity) getActivity()).setMobile(inviteCode);
				} 
				params.put("userphone", phoneNum);
				params.put("tempcode", code);

				AsyncHttpClient client = HttpClientFactory.createClient(getActivity());
				client.setTimeout(60 * 1000);
				// The server's reply goes to PhoneVerifyResponseHandler with this fragment, which
				// has package-level access to verifySucceed, toast and cancelWaitingVerify.
				client.get(ApiUrls.validateTempCodeUrl, params, new PhoneVerifyResponseHandler(this));
			}
		}
	}

	private void getVerifyCode() {
		if (checkParamsLegal()) {
			// The countdown starts before the request is sent, so the button is locked even while
			// the request is still in flight.
			startWaitingVerify();
			RequestParams params = new RequestParams();
			params.put("userphone", phoneNum);

			AsyncHttpClient client = HttpClientFactory.createClient(getActivity());
			client.setTimeout(60 * 1000);
			client.get(ApiUrls.sendTempCodeRegUrl, params, new VerifyCodeResponseHandler(this));
		}
	}

	final void verifySucceed() {
		userinfo.setPhoneNum(phoneNum);
		mNavigate.notifyChanged();
	}

	@Override
	public void onDestroyView() {
		// The timer is cancelled here so the countdown task stops running once the views it works
		// on are gone.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		super.onDestroyView();
	}

	/**
	 * Left package-private so VerifyCountdownTask can read and change it; it is set to 60 each
	 * time a countdown starts.
	 */
	int waitVerifyCnt = 0;

	private void startWaitingVerify() {
		btnVerify.setClickable(false);
		waitVerifyCnt = 60;
		timer = new Timer();
		task = new VerifyCountdownTask(this);
		// A delay of 0 and a period of 1000 ms run the task at once and then once a second, on the
		// Timer's own background thread rather than the UI thread.
		timer.schedule(task, 0, 1000);
	}

	final void cancelWaitingVerify() {
		btnVerify.setClickable(true);
		if (timer != null) {
			timer.cancel();
		}
		// The button reset is posted through the view so that it runs on the UI thread, even when
		// this method is called from the timer thread.
		btnVerify.post(new ResetVerifyButtonRunnable(this));
	}

	private boolean checkParamsLegal() {
		if (phoneNum == null || phoneNum.equals("")) {
			toast("手机号不能为空");
		} else if (!phoneNum.matches("^\\d{11}$")) {
			toast("手机号格式错误");
		} else {
			return true;
		}
		return false;
	}
	
	private boolean checkInviteCodeLegal(String code) {
		if (code == null || code.equals("")) {
			toast("邀请码不能为空");
		} else if (!code.matches("^\\d{4}$")) {
			toast("邀请码格式错误");
		} else {
			return true;
		}
		return false;
	}

	final void toast(String str) {
		Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT).show();
	}

}
