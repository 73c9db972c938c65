/*
 * Shows the fragment's alarm plans newest-first and lets the user turn a plan on or off by tapping
 * its badge. getView maps each row position to an index in fragment.alarmData, fills the row from
 * that AlarmInfo, and stores the index as a tag on the badge and on the week container. onClick
 * reads that tag back. It refuses to turn a plan on while exactly one is already on. Otherwise it
 * schedules or cancels a broadcast alarm and saves the AlarmInfo through AlarmDao.
 * fragment.alarmData is read live on every call, so changes the fragment makes show on the next
 * redraw.
 */
package com.he.chronicmanagement.fragment;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.he.chronicmanagement.R;
import com.he.chronicmanagement.bean.AlarmInfo;
import com.he.chronicmanagement.db.AlarmDao;
import com.he.chronicmanagement.util.DateTimeUtils;
import com.lidroid.xutils.exception.DbException;

class AlarmListAdapter2 extends BaseAdapter implements View.OnClickListener {
	
	/** 所属的Fragment */
	final AlarmFragment fragment;
	
	AlarmListAdapter2(AlarmFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return fragment.alarmData.size();
	}

	@Override
	public Object getItem(int position) {
		// Rows run in reverse list order: with 3 alarms, position 0 gives index 2 and position 2
		// gives index 0.
		return fragment.alarmData.get(fragment.alarmData.size() - position - 1);
	}

	@Override
	public long getItemId(int position) {
		// The id is the row position, not the index in alarmData.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Same reverse mapping as getItem, e.g. size 4 and position 1 give index 2.
		final int positionInList = fragment.alarmData.size() - position - 1;
		ItemViewHolder2 holder;

		if (convertView == null) {
			holder = new ItemViewHolder2(this);
			convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.alarm_item, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.item_title);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.item_subtitle);
			holder.valueView = (TextView) convertView.findViewById(R.id.item_value);
			holder.unitView = (TextView) convertView.findViewById(R.id.item_unit);
			holder.icon = (ImageView) convertView.findViewById(R.id.item_icon);
			holder.badge = (ImageView) convertView.findViewById(R.id.item_badge);
			holder.container = (ViewGroup) convertView.findViewById(R.id.item_week_container);
			convertView.setTag(holder);

			// Listeners are bound only when a row is first inflated, and recycled rows keep them,
			// so onClick must read the index from the badge tag instead of capturing position.
			bindItemListeners(holder);
		} else {
			holder = (ItemViewHolder2) convertView.getTag();
		}

		holder.icon.setSelected(true);
		// Rewritten on every bind so a recycled badge points at the alarm it now shows.
		holder.badge.setTag(positionInList);
		holder.badge.setSelected(fragment.alarmData.get(positionInList).isAlarmSelected());
		holder.titleView.setText(fragment.alarmData.get(positionInList).getAlarmTag());
		holder.subtitleView.setText(DateTimeUtils.formatTimeOfDay(fragment.alarmData.get(positionInList).getAlarmTimeOne()));
		holder.valueView.setText(DateTimeUtils.formatTimeOfDay(fragment.alarmData.get(positionInList).getAlarmTimeTwo()));
		holder.unitView.setText(DateTimeUtils.formatTimeOfDay(fragment.alarmData.get(positionInList).getAlarmTimeThree()));

		// refreshWeekTags reads its index from this tag, so the tag must be set before the call.
		holder.container.setTag(positionInList);
		refreshWeekTags(holder.container);

		return convertView;
	}

	private void refreshWeekTags(ViewGroup parentLayout) {
		// Recycled rows still hold the previous alarm's tags, so the container is emptied before
		// refilling.
		parentLayout.removeAllViews();
		// 每两个字符为一个星期标签
		for (int i = 0; i < fragment.alarmData.get((Integer) parentLayout.getTag()).getAlarmWeek().length() / 2; i++) {
			// Integer division drops an odd last character: a 5-character string yields 2 tags,
			// from indices 0–2 and 2–4.
			addWeekTag(fragment.alarmData.get((Integer) parentLayout.getTag()).getAlarmWeek().substring(i * 2, (i + 1) * 2), parentLayout);
		}
	}

	private void addWeekTag(String week, ViewGroup parentLayout) {
		TextView weekTag = new TextView(fragment.getActivity());
		ViewGroup.MarginLayoutParams formatLP = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Margins and padding below are raw pixel values, so they look smaller on denser screens.
		formatLP.setMargins(20, 5, 20, 5);
		weekTag.setLayoutParams(formatLP);
		weekTag.setTextColor(Color.WHITE);
		weekTag.setBackgroundResource(R.drawable.alarm_week_tag_bg);
		weekTag.setPadding(12, 12, 12, 12);
		weekTag.setTextSize(18.0f);
		weekTag.setText(week);
		parentLayout.addView(weekTag);
	}

	private void bindItemListeners(ItemViewHolder2 holder) {
		holder.badge.setOnClickListener(this);
		holder.subtitleView.setOnClickListener(this);
		holder.valueView.setOnClickListener(this);
		holder.unitView.setOnClickListener(this);
		// setOnClickListener makes a view clickable, so the three time views are switched back to
		// non-clickable afterwards and only the badge reacts.
		holder.badge.setClickable(true);
		holder.subtitleView.setClickable(false);
		holder.valueView.setClickable(false);
		holder.unitView.setClickable(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.item_badge:
			int alarmPositionInList = (Integer) v.getTag();
			// Counts selections across the whole list, not just the visible rows.
			int selectedCount = 0;
			for (int i = 0; i < fragment.alarmData.size(); i++) {
				if (fragment.alarmData.get(i).isAlarmSelected()) {
					selectedCount++;
				}
			}
			// 同一时间只允许开启一个方案
			if (selectedCount == 1 && !v.isSelected()) {
				Toast.makeText(fragment.getActivity(), "请先关闭已选方案", Toast.LENGTH_SHORT).show();
				break;
			}
			// The view is toggled first and its new state is copied into the model, so the badge
			// and the data agree.
			v.setSelected(!v.isSelected());
			fragment.alarmData.get(alarmPositionInList).setAlarmSelected(v.isSelected());
			if (v.isSelected()) {
				selectedCount++;
			} else {
				selectedCount--;
			}
			// If saving below throws DbException it is only printed, while the alarm change and
			// the in-memory toggle are kept.
			setAlarmReminder(fragment.alarmData.get(alarmPositionInList), v.isSelected());
			
			AlarmDao dao = new AlarmDao(fragment.getActivity());
			try {
				dao.saveOrUpdate(fragment.alarmData.get(alarmPositionInList));
			} catch (DbException e) {
				e.printStackTrace();
			}
			
			break;
		default:
			break;
		}
	}

	private void setAlarmReminder(AlarmInfo alarmInfo, boolean isSelect) {
		// The delay comes from DateTimeUtils and is added to current wall-clock time for
		// RTC_WAKEUP.
		long nextAlarmDelay = DateTimeUtils.getNextAlarmDelay(alarmInfo);

		Intent alarmIntent = new Intent("MEASURE_CLOCK");
		alarmIntent.putExtra("msg", "您该测血糖了");
		alarmIntent.putExtra("pendingAlarmInfo", alarmInfo);

		// Every plan uses the same action and request code 0, and extras do not count when
		// PendingIntents are matched, so cancel removes whatever alarm was last set here.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(fragment.getActivity(), 0, alarmIntent, 0x10000000);
		AlarmManager am = (AlarmManager) fragment.getActivity().getSystemService(Context.ALARM_SERVICE);
		if (isSelect) {
			// A one-shot alarm; nothing here repeats it.
			am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + nextAlarmDelay, pendingIntent);
			String delayString = DateTimeUtils.formatTimeUntilNextAlarm(alarmInfo);
			Toast.makeText(fragment.getActivity(), delayString, Toast.LENGTH_SHORT).show();
		} else {
			am.cancel(pendingIntent);
		}
	}

}
