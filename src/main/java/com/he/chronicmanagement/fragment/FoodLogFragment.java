/*
 * Shows the user's diet records page by page in a RecyclerView with pull-to-refresh. onCreateView
 * inflates the layout, finds the patient id from the local user store by the saved phone number,
 * then wires the adapter, item-click, scroll and refresh listeners. getFood posts the stored
 * credentials, patient id and page number to the diet-record endpoint and hands the reply to
 * FoodLogQueryResponseHandler along with this fragment. threadFlag blocks a second request while
 * one is pending, and onResume always starts again from page 1.
 */
package com.he.chronicmanagement.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.he.chronicmanagement.R;
import com.he.chronicmanagement.adapter.FoodLogAdapter;
import com.he.chronicmanagement.db.UserDao;
import com.he.chronicmanagement.bean.FoodLogInfo;
import com.he.chronicmanagement.network.ApiUrls;
import com.he.chronicmanagement.network.HttpClientFactory;
import com.he.chronicmanagement.util.PreferenceUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class FoodLogFragment extends Fragment{
	private View view;
	private RecyclerView mRecyclerView;
	LinearLayoutManager mLayoutManager;

	SwipeRefreshLayout swipeRefreshLayout;

	FoodLogAdapter mAdapter;
	List<FoodLogInfo> mfoodInfos;
	private int patient_id;
	
	int quaryPage = 1;
	int lastVisibleItem;
	/**
	 * Set to true when a request starts; getFood itself never clears it, so later calls do nothing
	 * until something else resets it.
	 */
	boolean threadFlag = false;
	Handler mHandler = new FoodLogHandler(this);



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_save_recipe, container, false);
		initViews(view);
		// initData must run before initCtrl, which attaches mAdapter and sets its click listener;
		// initViews must run first because initCtrl uses mRecyclerView.
		initData();
		initCtrl();
		return view;
	}

	private void initViews(View view) {
		// Reads the field rather than the parameter; both are the same object because onCreateView
		// assigns the field before calling this.
		mRecyclerView = (RecyclerView) this.view.findViewById(R.id.mRecyclerView);
		swipeRefreshLayout = (SwipeRefreshLayout) this.view.findViewById(R.id.swipe_refresh_widget);
	}

	private void initData() {
		UserDao userDao = new UserDao(getActivity());
		// The id sent with every query comes from the user row that matches the stored phone
		// number.
		patient_id = userDao.findUser(PreferenceUtils.getPhoneNum(getActivity())).getUserID();
		mfoodInfos = new ArrayList<FoodLogInfo>();
		mAdapter = new FoodLogAdapter(getActivity());
	}

	private void initCtrl(){
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);

		mAdapter.setOnItemClickListener(new FoodLogItemClickListener(this));

		// 监听加载事件
		mRecyclerView.setOnScrollListener(new FoodLogScrollListener(this));
		
		// the refresh listener
		swipeRefreshLayout.setColorSchemeColors(0xff23c7a3);
		swipeRefreshLayout.setOnRefreshListener(new FoodLogRefreshListener(this));
	}
	

	final void getFood(int page) {
		if (!threadFlag) {
			threadFlag = true;
			// Asking for page 1 empties the list, so a refresh or resume replaces the old records.
			if (page == 1) {
				if (mfoodInfos != null) {
					mfoodInfos.clear();
				}
			}
			RequestParams params = new RequestParams();
			params.put("userphone", PreferenceUtils.getPhoneNum(getActivity()));
			params.put("password", PreferenceUtils.getPassword(getActivity()));
			params.put("patientId", String.valueOf(patient_id));
			params.put("currentPage", String.valueOf(page));
			// Record type is always sent as "2".
			params.put("type", "2");
			AsyncHttpClient client = HttpClientFactory.createClient(getActivity());
			// Ten-second timeout, in milliseconds.
			client.setTimeout(10000);
			client.post(ApiUrls.queryDietTaskRecordByPageUrl, params,
					new FoodLogQueryResponseHandler(FoodLogFragment.this));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each return to the screen reloads from the first page.
		quaryPage = 1;
		getFood(quaryPage);
	}
	
}
