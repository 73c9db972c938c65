/*
 * Builds the personal-centre menu, where each row opens its own activity and most rows first log
 * an analytics event through the Baidu stat SDK. The screening-result row also clears the
 * red-point marker on both this fragment's icon and the host activity's button, and posts a
 * request to the server. onCreateView inflates the layout, then initView finds the rows and reads
 * the marker's starting state from MainActivity, then initCtrl routes every row's clicks to
 * onClick. The host must be a MainActivity, since both initView and onClick cast getActivity() to
 * it.
 */
package com.he.chronicmanagement.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.he.chronicmanagement.AboutAppActivity;
import com.he.chronicmanagement.AboutUsActivity;
import com.he.chronicmanagement.AlarmActivity;
import com.he.chronicmanagement.FamilyActivity;
import com.he.chronicmanagement.FoodPlanActivity;
import com.he.chronicmanagement.MainActivity;
import com.he.chronicmanagement.MedicineActivity;
import com.he.chronicmanagement.PersonalInfoForPersonalActivity;
import com.he.chronicmanagement.R;
import com.he.chronicmanagement.ScreeningConsequenceActivity;
import com.he.chronicmanagement.SettingActivity;
import com.he.chronicmanagement.SportPlanActivity;
import com.he.chronicmanagement.network.ApiUrls;
import com.he.chronicmanagement.network.HttpClientFactory;
import com.he.chronicmanagement.util.PreferenceUtils;
import com.he.chronicmanagement.view.RedPointImageView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

/**
 * Only one click listener (this fragment) serves all rows, and onClick dispatches on the clicked
 * view's id.
 */
public class PersonalFragment extends Fragment implements View.OnClickListener {
	private View view;

	private LinearLayout linear_personal_casehistory;
	private LinearLayout linear_personal_screeningConsequence;
	private LinearLayout linear_personal_family;
	private LinearLayout linear_personal_measureRemind;
	private LinearLayout linear_personal_medicineplan;
	private LinearLayout linear_personal_foodplan;
	private LinearLayout linear_personal_sportplan;
	private LinearLayout linear_personal_setting;
	private LinearLayout linear_personal_aboutapp;
	private LinearLayout linear_personal_help;
	private LinearLayout linear_personal_aboutUs;

	private RedPointImageView iv_person_screen_state;

	public PersonalFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root is inflated with attachToRoot false because the fragment manager adds the
		// returned view to the container itself.
		view = inflater.inflate(R.layout.fragment_personal, container, false);
		// initView must run before initCtrl: initCtrl calls setOnClickListener on the fields that
		// initView assigns, and they are still null until it has run.
		initView(view);
		initCtrl();
		return view;
	}

	private void initCtrl() {
		linear_personal_casehistory.setOnClickListener(this);
		linear_personal_screeningConsequence.setOnClickListener(this);
		linear_personal_family.setOnClickListener(this);
		linear_personal_measureRemind.setOnClickListener(this);
		linear_personal_medicineplan.setOnClickListener(this);
		linear_personal_foodplan.setOnClickListener(this);
		linear_personal_sportplan.setOnClickListener(this);
		linear_personal_setting.setOnClickListener(this);
		linear_personal_help.setOnClickListener(this);
		linear_personal_aboutapp.setOnClickListener(this);
		linear_personal_aboutUs.setOnClickListener(this);
	}

	private void initView(View view) {
		linear_personal_casehistory = (LinearLayout) view
				.findViewById(R.id.linear_personal_casehistory);
		linear_personal_screeningConsequence = (LinearLayout) view
				.findViewById(R.id.linear_personal_screeningConsequence);
		linear_personal_family = (LinearLayout) view
				.findViewById(R.id.linear_personal_family);
		linear_personal_measureRemind = (LinearLayout) view
				.findViewById(R.id.linear_personal_measureRemind);
		linear_personal_medicineplan = (LinearLayout) view
				.findViewById(R.id.linear_personal_medicineplan);
		linear_personal_foodplan = (LinearLayout) view
				.findViewById(R.id.linear_personal_foodplan);
		linear_personal_sportplan = (LinearLayout) view
				.findViewById(R.id.linear_personal_sportplan);
		linear_personal_setting = (LinearLayout) view
				.findViewById(R.id.linear_personal_setting);
		linear_personal_help = (LinearLayout) view
				.findViewById(R.id.linear_personal_help);
		linear_personal_aboutapp = (LinearLayout) view
				.findViewById(R.id.linear_personal_aboutapp);
		linear_personal_aboutUs = (LinearLayout) view
				.findViewById(R.id.linear_personal_aboutUs);
		iv_person_screen_state = (RedPointImageView) view.findViewById(R.id.image_person_screening_state);
		// The marker starts from the host's hasRedPoints flag, so the personal screen shows the
		// same unread state as the main activity's button when the view is created.
		iv_person_screen_state.setEyeState(((MainActivity)getActivity()).hasRedPoints);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linear_personal_casehistory:
			startActivity(new Intent(getActivity(), PersonalInfoForPersonalActivity.class));
			break;
		case R.id.linear_personal_screeningConsequence:
			// The third argument is the event label sent with the event id; each tracked row logs
			// its own id and label pair before starting its activity.
			StatService.onEvent(	getActivity(), "personal_image", "个人-眼底筛查结果");
			
			((MainActivity)getActivity()).redPointButton.setEyeState(false);
			iv_person_screen_state.setEyeState(false);
			// The request is asynchronous, so the next line opens the result screen at once
			// without waiting for a response.
			sendToBackground();
			
			startActivity(new Intent(getActivity(),
					ScreeningConsequenceActivity.class));
			break;
		case R.id.linear_personal_family:
			StatService.onEvent( getActivity(),"personal_family", "个人-亲友关爱");
			startActivity(new Intent(getActivity(), FamilyActivity.class));
			break;
		case R.id.linear_personal_measureRemind:
			StatService.onEvent(getActivity(), "personal_bgreminder", "个人-血糖测量提醒");
			startActivity(new Intent(getActivity(), AlarmActivity.class));
			break;
		case R.id.linear_personal_medicineplan:
			StatService.onEvent(getActivity(), "personal_drug", "个人-用药方案");
			startActivity(new Intent(getActivity(), MedicineActivity.class));
			break;
		case R.id.linear_personal_foodplan:
			StatService.onEvent(getActivity(), "personal_foodplan", "个人-饮食方案");
			startActivity(new Intent(getActivity(),	FoodPlanActivity.class));
			break;
		case R.id.linear_personal_sportplan:
			StatService.onEvent(getActivity(), "personal_exerciseplan", "个人-运动方案");
			startActivity(new Intent(getActivity(), SportPlanActivity.class));
			break;
		case R.id.linear_personal_setting:
			StatService.onEvent(	getActivity(), "personal_setting", "个人-设置");
			startActivity(new Intent(getActivity(), SettingActivity.class));
			break;
		case R.id.linear_personal_aboutapp:
			startActivity(new Intent(getActivity(), AboutAppActivity.class));
			break;
		case R.id.linear_personal_help:
			// This row opens no activity; it only shows a short toast.
			toast("尚未开发");
			break;
		case R.id.linear_personal_aboutUs:
			startActivity(new Intent(getActivity(), AboutUsActivity.class));
			break;
		}
	}
	
	/**
	 * Builds a POST with the phone number and password stored in preferences and sends it to the
	 * retinal-result delete endpoint. The result goes to PersonalResponseHandler, which gets this
	 * fragment.
	 */
	private void sendToBackground() {
		RequestParams params = new RequestParams();
		AsyncHttpClient client = HttpClientFactory.createClient(getActivity());
		// 50 * 1000 = 50 000 ms, so a slow server is given 50 seconds before the request times
		// out.
		client.setTimeout(50 * 1000);
		params.put("userphone",
				PreferenceUtils.getPhoneNum(getActivity()));
		params.put("password",
				PreferenceUtils.getPassword(getActivity()));
		client.post(ApiUrls.deleteRetinalResultUrl, params,
				new PersonalResponseHandler(this));
	}

	private void toast(String str) {
		Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onResume() {
		super.onResume();
		// onResume and onPause are called as a pair so the stat SDK can measure how long this page
		// stays in the foreground.
		StatService.onResume(getActivity());
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(getActivity());
	}
}
