/*
 * Lists the user's weight logs in a pull-to-refresh RecyclerView, filled page by page from the
 * server. On creation it looks up the widgets, loads the signed-in user from the local database by
 * the stored phone number and builds the adapter. It then wires the layout manager and the click,
 * long-click, scroll and refresh listeners. Each resume restarts at page 1 through getWeight,
 * which posts the credentials, patient ID and page and passes the reply to WeightLogQueryCallback.
 * Deletion runs from showDeleteDialog to deleteWeight, which posts the record ID and passes the
 * reply with its position to WeightLogDeleteCallback.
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
import com.he.chronicmanagement.adapter.WeightLogAdapter;
import com.he.chronicmanagement.bean.UserInfo;
import com.he.chronicmanagement.bean.WeightLogInfo;
import com.he.chronicmanagement.db.UserDao;
import com.he.chronicmanagement.network.ApiUrls;
import com.he.chronicmanagement.network.HttpClientFactory;
import com.he.chronicmanagement.util.LogUtils;
import com.he.chronicmanagement.util.PreferenceUtils;
import com.he.chronicmanagement.view.DialogBuilder;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class WeightLogFragment extends Fragment {
	private View view;

	private RecyclerView mRecyclerView;
	LinearLayoutManager mLayoutManager;

	WeightLogAdapter mAdapter;
	List<WeightLogInfo> mWeightInfos;
	

	int lastVisibleItem;
	/**
	 * The page to request; onResume resets it to 1 before each reload.
	 */
	int quaryPage = 1;


	private int patient_id;
	SwipeRefreshLayout swipeRefreshLayout;

	/**
	 * Set when a query starts and never cleared in this class, so another component must reset it
	 * before the next query can run.
	 */
	boolean threadFlag = false;

	public WeightLogFragment() {

	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		final int LAYOUT_ID = R.layout.layout_weightlog;

		view = inflater.inflate(LAYOUT_ID, container, false);

		initViews(view);

		// initData must run before initCtrl, because initCtrl installs the adapter that initData
		// creates.
		initData();

		initCtrl();

		return view;
	}

	private void initViews(View view) {
		mRecyclerView = (RecyclerView) this.view.findViewById(R.id.recycler_view);
		swipeRefreshLayout = (SwipeRefreshLayout) this.view.findViewById(R.id.swipe_refresh_widget);
	}


	private void initData() {

		UserDao userDao = new UserDao(getActivity());
		UserInfo userInfo = userDao.findUser(PreferenceUtils.getPhoneNum(getActivity()));
		// The user found for the stored phone number is used unchecked, so a missing user makes
		// this line throw.
		patient_id = userInfo.getUserID();

		// 初始化
		mWeightInfos = new ArrayList<WeightLogInfo>();
		mAdapter = new WeightLogAdapter(getActivity(),userInfo);

		LogUtils.logMessage("mAdapter.setRuler()");
		// 绑定监听器
		mAdapter.setOnItemLongClickListener(new WeightLogItemLongClickListener(this));
	}

	private void initCtrl() {
		// 设置布局管理器
		mLayoutManager = new LinearLayoutManager(getActivity());
		mRecyclerView.setLayoutManager(mLayoutManager);
		// 设置增加或删除条目的动画
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());
		// 设置Adapter
		mRecyclerView.setAdapter(mAdapter);

		mAdapter.setOnItemClickListener(new WeightLogItemClickListener(this));

		mRecyclerView.setOnScrollListener(new WeightLogScrollListener(this));

		swipeRefreshLayout.setColorSchemeColors(0xFF23C7A3);
		swipeRefreshLayout.setOnRefreshListener(new WeightLogRefreshListener(this));
	}

	/**
	 * 请求数据
	 * 
	 * @param page
	 */
	final void getWeight(int page) {
		// A second call while the flag is still set returns without sending anything.
		if (!threadFlag) {
			threadFlag = true;
		} else {
			return;
		}

		// Page 1 means a fresh load, so earlier rows are dropped before the request goes out.
		if (page == 1) {
			if (mWeightInfos != null) {
				mWeightInfos.clear();
			}
		}
		RequestParams params = new RequestParams();
		params.put("userphone", PreferenceUtils.getPhoneNum(getActivity()));
		params.put("password", PreferenceUtils.getPassword(getActivity()));
		params.put("patientId", String.valueOf(patient_id));
		params.put("currentPage", String.valueOf(page));

		AsyncHttpClient client = HttpClientFactory
				.createClient(getActivity());
		// The client waits up to 10000 ms, that is 10 seconds; deleteWeight uses the same limit.
		client.setTimeout(10000);
		client.post(
				ApiUrls.queryPatientWeightByPageUrl,
				params, new WeightLogQueryCallback(this));
	}

	/** 刪除记录 */
	final void deleteWeight(int position) {
		RequestParams params = new RequestParams();
		params.put("userphone", PreferenceUtils.getPhoneNum(getActivity()));
		params.put("password", PreferenceUtils.getPassword(getActivity()));
		// position must be a valid index into mWeightInfos, or get throws before any request is
		// made.
		params.put("id", mWeightInfos.get(position)
				.getId());

		AsyncHttpClient client = HttpClientFactory
				.createClient(getActivity());
		client.setTimeout(10000);
		client.post(
				ApiUrls.deletePatientWeightUrl,
				params, new WeightLogDeleteCallback(this, position));
	}

	/** 用户选择弹框 */
	final void showDeleteDialog(int position) {
		// The first button confirms deletion of the row at position, and the third button cancels.
		DialogBuilder builder = new DialogBuilder(getActivity());
		builder.setTitle("删除");
		builder.setMessage("确定删除此记录？");
		builder.setFirstButton("删除",new WeightDeleteConfirmListener(this, position));
		builder.setThirdButton("取消",new WeightDeleteCancelListener(this));
		builder.create().show();
	}
	

	/**
	 * Every resume redraws the adapter and reloads from page 1; if an earlier query still holds
	 * threadFlag, this reload is skipped.
	 */
	@Override
	public void onResume() {
		super.onResume();
		LogUtils.logMessage("onResume");
		mAdapter.notifyDataSetChanged();
		quaryPage = 1;
		getWeight(quaryPage);
	}

	/** 刷新Handler */
	Handler mHandler = new WeightLogHandler(this);

}
