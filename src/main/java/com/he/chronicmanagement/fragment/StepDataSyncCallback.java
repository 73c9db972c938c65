/*
 * Handles the server reply to a step-data sync request. On a SUCCESS status it turns each record
 * of the data array into a DataStructPerSecond and writes the whole list to the local step
 * database in one StepDao.saveBriefRecords call. A request failure, a non-success status and a
 * parsing error are only logged, and nothing is stored for them.
 */
package com.he.chronicmanagement.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.cmcc.ishang.lib.step.DataStructPerSecond;
import com.cmcc.ishang.lib.step.db.StepDao;
import com.he.chronicmanagement.util.LogUtils;
import com.loopj.android.http.TextHttpResponseHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class StepDataSyncCallback extends TextHttpResponseHandler {
	private final Context context;
	final StepFragmentModel model;

	StepDataSyncCallback(StepFragmentModel model, Context context)
	{
		super();
		this.model = model;
		this.context = context;
	}
	@Override
	public void onFailure(int statusCode, Header[] headers, String response,
                          Throwable throwable) {
		Log.v("test", "同步运动数据失败");
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public void onSuccess(int statusCode, Header[] headers, String response) {
		try {
			// The dates carry no time part, so each record's timestamp is midnight of its day in
			// the device's default time zone.
			SimpleDateFormat parseDate = new SimpleDateFormat("yyyy-MM-dd");
			JSONObject job = new JSONObject(response);
			String status = job.getString("status");
			List<DataStructPerSecond> netMonthData;
			if("SUCCESS".equals(status)) {
				JSONArray jarr = job.getJSONArray("data");
				int length = jarr.length();
				netMonthData = new ArrayList<DataStructPerSecond>();
				for (int i = 0; i < length; i++) {
					JSONObject jarrJsonObject = jarr.getJSONObject(i);
					DataStructPerSecond tempThirtyminuesData = new DataStructPerSecond();

					String datemeasure = null;
					datemeasure = jarrJsonObject.getString("datemeasure");
					Date DateTime = parseDate.parse(datemeasure);
					// getTime returns milliseconds and the stored timestamp is in seconds. Integer
					// division drops the remainder, so 86,400,500 ms becomes 86,400.
					tempThirtyminuesData.setTimestamp((DateTime.getTime() / 1000));
					String calSum = jarrJsonObject.getString("calsum");
					tempThirtyminuesData
							.setCalories(Integer.parseInt(calSum));
					tempThirtyminuesData.setDistance(jarrJsonObject
							.getInt("distancesum"));
					// The degree_twotime, degree_threetime and degree_fourtime fields fill
					// duration, heart rate and speed in that order. State is fixed at 1 for every
					// record.
					tempThirtyminuesData.setDuration(jarrJsonObject
							.getInt("degree_twotime"));
					tempThirtyminuesData.setHeartRate(jarrJsonObject
							.getInt("degree_threetime"));
					tempThirtyminuesData.setSpeed(jarrJsonObject
							.getInt("degree_fourtime"));
					tempThirtyminuesData.setState(1);
					tempThirtyminuesData.setStepCount(jarrJsonObject.getInt("stepsum"));
					netMonthData.add(tempThirtyminuesData);
				}
				// The save runs only after the loop finishes, so a JSONException or ParseException
				// in any single record skips the save for the whole batch.
				StepDao
						.getInstance().saveBriefRecords(context,
								netMonthData);
				LogUtils.logMessage("SP_Net : " + netMonthData.toString());
				LogUtils.logMessage("netMonthData.size : " + netMonthData.size());
				LogUtils.logMessage("netMonthData : " + netMonthData.toString());
			} else {
				LogUtils.logMessage("运动数据查询有误");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
}
