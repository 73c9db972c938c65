/*
 * Processes the server's monthly step reply for one patient. On "SUCCESS", each element of the
 * data array becomes a StepInfo marked as synced, and the whole list is saved through StepDao in
 * one call. A failed request, another status, bad JSON or a bad date is only logged, and nothing
 * is saved.
 */
package com.he.chronicmanagement.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.he.chronicmanagement.bean.StepInfo;
import com.he.chronicmanagement.db.StepDao;
import com.he.chronicmanagement.util.LogUtils;
import com.loopj.android.http.TextHttpResponseHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class StepFragmentModelResponseHandler extends TextHttpResponseHandler {
	
	/** 所属的StepFragmentModel */
	final StepFragmentModel model;
	
	/** 查询哪个病人的运动数据 */
	private final String patientId;
	
	/** 上下文对象 */
	private final Context context;

	StepFragmentModelResponseHandler(StepFragmentModel model, String patientId, Context context) {
		this.model = model;
		this.patientId = patientId;
		this.context = context;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
		Log.v("test", "同步运动数据失败");
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		try {
			// Parses in the device's default time zone, so a date maps to that zone's local
			// midnight.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			JSONObject object = new JSONObject(responseString);
			String status = object.getString("status");
			// Any status other than "SUCCESS" skips parsing and saving entirely.
			if("SUCCESS".equals(status)){
				JSONArray ja = object.getJSONArray("data");
				int length = ja.length();
				JSONObject jo;
				List<StepInfo> netMonthData = new ArrayList<StepInfo>();
				for(int i = 0; i < length; i++){
					jo = ja.getJSONObject(i);
					StepInfo stepInfo = new StepInfo();
					stepInfo.setPatient_id(patientId);
					// Milliseconds divided by 1000 gives whole epoch seconds for the start of that
					// day.
					stepInfo.setDate(sdf.parse(jo.getString("datemeasure")).getTime() / 1000);
					stepInfo.setState(1); // 已和服务器同步
					stepInfo.setDistance(jo.getInt("distancesum"));
					// calsum is read as a string and parsed, unlike the getInt fields, so a
					// non-integer value throws an uncaught NumberFormatException.
					stepInfo.setCalory(Integer.parseInt(jo.getString("calsum")));
					stepInfo.setLv2(jo.getInt("degree_twotime"));
					stepInfo.setLv3(jo.getInt("degree_threetime"));
					stepInfo.setLv4(jo.getInt("degree_fourtime"));
					stepInfo.setStep(jo.getInt("stepsum"));
					netMonthData.add(stepInfo);
				}
				
				// 保存运动数据到数据库
				StepDao stepDao = new StepDao(context);
				// Saved once after the loop, so an exception partway through leaves the database
				// untouched.
				stepDao.saveSteps(netMonthData);
				
				LogUtils.logMessage( "SP_Net : " + netMonthData.toString());
				LogUtils.logMessage( "netMonthData.size : " + netMonthData.size());
				LogUtils.logMessage( "netMonthData : " + netMonthData.toString());
				
			} else {
				LogUtils.logMessage( "运动数据查询有误");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
	
}
