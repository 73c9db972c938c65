/*
 * Uploads unsent step detail in the background, grouped into clock hours of twelve five-minute
 * slots, and reports the outcome on EventBus. uploadHourlyRecords reads state-0 detail records
 * from StepDao into one HourlyStepData and calls sendHourlyData whenever a record from another
 * hour arrives; that call posts the hour synchronously through HttpRequester. Records up to the
 * end of the last sent hour are then marked state 1, and onPostExecute posts 201 for a 0 result or
 * 204 otherwise.
 */
package com.cmcc.ishang.lib.step.upload;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.cmcc.ishang.lib.net.http.HttpRequester;
import com.cmcc.ishang.lib.step.DataStructPerSecond;
import com.cmcc.ishang.lib.step.HourlyStepData;
import com.cmcc.ishang.lib.step.db.StepDao;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 步数详情上传
 */
public class DetailUploadTask extends AsyncTask<Integer, Void, Integer>{

	private HttpRequester httpClient;

	private List<NameValuePair> params;
	private UploadResult result;
	private String uploadUrl = "https://203.0.113.25/DADS/service/uploadSportsDatas";

	private Context context;
	private String userPhone, password;

	public DetailUploadTask(Context context, String userPhone, String password) {
		this.context = context;
		this.userPhone = userPhone;
		this.password = password;
	}

	@Override
	protected Integer doInBackground(Integer... params) {
		return uploadHourlyRecords(params);
	}

	protected void handleResult(Integer result) {
		Log.v("test", result+"");
		if(result == 0){
			EventBus.getDefault().post(new EventMessage(201));
		}else{
			EventBus.getDefault().post(new EventMessage(204));
		}
	}

	@Override
	protected void onPostExecute(Integer result) {
		handleResult(result);
	}

	protected Integer uploadHourlyRecords(Integer... params) {
		// Each record is compared only with the first record of the current group, so grouping
		// depends on the order StepDao returns.
		List<DataStructPerSecond> list = StepDao.getInstance().queryDetailByState(context, 0);
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		HourlyStepData currentData = new HourlyStepData();
		currentData.userPhone = userPhone;
		int index = 0;
		boolean sent = false;
		if (list != null && !list.isEmpty()) {
			date.setTime(list.get(index).getTimestamp() * 1000);
			currentData.hour = date.getHours() + "";
			currentData.dateTime = sdf.format(date);
			currentData.reset();
			// Slot is minute / 5, so 10:07 lands in slot 1 and 10:58 in slot 11; a later record in
			// the same slot overwrites the earlier one.
			int i = date.getMinutes() / 5;
			currentData.steps.set(i, list.get(index).getStepCount());
			currentData.distances.set(i, list.get(index).getDistance());
			currentData.calories.set(i, list.get(index).getCalories());
			currentData.heartRates.set(i, list.get(index).getHeartRate());
			currentData.speeds.set(i, list.get(index).getSpeed());
			for (int k = index + 1; k < list.size(); k++) {
				Date date2 = new Date((list.get(k)).getTimestamp() * 1000);

				long timeInterval = date2.getTime() - date.getTime();

				// Hour alone is not enough: 10:05 on two different days matches in hour, but the
				// interval test opens a new group.
				if (date2.getHours() == date.getHours()
						&& timeInterval < 1000 * 60 * 60) {
					i = date2.getMinutes() / 5;
					currentData.steps.set(i, list.get(k).getStepCount());
					currentData.distances.set(i, list.get(k).getDistance());
					currentData.calories.set(i, list.get(k).getCalories());
					currentData.heartRates.set(i, list.get(k).getHeartRate());
					currentData.speeds.set(i, list.get(k).getSpeed());
				} else {
					// A group is sent only when a record outside it shows up; a failed send
					// returns -1 at once and marks nothing.
					int ret = sendHourlyData(userPhone, password, currentData.hour,
							currentData.joinValues(currentData.steps),
							currentData.joinValues(currentData.distances),
							currentData.joinValues(currentData.calories),
							currentData.joinValues(currentData.heartRates),
							currentData.dateTime);
					if (ret != 0)
						return ret;
					sent = true;
					// index is the last record of the sent group, so the final update stops there
					// and the group still being filled stays in state 0.
					index = k - 1;
					date = date2;
					currentData.hour = date2.getHours() + "";
					currentData.dateTime = sdf.format(date2);
					currentData.reset();
					i = date2.getMinutes() / 5;
					currentData.steps.set(i, list.get(k).getStepCount());
					currentData.distances.set(i, list.get(k).getDistance());
					currentData.calories.set(i, list.get(k).getCalories());
					currentData.heartRates.set(i, list.get(k).getHeartRate());
					currentData.speeds.set(i, list.get(k).getSpeed());
				}
			}
			// With records at 10:07, 10:58 and 11:02, hour 10 is sent and the range ends at the
			// 10:58 record.
			long startTimeStamp = list.get(0).getTimestamp();
			long endTimeStamp = list.get(index).getTimestamp();
			if (sent)
				StepDao.getInstance().updateDetailState(this.context, startTimeStamp, endTimeStamp, 1);
		}
		return 0;
	}
	
	/**
	 * 发送小时数据
	 */
	public int sendHourlyData(
			String userPhone, String password, String hour, String steps, String distances,
			String calories, String heartRates, String dateTime) {
		this.params = new ArrayList<NameValuePair>();
		result = new UploadResult();
		httpClient = HttpRequester.getInstance();
		// The first 10 characters of yyyy-MM-dd HH:mm:ss are the date alone.
		String dateStr = dateTime.substring(0, 10);
		ParamsBuilder params = new ParamsBuilder();
		params.addDetailData(hour, steps, distances, calories, heartRates, dateTime);
		params.addDetailUserInfo(dateStr, userPhone, password,"stepDetail");
		this.params = params.build();
		Log.v("test", "发送的数据："+hour+" "+dateTime);
		String response = httpClient.request(uploadUrl, result, this.params);
		Log.i("test", "服务器返回结果： "+response);
		return response.equals("SUCCESS")?0:-1;
	}

}
