/*
 * Answers page requests from a web page for the stored question records of one patient and returns
 * them as JSON grouped by calendar day. queryFoodData turns the page number into an id bound based
 * on the fragment's last_id, asks QuestionDao for the records before it, and folds runs of records
 * with the same formatted date into one day entry. null means there is nothing more to show or the
 * JSON could not be built.
 */
package com.he.chronicmanagement.fragment;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.he.chronicmanagement.bean.QuestionInfo;
import com.he.chronicmanagement.db.QuestionDao;
import com.he.chronicmanagement.util.DateTimeUtils;
import com.he.chronicmanagement.util.LogUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionInJavaScript {
	final QuestionFragment fragment;
	private Context context;
	private String patientId;
	private int lastId;

	public QuestionInJavaScript(QuestionFragment fragment){
		this.fragment = fragment;
	}
	
	public QuestionInJavaScript(QuestionFragment fragment, Context context, String patientId, int lastId) {
		this.fragment = fragment;
		this.context = context;
		this.patientId = patientId;
		this.lastId = lastId;
	}
	
	@JavascriptInterface
	public String queryFoodData(int page) {
		LogUtils.logMessage("queryFoodData("+page+")");
		// pages of 20 records, counted back from the latest id
		int dayId = fragment.last_id - (page - 1) * 20;
		if (dayId < 1) {
			return null;
		}
		QuestionDao questionDao = new QuestionDao(context);
		List<QuestionInfo> questionList = questionDao.findQuestionsBefore(patientId, dayId);
		if (questionList == null ||
				questionList.size() == 0) {
			return null;
		}
		try {
			JSONObject result = new JSONObject();
			JSONArray dataList = new JSONArray();
			result.put("result", "SUCCESS");
			String preDate = null;
			JSONArray tempDataList = null;
			JSONObject tempData = null;
			QuestionInfo info = null;
			for (int i = 0; i < questionList.size(); i++) {
				info = questionList.get(i);
				String time = DateTimeUtils.formatDateChinese(info.getDate());
				// Only adjacent records are merged, so one entry per day relies on QuestionDao
				// returning the records ordered by date. Interleaved dates would give the same day
				// twice.
				if(preDate == null || !time.equals(preDate)){
					if(tempData != null){
						tempData.put("dayResult", tempDataList);
						dataList.put(tempData);
					}
					preDate = time;
					tempDataList = new JSONArray();
					tempData = new JSONObject();
					tempData.put("date", time);
				}
				JSONObject json = new JSONObject();
				json.put("id", info.getId());
				json.put("question", info.getQuestion());
				json.put("time", info.getDate());
				if (info.getResult() != null) {
					json.put("food",new JSONArray(info.getResult()));
				} else {
					// org.json's put with a null value removes the key, so a record with no result
					// has no "food" field at all.
					json.put("food", null);
				}
				tempDataList.put(json);
			}
			// The loop only closes a day when the next one starts, so the last day's group is
			// added here.
			if(tempData != null && tempDataList != null){
				tempData.put("dayResult", tempDataList);
				dataList.put(tempData);
			}
			result.put("queryDataByDay", dataList);
			LogUtils.logMessage("pageDate.toString() = " + result.toString());

			return result.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
