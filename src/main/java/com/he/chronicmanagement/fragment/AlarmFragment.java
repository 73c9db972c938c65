/*
 * Shows the reminder plans from the host AlarmActivity in a list built by AlarmListAdapter2, with
 * an add button as its footer. Unlike AlarmDeleteFragment, it registers no item click listener on
 * the list. The add button logs an analytics event and calls the host's IntCallback with 999,
 * which the add form treats as a new plan.
 */
package com.he.chronicmanagement.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.he.chronicmanagement.AlarmActivity;
import com.he.chronicmanagement.R;
import com.he.chronicmanagement.bean.AlarmInfo;
import com.he.chronicmanagement.callback.IntCallback;

import java.util.List;

public class AlarmFragment extends Fragment implements View.OnClickListener {
	private View view;
	private ListView list_personal_measureremind;
	private View bottomView;
	private TextView text_personal_measureremind_addprogram;
	List<AlarmInfo> alarmData;
	private IntCallback mNavigate;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must implement IntCallback and be an AlarmActivity, or these casts throw.
		this.mNavigate = (IntCallback) activity;
		this.alarmData = ((AlarmActivity) activity).getAlarmList();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_alarm_list, container, false);
		initView(view);
		initCtrl();
		return view;
	}

	private void initView(View view) {
		list_personal_measureremind = (ListView) view
				.findViewById(R.id.list_personal_measureremind);
		// The button layout is inflated without a parent so that it can be attached as the list
		// footer.
		bottomView = LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_alarm_button, null);
		text_personal_measureremind_addprogram = (TextView) bottomView
				.findViewById(R.id.text_personal_measureremind_addprogram);
	}

	private void initCtrl() {
		AlarmListAdapter2 testAdapter = new AlarmListAdapter2(this);
		// The footer is added before setAdapter, which older Android versions require for a footer
		// to appear.
		list_personal_measureremind.addFooterView(bottomView);
		list_personal_measureremind.setAdapter(testAdapter);
		text_personal_measureremind_addprogram.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_personal_measureremind_addprogram:
			StatService.onEvent(getActivity(), "personal_bgreminder_add", "个人-血糖测量提醒-添加"); 
			mNavigate.onResult(999);
			break;
		default:
			break;
		}

	}

}
