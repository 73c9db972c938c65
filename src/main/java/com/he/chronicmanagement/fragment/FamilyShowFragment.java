/*
 * Lists the user's family contacts in a swipe-menu list and routes each action through
 * FamilyActivity. The list is the activity's familyList object itself, shared with the adapter.
 * Tapping the header sets selectedPosition to -1 and advances to the add step. Tapping a row, or
 * choosing edit from its swipe menu, stores that index and advances. A long press or delete action
 * opens a confirm dialog, and the confirm posts the record id to the delete endpoint with
 * FamilyDeleteResponseHandler.
 */
package com.he.chronicmanagement.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.he.chronicmanagement.FamilyActivity;
import com.he.chronicmanagement.R;
import com.he.chronicmanagement.bean.FamilyInfo;
import com.he.chronicmanagement.db.FamilyDao;
import com.he.chronicmanagement.network.ApiUrls;
import com.he.chronicmanagement.network.HttpClientFactory;
import com.he.chronicmanagement.swipmenulistview.SwipeAdapterBase;
import com.he.chronicmanagement.swipmenulistview.SwipeMenuListView;
import com.he.chronicmanagement.util.PreferenceUtils;
import com.he.chronicmanagement.view.DialogBuilder;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class FamilyShowFragment extends Fragment implements OnClickListener {

	private View view;
	private FamilyDao familyInfoEngine;
	private String patient_id;

	public TextView tx_fam_show_head;

	private SwipeMenuListView lv_fam_show;

	public AppAdapter mAdapter;

	/**
	 * This is the same object as FamilyActivity.familyList, not a copy. Changes made there appear
	 * in the list once the adapter is notified.
	 */
	public List<FamilyInfo> mFamilyInfos;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 关联布局文件fragment_family_show.xml，并获取可操作的View对象
		view = inflater
				.inflate(R.layout.fragment_family_show, container, false);

		// initData must run before initCtrl, because initCtrl hands mFamilyInfos to the adapter.
		initData();
		initViews(view);
		initCtrl();

		return view;
	}

	private void initData() {
		mFamilyInfos = ((FamilyActivity) getActivity()).familyList;
	}

	private void initViews(View view) {
		tx_fam_show_head = (TextView) view.findViewById(R.id.tx_fam_show_head);
		lv_fam_show = (SwipeMenuListView) view
				.findViewById(R.id.lv_fam_show);

	}

	private void initCtrl() {
		tx_fam_show_head.setOnClickListener(this);

		mAdapter = new AppAdapter(this);
		lv_fam_show.setAdapter(mAdapter);
		mAdapter.setData(mFamilyInfos);

		// The swipe-menu items come from FamilySwipeCreator, and taps on them go to
		// FamilyMenuItemListener.
		FamilySwipeCreator creator = new FamilySwipeCreator(this);
		lv_fam_show.setMenuCreator(creator);
		lv_fam_show
				.setOnMenuItemClickListener(new FamilyMenuItemListener(this));
		lv_fam_show.setSwipeDirection(1);
		
	}
	final void showDeleteDialog(final int position) {
		DialogBuilder dialog = new DialogBuilder(getActivity());
		dialog.setTitle("删除");
		dialog.setMessage("确定删除此联系人？");
		// The first button confirms through FamilyDeleteConfirmListener, which is given the row
		// position. The third button cancels.
		dialog.setFirstButton("删除", new FamilyDeleteConfirmListener(this, position)).setThirdButton(
				"取消", new FamilyDeleteCancelListener(this)).create().show();
	}

	/**
	 * FamilyAddFragment reads the stored selectedPosition to load this entry in edit mode.
	 */
	final void editFamilyMember(int position) {
		((FamilyActivity) getActivity()).selectedPosition = position;
		((FamilyActivity) getActivity()).careTitle = "编辑亲友";
		((FamilyActivity) getActivity()).onNextStep();
	}

	final void deleteFamilyMember(final int position) {
		RequestParams params = new RequestParams();
		params.put("userphone", PreferenceUtils.getPhoneNum(getActivity()));
		params.put("password", PreferenceUtils.getPassword(getActivity()));
		// position must still index mFamilyInfos when this runs. The same position goes to the
		// response handler so it can act on that row after the reply.
		params.put("id", mFamilyInfos.get(position).getId());
		AsyncHttpClient mHttpClient = HttpClientFactory
				.createClient(getActivity());
		mHttpClient.setTimeout(10000);
		mHttpClient.post(
				ApiUrls.deletePatientFamilyUrl, params,
				new FamilyDeleteResponseHandler(this, position));

	}

	/**
	 * Scales by the display density. For example, 60 dp at density 2.0 gives 120 px, truncated
	 * toward zero by the int cast.
	 */
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tx_fam_show_head:// 添加
			((FamilyActivity) getActivity()).selectedPosition = -1;
			((FamilyActivity) getActivity()).careTitle = "添加亲友";
			((FamilyActivity) getActivity()).onNextStep();
			break;
		}
	}

	final void toast(String message) {
		Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
	}

	public static class AppAdapter extends SwipeAdapterBase {

		final FamilyShowFragment fragment;

		private List<FamilyInfo> mFamilyInfos = new ArrayList<FamilyInfo>();

		public AppAdapter(FamilyShowFragment fragment) {
			this.fragment = fragment;

		}

		public void setData(List<FamilyInfo> list) {
			// Keeps the caller's list reference, so later changes to that list show after the next
			// notifyDataSetChanged.
			this.mFamilyInfos = list;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return mFamilyInfos.size();
		}

		@Override
		public FamilyInfo getItem(int position) {
			return mFamilyInfos.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is simply the position, so ids are not stable across deletions.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A new row view is inflated only when there is none to recycle. Recycled rows already
			// carry their holder as the tag.
			if (convertView == null) {

				convertView = View.inflate(fragment.getActivity()
						.getApplicationContext(), R.layout.adapter_family_item,
						null);
				// FamilyViewHolder 构造时将自身设为 convertView 的 tag
				new FamilyViewHolder(this, convertView);

			}
			FamilyViewHolder viewHolder = (FamilyViewHolder) convertView.getTag();

			viewHolder.nameText.setText(mFamilyInfos.get(position).getRelation());

			// Listeners are rebuilt on every bind, so a recycled row always reports its current
			// position.
			convertView.setOnClickListener(new FamilyEditClickListener(this, position));
			convertView.setOnLongClickListener(new FamilyDeleteLongClickListener(this, position));

			return convertView;
		}

		@Override
		public boolean getSwipEnableByPosition(int position) {

			// Every row can be swiped.
			return true;
		}

	}

}
