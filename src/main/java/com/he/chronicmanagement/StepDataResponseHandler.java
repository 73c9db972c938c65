/*
 * Turns the server's daily step history into StepInfo rows for one user and saves them in one
 * batch through StepDao. While parsing, it sets the activity's lastTab to yesterday's step count,
 * using the larger of the server value and the locally stored step for yesterday's midnight. If
 * lastTab is still -1 after the loop, it falls back to the local value, which is 0 when no local
 * row exists. Any other status only logs a message, and failures do nothing.
 */
package com.he.chronicmanagement;

import android.annotation.SuppressLint;

import com.he.chronicmanagement.bean.StepInfo;
import com.he.chronicmanagement.bean.UserInfo;
import com.he.chronicmanagement.db.StepDao;
import com.he.chronicmanagement.util.DateTimeUtils;
import com.he.chronicmanagement.util.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class StepDataResponseHandler extends com.loopj.android.http.TextHttpResponseHandler {
    final MainActivity activity;
    private final UserInfo userInfo;

    StepDataResponseHandler(MainActivity activity, UserInfo userInfo) {
        this.activity = activity;
        this.userInfo = userInfo;
    }

    @Override
    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
    }

    @SuppressLint({"SimpleDateFormat"})
    @Override
    public void onSuccess(int i, Header[] headers, String s) {
        try {
            // One formatter both parses each "datemeasure" and formats yesterday for comparison,
            // so both sides use yyyy-MM-dd in the default time zone.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            JSONObject json = new JSONObject(s);
            if ("SUCCESS".equals(json.getString("status"))) {
                StepInfo yesterdayLastStep = new StepDao(MainActivity.instance).findStep(String.valueOf(this.userInfo.getUserID()), DateTimeUtils.getYesterdayMidnightSeconds());
                // A missing local row counts as 0 steps.
                int localStepYesterday = yesterdayLastStep != null ? yesterdayLastStep.getStep() : 0;
                LogUtils.logMessage("localstep_yesterday : " + localStepYesterday);
                JSONArray result = json.getJSONArray("data");
                int size = result.length();
                List<StepInfo> netMonthData = new ArrayList();
                for (int i1 = 0; i1 < size; i1++) {
                    try {
                    JSONObject date = result.getJSONObject(i1);
                    StepInfo stepInfo = new StepInfo();
                    stepInfo.setPatient_id(String.valueOf(this.userInfo.getUserID()));
                    // Dates are stored as seconds: the parsed milliseconds divided by 1000. For
                    // example, 1000000000000 ms becomes 1000000000.
                    stepInfo.setDate(format.parse(date.getString("datemeasure")).getTime() / 1000);
                    stepInfo.setState(1);
                    stepInfo.setDistance(date.getInt("distancesum"));
                    // calsum is read as a string and parsed. A non-numeric value throws
                    // NumberFormatException, which neither inner catch handles, so it leaves
                    // onSuccess before the save.
                    stepInfo.setCalory(Integer.parseInt(date.getString("calsum")));
                    stepInfo.setLv2(date.getInt("degree_twotime"));
                    stepInfo.setLv3(date.getInt("degree_threetime"));
                    stepInfo.setLv4(date.getInt("degree_fourtime"));
                    stepInfo.setStep(date.getInt("stepsum"));
                    netMonthData.add(stepInfo);
                    // Example: if yesterday's server row has stepsum 5000 and the local row has
                    // 6200, lastTab becomes 6200. With a local value of 4000 it becomes 5000.
                    if (date.getString("datemeasure").equals(format.format(new Date(DateTimeUtils.getYesterdayMidnightSeconds() * 1000L)))) {
                        if (localStepYesterday <= date.getInt("stepsum")) {
                            this.activity.lastTab = date.getInt("stepsum");
                        } else {
                            this.activity.lastTab = localStepYesterday;
                        }
                    }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    } catch (ParseException e2) {
                        e2.printStackTrace();
                    }
                }
                // If lastTab held -1 before this reply and still does, no row matched yesterday,
                // so the local count fills it in.
                if (this.activity.lastTab == -1) {
                    MainActivity mainActivity = this.activity;
                    if (localStepYesterday == 0) {
                        localStepYesterday = 0;
                    }
                    mainActivity.lastTab = localStepYesterday;
                }
                // The save runs once, after the loop. A row with a JSON or date error is skipped,
                // and the other rows are saved.
                new StepDao(MainActivity.instance).saveSteps(netMonthData);
                LogUtils.logMessage("SP_Net : " + netMonthData.toString());
                LogUtils.logMessage("netMonthData.size : " + netMonthData.size());
                LogUtils.logMessage("netMonthData : " + netMonthData.toString());
                return;
            }
            LogUtils.logMessage("运动数据查询有误");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }
}
