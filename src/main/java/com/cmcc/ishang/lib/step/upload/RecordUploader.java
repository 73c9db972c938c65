/*
 * Uploads each unsent brief step record as its own asynchronous POST and, when a patient id is
 * set, asks the server for a sport ranking. uploadStepRecords builds one space-separated line per
 * record and hands it to an UploadResponseHandler, which reports back through onRecordUploaded;
 * the pending, success and fail counters are shared by those callbacks. The base URL comes from
 * the chronic.baseUrl system property, with a built-in fallback.
 */
package com.cmcc.ishang.lib.step.upload;

import android.content.Context;
import android.util.Log;

import com.cmcc.ishang.lib.step.DataStructPerSecond;
import com.cmcc.ishang.lib.step.db.StepDao;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RecordUploader {

	Context context;
	private String userPhone;
	private String password;
	private int uploadType;
	int patientId = 0;

	public RecordUploader(Context context, String phone, String token, int uploadType, int patientId) {
		this.context = context;
		this.userPhone = phone;
		this.password = token;
		this.uploadType = uploadType;
		this.patientId = patientId;
		
	}
	
	private int successCount;
	private int failCount;
	private int pendingCount;
	
	/**
	 * Synchronized because each handler calls it when its request ends; once pendingCount reaches
	 * zero it logs successes out of total, for example upload3/4.
	 */
	final synchronized void onRecordUploaded(int status){
		if(status==0){
			successCount++;
		}else
			failCount++;
		pendingCount--;
		if(pendingCount<=0){
			Log.v("test", "upload"+successCount+"/"+(successCount+failCount));
		}
	}
	
	public void uploadStepRecords() {
		Log.i("stepLog", "execute");
		Date date = new Date();
		List<DataStructPerSecond> list = StepDao.getInstance().queryBriefByState(context, 0);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		String hpUrl = System.getProperty("chronic.baseUrl", "https://health-service.example:8443/iShang_diabetes_version2/") + "receiveData.do";
		if (list != null && !list.isEmpty()) {
			// Set to the full count before the first request is sent, so early callbacks decrement
			// from the right total.
			pendingCount = list.size();
			for (int i = 0; i < list.size(); i++) {
				long timeStamp = list.get(i).getTimestamp();
				date.setTime((list.get(i)).getTimestamp() * 1000);
				String t = sdf.format(date);
				StringBuilder content = new StringBuilder();
				// Positional layout: phone, PHR, yyyyMMddHHmmss time, three zeros, distance,
				// steps, calories, a zero, duration, heart rate, speed, two zeros, then a flag;
				// distance is cut to an int, so 1234.7 becomes 1234.
				content.append(userPhone+" PHR ");
				
				content.append(t);
				content.append(" 0 0 0 ");
				content.append((int) list.get(i).getDistance());
				content.append(" ");
				content.append(list.get(i).getStepCount());
				content.append(" ");
				content.append(list.get(i).getCalories());
				content.append(" 0 ");
				content.append(list.get(i).getDuration());
				content.append(" ");
				content.append(list.get(i).getHeartRate());
				content.append(" ");
				content.append(list.get(i).getSpeed());
				content.append(" 0 0");
				// uploadType 0 sends flag 1, and any other value sends 0.
				if(uploadType==0){
					content.append(" ");
					content.append("1");
				}else {
					content.append(" ");
					content.append("0");
				}

				AsyncHttpClient httpClient = new AsyncHttpClient();
				httpClient.setTimeout(20000);
				RequestParams params = new RequestParams();
				
				params.put("action", "JBQUploadData");
				params.put("data_newcontent_stepcount2",content.toString());
				Log.i("StepLog", "Step_upload : "+params.toString());
				httpClient.post(hpUrl,params, new UploadResponseHandler(this, timeStamp));

			}
		}else {
			Log.i("stepLog", "size=0");
			// With nothing to upload, ranking is fetched here directly; otherwise each successful
			// upload requests it.
			if(patientId>0){
				fetchRanking();
			}
		}	
	}

	final void fetchRanking(){
		RequestParams params = new RequestParams();
		params.put("userphone", userPhone);
		params.put("password", password);
		params.put("patientId", String.valueOf(patientId));
		Log.i("stepLog",userPhone+patientId);
		AsyncHttpClient httpClient = new AsyncHttpClient();
		httpClient.setTimeout(10000);
		httpClient.post(System.getProperty("chronic.baseUrl", "https://health-service.example:8443/iShang_diabetes_version2/") + "ranking/getSportRanking.do", params, new RankResponseHandler(this));
	}


}
