/*
 * Maps step records between DataStructPerSecond objects and the two StepProvider tables through
 * the ContentResolver. Date-range and state queries all go through query, which returns rows
 * sorted by date ascending; state changes go through updateState, and saveBriefRecords replaces
 * daily totals per date. No rows are cached here, so every read and write crosses the provider and
 * needs a Context.
 */
package com.cmcc.ishang.lib.step.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.cmcc.ishang.lib.step.DataStructPerSecond;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 计步记录的读写，经由 StepProvider。时间均为秒；state 0 未上传，1 已上传。
 * lv2/lv3/lv4 存于 DataStructPerSecond 的 duration/heartRate/speed。
 */
public class StepDao {
	private static StepDao instance;

	/**
	 * Protected so StepDetailDao can extend it; getInstance still creates a plain StepDao.
	 */
	protected StepDao() {
	}

	public static synchronized StepDao getInstance() {
		if (instance == null) {
			instance = new StepDao();
		}
		return instance;
	}

	/** [start, end) 内的5分钟明细；start 等于 end 时取该时刻 */
	public List<DataStructPerSecond> queryDetailByDate(Context context, long startSec, long endSec) {
		// Example: startSec 100 and endSec 100 become date>=100 AND date<101, the rows of that one
		// second.
		return query(context, BriefUris.detailUri, "date>=? AND date<?", range(startSec, endSec));
	}

	public List<DataStructPerSecond> queryBriefByDate(Context context, long startSec, long endSec) {
		return query(context, BriefUris.briefUri, "date>=? AND date<?", range(startSec, endSec));
	}

	/**
	 * Returns rows of every date with that state, oldest first.
	 */
	public List<DataStructPerSecond> queryDetailByState(Context context, int state) {
		return query(context, BriefUris.detailUri, "state=?", new String[] { String.valueOf(state) });
	}

	public List<DataStructPerSecond> queryBriefByState(Context context, int state) {
		return query(context, BriefUris.briefUri, "state=?", new String[] { String.valueOf(state) });
	}

	/**
	 * Unlike the date queries, both ends are inclusive here: a row dated exactly endTs is changed
	 * too.
	 */
	public void updateDetailState(Context context, long startTs, long endTs, int state) {
		updateState(context, BriefUris.detailUri, startTs, endTs, state);
	}

	public void updateBriefState(Context context, long startTs, long endTs, int state) {
		updateState(context, BriefUris.briefUri, startTs, endTs, state);
	}

	/** 今日（0点至今）明细记录的卡路里之和 */
	public int getTodayCalory(Context context) {
		Calendar calendar = Calendar.getInstance();
		// The now + 1 below lets the exclusive range end include records stamped in the current
		// second.
		long now = calendar.getTimeInMillis() / 1000;
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		int sum = 0;
		for (DataStructPerSecond d : queryDetailByDate(context, calendar.getTimeInMillis() / 1000, now + 1)) {
			// Summed in an int over the detail rows from midnight on; with no rows the result is
			// 0.
			sum += d.getCalories();
		}
		return sum;
	}

	/** 保存每日汇总，同一日期的旧记录被替换 */
	public void saveBriefRecords(Context context, List<DataStructPerSecond> records) {
		for (DataStructPerSecond r : records) {
			// Deleting rows with the same date first leaves this record as the only brief row with
			// its date; an empty list changes nothing.
			context.getContentResolver().delete(BriefUris.briefUri, "date=?", new String[] { String.valueOf(r.getTimestamp()) });
			ContentValues values = new ContentValues();
			values.put("step", r.getStepCount());
			values.put("calory", r.getCalories());
			values.put("distance", r.getDistance());
			values.put("lv2", r.getDuration());
			values.put("lv3", r.getHeartRate());
			values.put("lv4", r.getSpeed());
			values.put("state", r.getState());
			values.put("date", r.getTimestamp());
			context.getContentResolver().insert(BriefUris.briefUri, values);
		}
	}

	private static String[] range(long startSec, long endSec) {
		// An end not greater than the start is widened to start + 1, e.g. (100, 90) becomes [100,
		// 101).
		return new String[] { String.valueOf(startSec), String.valueOf(endSec > startSec ? endSec : startSec + 1) };
	}

	private void updateState(Context context, Uri uri, long startTs, long endTs, int state) {
		ContentValues values = new ContentValues();
		values.put("state", state);
		context.getContentResolver().update(uri, values, "date>=? AND date<=?",
				new String[] { String.valueOf(startTs), String.valueOf(endTs) });
	}

	private List<DataStructPerSecond> query(Context context, Uri uri, String selection, String[] args) {
		List<DataStructPerSecond> list = new ArrayList<DataStructPerSecond>();
		Cursor c = context.getContentResolver().query(uri, null, selection, args, "date asc");
		// A null cursor from the resolver yields an empty list rather than null.
		if (c == null) {
			return list;
		}
		while (c.moveToNext()) {
			DataStructPerSecond d = new DataStructPerSecond();
			// Each column index is looked up by name, so the column order of the table does not
			// matter.
			d.setStepCount(c.getInt(c.getColumnIndex("step")));
			d.setCalories(c.getInt(c.getColumnIndex("calory")));
			d.setDistance(c.getFloat(c.getColumnIndex("distance")));
			d.setDuration(c.getInt(c.getColumnIndex("lv2")));
			d.setHeartRate(c.getInt(c.getColumnIndex("lv3")));
			d.setSpeed(c.getInt(c.getColumnIndex("lv4")));
			d.setState(c.getInt(c.getColumnIndex("state")));
			d.setTimestamp(c.getLong(c.getColumnIndex("date")));
			list.add(d);
		}
		c.close();
		return list;
	}
}
