/*
 * Uploads unsent brief step records one by one in the background through synchronous HttpRequester
 * calls and reports the outcome on EventBus. uploadRecords formats each state-0 record from
 * StepDao and sends it with sendSummary; the first failure stops the loop, and only a fully
 * successful run marks records state 1. Success starts EventSendThread, which posts 101 after two
 * seconds, while failure posts 104 at once.
 */
package com.cmcc.ishang.lib.step.upload;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.cmcc.ishang.lib.net.http.HttpRequester;
import com.cmcc.ishang.lib.step.DataStructPerSecond;
import com.cmcc.ishang.lib.step.db.StepDao;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 步数上传
 */
public class StepUploadTask extends AsyncTask<Integer, Void, Integer>{

	private HttpRequester httpClient;
	private List<NameValuePair> params;
	private UploadResult result;
	private String uploadUrl = "https://203.0.113.25/DADS/service/uploadSportsDatas";
	
	private Context context;
	private String userPhone, password;

	public StepUploadTask(Context context, String userPhone, String password) {
		this.context = context;
		this.userPhone = userPhone;
		this.password = password;
	}

	@Override
	protected Integer doInBackground(Integer... params) {
		return uploadRecords(params);
	}

	protected void handleResult(Integer result) {
		Log.v("test", result+"");
		if(result == 0){
			new EventSendThread(this).start();
		}else{
			EventBus.getDefault().post(new EventMessage(104));
		}
	}

	@Override
	protected void onPostExecute(Integer result) {
		handleResult(result);
	}

	protected Integer uploadRecords(Integer... params) {
		Date date = new Date();
		List<DataStructPerSecond> list = StepDao.getInstance().queryBriefByState(context, 0);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); // 初始化Formatter的转换格式。
		String dateStr;

		if (list != null && !list.isEmpty()) {
			for (int i = 0; i < list.size(); i++) {

				// Distance uses %.2f, so 3.456 becomes "3.46"; String.format follows the default
				// locale, so the decimal mark can differ. Speed is passed in the maxbeatheart
				// parameter.
				String stepcount = String.format("%d", (list.get(i)).getStepCount());
				String distance = String.format("%.2f", (list.get(i)).getDistance());

				String calories = String.format("%d", (list.get(i)).getCalories());
				String duration = String.format("%d", (list.get(i)).getDuration());
				String beathearts = String.format("%d", (list.get(i)).getHeartRate());
				String maxbeatheart = String.format("%d", (list.get(i)).getSpeed());
				date.setTime((list.get(i)).getTimestamp() * 1000);
				dateStr = sdf.format(date);
				int ret = sendSummary(stepcount, distance, calories, duration, beathearts,
						maxbeatheart, dateStr);
				// Returning here skips the state update, so records already sent in this run stay
				// in state 0 and are sent again next time.
				if (ret != 0)
					return ret;
			}
			long startTimeStamp = list.get(0).getTimestamp();
			long endTimeStamp = list.get(list.size() - 1).getTimestamp();
			// Passes the timestamps of the first and last record as the range to mark sent.
			StepDao.getInstance().updateBriefState(context, startTimeStamp, endTimeStamp, 1);
		}
		return 0;
	}



	/**
	 * 发送简要数据
	 */
	public int sendSummary(
			String stepcount, String distance, String calories, String duration,
			String beathearts, String maxbeatheart, String dateStr) {
		ParamsBuilder params = new ParamsBuilder();
		this.params = new ArrayList<NameValuePair>();
		result = new UploadResult();
		httpClient = HttpRequester.getInstance();

		// The first 10 characters of yyyy-MM-dd HH:mm:ss give the date alone for the user info.
		String dateStr2 = dateStr.substring(0, 10);
		params.addSummaryData(stepcount, distance, calories, duration, beathearts,
				maxbeatheart, dateStr);
		
		params.addUserInfo(dateStr2, userPhone, password, "stepCount");

		this.params = params.build();
		Log.v("test", "简要包发送的数据："+this.params.size());
		String response = httpClient.request(uploadUrl, result, this.params);

		Log.v("test", "发送结果："+response);
		// Only an exact "SUCCESS" reply gives 0.
		return response.equals("SUCCESS")?0:-1;
	}
}
