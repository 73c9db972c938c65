/*
 * Settings screen whose back, feature, logout and switch entries all share one click listener.
 * Logout first records a statistics event, then asks for confirmation in a two-button dialog whose
 * listeners receive this activity. The live screen is also exposed through the static instance
 * field.
 */
package com.he.chronicmanagement;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.he.chronicmanagement.view.DialogBuilder;

public class SettingActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * A public static reference set in onCreate and cleared in onDestroy, so it does not keep a
	 * destroyed instance.
	 */
	public static SettingActivity instance = null;
	
	private TextView backView;
	private TextView featureView;
	private TextView logoutView, switchView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		instance = this;
		// findViews must run before setListeners, because setListeners dereferences the views that
		// findViews assigns.
		findViews();
		setListeners();
	}
	
	private void setListeners(){
		backView.setOnClickListener(this);
		switchView.setOnClickListener(this);
		featureView.setOnClickListener(this);
		logoutView.setOnClickListener(this);
	}
	
	private void findViews(){
		backView = (TextView) findViewById(R.id.setting_back);
		switchView = (TextView) findViewById(R.id.setting_switch);
		featureView = (TextView) findViewById(R.id.setting_feature);
		logoutView = (TextView) findViewById(R.id.setting_logout);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_back:
			finish();
			break;
		case R.id.setting_feature:
			showToast("尚未开发");
			break;
		case R.id.setting_logout:
			// The statistics event is recorded on the tap itself, before the user confirms or
			// cancels.
			StatService.onEvent(this, "personal_setting_switch",
					"个人-设置-切换账号");
			DialogBuilder dialogBuilder = new DialogBuilder(this);
			dialogBuilder.setTitle("注销");
			dialogBuilder.setMessage("确定注销并退出此账户？");
			dialogBuilder.addButton("注销", new LogoutConfirmListener(this))
					.addButton("取消", new LogoutCancelListener(this)).create().show();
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
	
	@Override
	public void onDestroy() {
		// The identity check stops an older instance, destroyed after a newer one's onCreate has
		// already run, from clearing the newer reference.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
