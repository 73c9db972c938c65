/*
 * Bridge object whose JavaScript-interface methods the glucose log web page calls. goToEdit opens
 * AddBloodGlucoseLogActivity in edit mode with the tapped reading. goShare builds a share link and
 * opens the share dialog when WeChat is installed. queryPatientData returns the patient's readings
 * for a date range as JSON. The owning fragment is kept for starting activities and for reading
 * its mUserInfo.
 */
package com.he.chronicmanagement.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.he.chronicmanagement.AddBloodGlucoseLogActivity;
import com.he.chronicmanagement.bean.BgLogInfo;
import com.he.chronicmanagement.db.BgLogDao;
import com.he.chronicmanagement.util.AppUtils;
import com.he.chronicmanagement.util.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BloodGlucoseLogInJavaScript
{
	final BloodGlucoseLogFragment fragment;

	private Context context;

	private String patientId;

	public BloodGlucoseLogInJavaScript(BloodGlucoseLogFragment fragment, Context context, String patientId)
	{
		this.fragment = fragment;
		this.context = context;
		this.patientId = patientId;
	}

	/**
	 * Leaves context and patientId null, so members that use them need the three-argument
	 * constructor.
	 */
	public BloodGlucoseLogInJavaScript(BloodGlucoseLogFragment fragment)
	{
		this.fragment = fragment;
	}

	@JavascriptInterface
	public void goToEdit(String taskid, String tasktime, String taskname, String taskvalue, String backUrl,
			String lowBg)
	{
		// A null or empty ID does nothing, and a non-numeric ID makes Integer.parseInt throw
		// NumberFormatException.
		if (!"".equals(taskid) && taskid != null)
		{
			Intent intent = new Intent(context, AddBloodGlucoseLogActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("id", Integer.parseInt(taskid));
			bundle.putString("tasktime", tasktime);
			bundle.putString("taskname", taskname);
			bundle.putString("taskvalue", taskvalue);
			bundle.putString("lowBg", lowBg);
			intent.putExtras(bundle);
			intent.putExtra("addBgType", 2);// 1表示添加,2表示修改
			// Carried under the same key that BloodGlucoseLogFragment reads from its activity's
			// intent to choose the page to open.
			intent.putExtra("backUrl", backUrl);
			fragment.startActivity(intent);
		}
	}

	@JavascriptInterface
	public void goShare(String action, String current)
	{
		if (AppUtils.isWeChatInstalled(fragment.getActivity()) == true)
		{
			OnekeyShare oks = new OnekeyShare();
			// 标题
			if (TextUtils.isEmpty(fragment.mUserInfo.getName()))
			{
				oks.setTitle("血糖日志");
			}
			else
			{
				oks.setTitle(fragment.mUserInfo.getName() + "的" + "血糖日志");
			}

			// 分享文本
			oks.setText("我在“糖友”记录了我的血糖日志，点击查看");
			// 图片的网络路径
			oks.setImageUrl("https://share-host.example:8443/app/img/weixinshare.png");
			// The link holds the action, the last four characters of the phone number (so the
			// number must be at least four characters long), the user ID, the page's current value
			// and the current time in milliseconds.
			String shareUrl = "https://share-host.example:8443/app/client.do?action=" + action
					+ "&" + "phone="
					+ fragment.mUserInfo.getPhoneNum().substring(fragment.mUserInfo.getPhoneNum().length() - 4,
							fragment.mUserInfo.getPhoneNum().length())
					+ "&"
					+ "patientId=" + fragment.mUserInfo.getUserID() + "&" + "current=" + current
					+ "&t=0.7144190298781308&time=" + System.currentTimeMillis();
			Log.i("shareUrl", shareUrl);
			// 分享链接
			oks.setUrl(shareUrl);

			// 启动分享GUI
			oks.show(fragment.getActivity());
		}
		else
		{
			Toast.makeText(context, "您尚未安装微信，请先安装微信再分享！", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * @category 动态图数据
	 * */
	@JavascriptInterface
	public String queryPatientData(String strStartDate, String strEndDate, String chartname)
	{
		List<BgLogInfo> data = new ArrayList<BgLogInfo>();
		BgLogDao bgLogDao = new BgLogDao(context);
		data = bgLogDao.getReadingsInRange(patientId, DateTimeUtils.parseDateToMillis(strStartDate),
				DateTimeUtils.parseDateToMillis(strEndDate), chartname);

		JSONObject obj1 = null;
		JSONArray jArray = new JSONArray();
		// Each reading becomes one object; one that fails to build is logged and left out.
		for (int i = 0; i < data.size(); i++)
		{
			JSONObject obj = new JSONObject();
			try
			{
				obj.put("id", data.get(i).getId());
				obj.put("tasktime", data.get(i).getBgValueTime());
				// taskvalue is written as a number, and tasktime as the stored time value.
				obj.put("taskvalue", Float.valueOf(data.get(i).getBgValue()));
				obj.put("bloodsugar_symptom", data.get(i).getLowBg());
				obj.put("taskname", data.get(i).getTaskName());
				jArray.put(obj);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		String aa = "";
		try
		{
			// The result has the form {"result":[...]}. With no readings the array is empty, and
			// an empty string comes back if wrapping fails.
			obj1 = new JSONObject().put("result", jArray);
			aa = obj1.toString();
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return aa;
	}
}
