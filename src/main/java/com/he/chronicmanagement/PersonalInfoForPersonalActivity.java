/*
 * Shows and edits the user's own profile over four steps in one frame. Step 0 is the archive view,
 * each later step is reached through notifyChanged, and goBack steps back or finishes from step 0.
 * saveStep moves on from step 0, uploads the profile from steps 1 and 2, and saves allergy food at
 * step 3 before going back. Every fragment gets "flagTag" 1 in its arguments, and step 2 also gets
 * "pageNumFlag" 4. The user record comes from the database by the stored phone number and is
 * reloaded whenever the flow steps back from steps 1 or 2.
 */
package com.he.chronicmanagement;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.he.chronicmanagement.animation.ViewAnimator;
import com.he.chronicmanagement.bean.UserInfo;
import com.he.chronicmanagement.callback.Notifier;
import com.he.chronicmanagement.callback.UserInfoProvider;
import com.he.chronicmanagement.db.UserDao;
import com.he.chronicmanagement.fragment.AllergenicFoodFragment;
import com.he.chronicmanagement.fragment.BasicInfoForPersonalFragment;
import com.he.chronicmanagement.fragment.BasicInfoFragment;
import com.he.chronicmanagement.network.ApiUrls;
import com.he.chronicmanagement.network.HttpClientFactory;
import com.he.chronicmanagement.util.PreferenceUtils;
import com.lidroid.xutils.exception.DbException;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalInfoForPersonalActivity extends BaseActivity implements
		Notifier, UserInfoProvider {
	private Fragment currentFragment;
	/**
	 * 0 to 3. It also forms the end of each fragment tag and picks the action in notifyChanged,
	 * goBack and saveStep.
	 */
	public int stepIndex;
	TextView backButton;
	TextView editButton;
	TextView titleView;
	private UserDao userDao;
	UserInfo userInfo = new UserInfo();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_info_activity);
		this.userDao = new UserDao(this.getApplicationContext());
		this.userInfo = this.userDao.findUser(PreferenceUtils
				.getPhoneNum(this.getApplicationContext()));

		initViews();
	}

	private void initViews() {
		this.backButton = ((TextView) findViewById(R.id.personal_info_back));
		this.backButton.setVisibility(View.VISIBLE);
		this.backButton
				.setOnClickListener(new PersonalForPersonalSubmitClickListener(
						this));
		this.editButton = ((TextView) findViewById(R.id.personal_info_edit));
		this.editButton
				.setOnClickListener(new PersonalForPersonalEditClickListener(
						this));
		this.backButton.setText("返回");
		this.editButton.setText("编辑");
		this.titleView = ((TextView) findViewById(R.id.personal_info_text_mode));
		titleView.setText("我的档案");

		this.currentFragment = new BasicInfoForPersonalFragment();
		Bundle bundle = new Bundle();
		// The first fragment gets flagTag 1, like every fragment shown later.
		bundle.putInt("flagTag", 1);
		this.currentFragment.setArguments(bundle);
		getFragmentManager()
				.beginTransaction()
				.add(R.id.personal_info_frame,
						this.currentFragment,
						PersonalInfoForPersonalActivity.class.getName()
								+ String.valueOf(this.stepIndex)).commit();

		this.stepIndex = 0;
	}

	public void goBack() {
		Bundle bundle = new Bundle();
		bundle.putInt("flagTag", 1);
		switch (this.stepIndex) {
		case 0:
			finish();
			break;
		case 1:
			// The record is reloaded from the database before going back, so the object
			// getUserInfo returns reflects what was last stored, not unsaved changes to the old
			// instance.
			userInfo = this.userDao.findUser(PreferenceUtils.getPhoneNum(this
					.getApplicationContext()));
			this.stepIndex -= 1;
			this.currentFragment = switchFragment(false, this.currentFragment,
					PersonalInfoForPersonalActivity.class.getName()
							+ String.valueOf(this.stepIndex),
					R.id.personal_info_frame);
			new ViewAnimator(this, null, this.titleView, null,
					new PersonalArchiveViewState(this)).animateOut();
			break;
		case 2:
			userInfo = this.userDao.findUser(PreferenceUtils.getPhoneNum(this
					.getApplicationContext()));
			this.stepIndex -= 1;
			this.currentFragment = switchFragment(false, this.currentFragment,
					PersonalInfoForPersonalActivity.class.getName()
							+ String.valueOf(this.stepIndex),
					R.id.personal_info_frame);
			// Going back to step 1 resets that fragment's arguments to flagTag 1 after the switch
			// and before the animation.
			bundle.putInt("flagTag", 1);
			this.currentFragment.setArguments(bundle);
			new ViewAnimator(this, null, this.titleView, null,
					new PersonalBasicDoneState(this)).animateOut();
			break;
		case 3:
			this.stepIndex -= 1;
			this.currentFragment = switchFragment(false, this.currentFragment,
					PersonalInfoForPersonalActivity.class.getName()
							+ String.valueOf(this.stepIndex),
					R.id.personal_info_frame);
			ViewAnimator viewAnimator = new ViewAnimator(this, null,
					this.titleView, null, new PersonalHistoryNavState(this));
			Bundle gotBackbundle = new Bundle();
			gotBackbundle.putInt("flagTag", 1);
			// Step 2 gets pageNumFlag 4 whether it is reached going forward or going back.
			gotBackbundle.putInt("pageNumFlag", 4);
			this.currentFragment.setArguments(gotBackbundle);
			viewAnimator.animateOut();
			break;
		}

	}

	public void notifyChanged() {
		Bundle bundle = new Bundle();
		switch (this.stepIndex) {
		case 0:
			this.stepIndex += 1;
			this.currentFragment = switchFragment(true, this.currentFragment,
					PersonalInfoForPersonalActivity.class.getName()
							+ String.valueOf(this.stepIndex),
					R.id.personal_info_frame);
			bundle.putInt("flagTag", 1);
			this.currentFragment.setArguments(bundle);
			new ViewAnimator(this, null, this.titleView, null,
					new PersonalBasicFinishState(this)).animateIn();
			break;
		case 1:
			this.stepIndex += 1;
			this.currentFragment = switchFragment(true, this.currentFragment,
					PersonalInfoForPersonalActivity.class.getName()
							+ String.valueOf(this.stepIndex),
					R.id.personal_info_frame);
			ViewAnimator viewAnimator = new ViewAnimator(this, null,
					this.titleView, null, new PersonalHistoryPrevState(this));
			Bundle gotBackbundle = new Bundle();
			gotBackbundle.putInt("flagTag", 1);
			gotBackbundle.putInt("pageNumFlag", 4);
			this.currentFragment.setArguments(gotBackbundle);
			viewAnimator.animateIn();
			break;
		case 2:
			this.stepIndex += 1;
			this.currentFragment = switchFragment(true, this.currentFragment,
					PersonalInfoForPersonalActivity.class.getName()
							+ String.valueOf(this.stepIndex),
					R.id.personal_info_frame);
			new ViewAnimator(this, null, this.titleView, null,
					new PersonalAllergyDoneState(this)).animateIn();
		}

	}

	/**
	 * Called for the edit button's save action. Steps 1 and 2 both upload, step 3 saves locally
	 * and goes back, and step 0 only moves forward.
	 */
	final void saveStep() {
		switch (this.stepIndex) {
		case 0:
			notifyChanged();
			break;
		case 1:
			this.submitProfile();
			break;
		case 2:// 上传服务器
			this.submitProfile();
			break;
		case 3:
			((AllergenicFoodFragment) this.currentFragment).saveAllerFood();

			goBack();
		}

	}

	public UserInfo getUserInfo() {
		return this.userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		try {
			this.userDao.updateUser(userInfo);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	private void submitProfile() {
		((BasicInfoFragment) this.currentFragment).saveName();

		ProgressDialog dialog = new ProgressDialog(this);
		dialog.setTitle("数据上传中...");
		dialog.setMessage("请耐心等待！");
		RequestParams params = new RequestParams();

		AsyncHttpClient client = HttpClientFactory.createClient(this);
		// The timeout is 50000 ms, so 50 s, longer than the 10 s used for the medicine query.
		client.setTimeout(50000);
		JSONObject jObj = new JSONObject();
		try {
			String phoneNum = PreferenceUtils.getPhoneNum(this);
			jObj.put("userphone", phoneNum);
			String password = PreferenceUtils.getPassword(this);
			jObj.put("password", password);
			jObj.put("username", this.userInfo.getName());
			jObj.put("nickname", "");
			jObj.put("useremail", "");
			// Numbers are sent as strings by joining them with "". For example, a height of 170.0F
			// becomes "170.0".
			jObj.put("age", this.userInfo.getAge() + "");
			jObj.put("usersex", this.userInfo.getGender() + "");
			jObj.put("userheight", this.userInfo.getHeight() + "");
			jObj.put("userweight", this.userInfo.getWeight() + "");
			jObj.put("labour_intensity", this.userInfo.getIntensity() + "");

			StringBuilder history = new StringBuilder();
			// Fixed order: diabetes, HT, CD, Dbf, ASO, COPD. For example, values 1, 0, 0, 1, 0, 0 give "1,0,0,1,0,0".
			history.append(this.userInfo.getHisDiabetes()).append(',')
					.append(this.userInfo.getHisHT()).append(',')
					.append(this.userInfo.getHisCD()).append(',')
					.append(this.userInfo.getHisDbf()).append(',')
					.append(this.userInfo.getHisASO()).append(',')
					.append(this.userInfo.getHisCOPD());
			jObj.put("illness_history", history.toString());

			String allerFood = this.userInfo.getAllerFood();
			jObj.put(
					"food_allergy",
					"null".equals(allerFood) ? "" : allerFood);
			jObj.put("id", this.userInfo.getUserID() + "");
			// The profile goes as one JSON string under "param", and phone and password also go as
			// separate form fields. If a JSONException occurs, it is only printed and the request
			// is still posted with the fields added so far.
			params.put("param", jObj.toString());
			params.put("userphone", phoneNum);
			params.put("password", password);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The dialog is shown before the post and handed to the response handler along with the
		// activity.
		dialog.show();
		client.post(ApiUrls.updatePatientInfoUrl, params,
				new PersonalInfoUpdateResponseHandler(this, dialog));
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
