/*
 * Lists the user's screening results in a ListView with a text header. When the network is
 * available, it sets the adapter and sends the request for the stored phone and password after a
 * 500 ms delay through a Handler. onDestroyView clears that Handler's pending work and hides any
 * loading popup still showing.
 */
package com.he.chronicmanagement.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.he.chronicmanagement.R;
import com.he.chronicmanagement.bean.ScreeningInfo;
import com.he.chronicmanagement.util.NetworkUtil;
import com.he.chronicmanagement.util.PreferenceUtils;
import com.he.chronicmanagement.view.LoadingAnimationPopup;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class ScreeningFragment extends Fragment {

	private View view;

	private ListView list_screening;

	LoadingAnimationPopup dialog;

	TextView text_head;
	BitmapUtils utils;
	List<String> imgURL = new ArrayList<String>();
	List<ScreeningInfo> screeningList = new ArrayList<ScreeningInfo>();
	ScreeningAdapter adapter;
	private Handler mHandler = new Handler();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_screening, container, false);
		initviews(view);
		initCtrl();
		return view;
	}

	private void initCtrl() {
		// The header is added before setAdapter, which older ListView versions require. It is
		// added even when offline, though then no adapter is set.
		list_screening.addHeaderView(text_head);
		if (NetworkUtil.isNetworkAvailable(getActivity())) {
			adapter = new ScreeningAdapter(this);
			list_screening.setAdapter(adapter);
			list_screening.setFocusable(true);
			list_screening.setFocusableInTouchMode(true);
			loadScreenningInfo(
					PreferenceUtils.getPhoneNum(getActivity()),
					PreferenceUtils.getPassword(getActivity()));
		} else {
			Toast.makeText(getActivity(), "网络连接失败，请连接网络。", Toast.LENGTH_SHORT).show();
		}
		utils = new BitmapUtils(getActivity());
	}

	private void loadScreenningInfo(String userphone, String password) {
		// The request runs 500 ms after the view is built. If the view is destroyed first,
		// onDestroyView removes the runnable before it fires.
		mHandler.postDelayed(new ScreeningRequestRunnable(
				this, userphone, password), 500);
	}

	private void initviews(View view) {
		list_screening = (ListView) view.findViewById(R.id.list_screening);
		text_head = new TextView(getActivity());
		text_head.setGravity(Gravity.CENTER);
		text_head.setTextSize(16);
		// 0xff646464 is an ARGB value with full alpha, so the header text is an opaque grey.
		text_head.setTextColor(0xff646464);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// A null token removes every pending callback and message posted to this Handler, not just
		// one.
		mHandler.removeCallbacksAndMessages(null);
		if (dialog != null && dialog.isShowing()) {
			dialog.hide();
		}
	}
}
