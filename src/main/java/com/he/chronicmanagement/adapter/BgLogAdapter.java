/*
 * List adapter that shows one row per day of blood glucose readings. Each row holds six cells
 * (before and after breakfast, lunch and dinner), filled from that day's readings matched by exact
 * task name. bgColorFor colors each filled cell low, normal or high, and each filled cell gets a
 * BgItemClickListener whose tap comes back to openEditor to open the edit screen for that reading.
 * setData must be called before the list asks for rows, since getCount and getView read the map
 * and key list it stores.
 */
package com.he.chronicmanagement.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.he.chronicmanagement.AddBloodGlucoseLogActivity;
import com.he.chronicmanagement.R;
import com.he.chronicmanagement.bean.BgLogInfo;
import com.he.chronicmanagement.util.ViewFinder;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class BgLogAdapter extends BaseAdapter {

	/**
	 * Day keys in display order. Row n shows the readings stored under groupKeys.get(n), so this
	 * list must hold one key for each map entry counted by getCount.
	 */
	private List<String> groupKeys;
	private Map<String, List<BgLogInfo>> dataMap;
	private Context context;

	@Override
	public Object getItem(int position) {
		return getGroupItems(position);
	}

	public BgLogAdapter(Context context) {
		this.context = context;
	}

	public void setData(Map<String, List<BgLogInfo>> dataMap,
			List<String> groupKeys) {
		this.dataMap = dataMap;
		this.groupKeys = groupKeys;
	}

	@Override
	public int getCount() {
		return dataMap.size();// 就是返回组的个数。
	}

	public List<BgLogInfo> getGroupItems(int index) {
		return dataMap.get(groupKeys.get(index));
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view;
		// A recycled row may be passed in, which is why every cell is reset below before being
		// filled.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			view = inflater.inflate(R.layout.item_bg_log, null);
		} else {
			view = convertView;
		}

		LinearLayout indicatorLayout = (LinearLayout) ViewFinder.findViewCached(view, R.id.header_indicator);
		TextView dateTV = (TextView) ViewFinder.findViewCached(view, R.id.tv_date);
		TextView breakfastBefore = (TextView) ViewFinder.findViewCached(view, R.id.breakfast_before);
		TextView breakfastAfter = (TextView) ViewFinder.findViewCached(view, R.id.breakfast_after);
		TextView lunchBefore = (TextView) ViewFinder.findViewCached(view, R.id.lunch_before);
		TextView lunchAfter = (TextView) ViewFinder.findViewCached(view, R.id.lunch_after);
		TextView dinnerBefore = (TextView) ViewFinder.findViewCached(view, R.id.dinner_before);
		TextView dinnerAfter = (TextView) ViewFinder.findViewCached(view, R.id.dinner_after);

		// Only the first row shows the header indicator; the else branch hides it again when a
		// recycled former first row is reused further down.
		if (position == 0) {
			indicatorLayout.setVisibility(View.VISIBLE);
		} else {
			indicatorLayout.setVisibility(View.GONE);
		}
		List<BgLogInfo> groupData = dataMap.get(groupKeys.get(position));
		dateTV.setText(groupKeys.get(position));
		// Start with all six cells hidden, so a day without a given reading never shows a value
		// left over from the day this view displayed before.
		breakfastBefore.setVisibility(View.INVISIBLE);
		breakfastAfter.setVisibility(View.INVISIBLE);
		lunchBefore.setVisibility(View.INVISIBLE);
		lunchAfter.setVisibility(View.INVISIBLE);
		dinnerBefore.setVisibility(View.INVISIBLE);
		dinnerAfter.setVisibility(View.INVISIBLE);

		// Readings whose task name matches none of the six cases are skipped; if two readings
		// share a name, the later one in the list overwrites the cell.
		for (int i = 0; i < groupData.size(); i++) {
			BgLogInfo info = groupData.get(i);
			if (info.getTaskName().equals("测血糖 早餐前")) {
				breakfastBefore.setText(info.getBgValue() + "");
				breakfastBefore.setBackgroundResource(bgColorFor(true,
						info.getBgValue()));
				breakfastBefore.setVisibility(View.VISIBLE);
				bindClick(breakfastBefore, info);
			} else if (info.getTaskName().equals("测血糖 早餐后")) {
				breakfastAfter.setText(info.getBgValue() + "");
				breakfastAfter.setBackgroundResource(bgColorFor(false,
						info.getBgValue()));
				breakfastAfter.setVisibility(View.VISIBLE);
				bindClick(breakfastAfter, info);
			} else if (info.getTaskName().equals("测血糖 午餐前")) {
				lunchBefore.setText(info.getBgValue() + "");
				lunchBefore.setBackgroundResource(bgColorFor(true,
						info.getBgValue()));
				lunchBefore.setVisibility(View.VISIBLE);
				bindClick(lunchBefore, info);
			} else if (info.getTaskName().equals("测血糖 午餐后")) {
				lunchAfter.setText(info.getBgValue() + "");
				lunchAfter.setBackgroundResource(bgColorFor(false,
						info.getBgValue()));
				lunchAfter.setVisibility(View.VISIBLE);
				bindClick(lunchAfter, info);
			} else if (info.getTaskName().equals("测血糖 晚餐前")) {
				dinnerBefore.setText(info.getBgValue() + "");
				dinnerBefore.setBackgroundResource(bgColorFor(true,
						info.getBgValue()));
				dinnerBefore.setVisibility(View.VISIBLE);
				bindClick(dinnerBefore, info);
			} else if (info.getTaskName().equals("测血糖 晚餐后")) {
				dinnerAfter.setText(info.getBgValue() + "");
				dinnerAfter.setBackgroundResource(bgColorFor(false,
						info.getBgValue()));
				dinnerAfter.setVisibility(View.VISIBLE);
				bindClick(dinnerAfter, info);
			}
		}

		return view;
	}

	private void bindClick(View view, final BgLogInfo info) {
		view.setOnClickListener(new BgItemClickListener(this, info));
	}

	// low, high and normal backgrounds; the upper limit differs before and after a meal
	private int bgColorFor(boolean beforeBreakfast, float value) {
		// Default is low. The flag is true for all three before-meal cells, not only breakfast.
		// Values below 3.9 stay low; otherwise the high limit is 6.1 before a meal and 7.8 after
		// one. Example: 7.0 gives high before a meal but normal (blue) after one, and exactly 3.9
		// already counts as normal.
		int res = R.color.blood_glucose_low;
		if (beforeBreakfast) {// 餐前
			if (!(value < 3.9)) {
				res = value > 6.1 ? R.color.blood_glucose_high : R.color.blood_glucose_blue;
			}
		} else if (!(value < 3.9)) {
			res = value > 7.8f ? R.color.blood_glucose_high : R.color.blood_glucose_blue;
		}

		return res;
	}

	final void openEditor(String id, String tasktime, String taskname,
			String taskvalue, String url) {
		Log.e("wb", "id = " + id + "tasktime = " + tasktime + "taskname = "
				+ taskname + "taskvalue = " + taskvalue + "url = " + url);
		// Opens nothing when the id is empty or null or when no context is available.
		if ("".equals(id) || id == null) {
			return;
		}
		if (context == null) {
			Log.i("context", "nllu");
			return;
		}
		Intent intent = new Intent(context, AddBloodGlucoseLogActivity.class);
		Bundle bundle = new Bundle();
		// The id must be an integer string, or parseInt throws NumberFormatException.
		bundle.putInt("id", Integer.parseInt(id));
		// BigDecimal rewrites the time without an exponent, so a value such as 1.5E12 is passed on
		// as 1500000000000.
		bundle.putString("tasktime", (new BigDecimal(tasktime)).toPlainString());
		bundle.putString("taskname", taskname);
		bundle.putString("taskvalue", taskvalue);
		intent.putExtras(bundle);
		intent.putExtra("addBgType", 2);
		intent.putExtra("backUrl", url);
		context.startActivity(intent);
	}
}
