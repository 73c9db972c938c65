/*
 * Owns the data side of the step screen: a binder connection to the step-counting service, reads
 * of the local step tables, and a 30-day download from the server. The service callback copies
 * each live reading into currentData and posts it as a StepEvent on the default EventBus, where
 * the presenter picks it up. getTodayData sorts today's detail records into 24 hourly buckets.
 * getWeekData and getMonthData put stored daily rows into 7 or 31 day slots, with currentData in
 * the last slot. bindService must come before exitService so there is a connection to release.
 */
package com.he.chronicmanagement.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.RemoteException;

import com.cmcc.ishang.lib.step.DataStructPerSecond;
import com.cmcc.ishang.lib.step.db.StepDetailDao;
import com.cmcc.ishang.lib.step.detector.IServiceCallback;
import com.cmcc.ishang.lib.step.detector.ServiceAidl;
import com.he.chronicmanagement.bean.StepEvent;
import com.he.chronicmanagement.bean.StepInfo;
import com.he.chronicmanagement.db.StepDao;
import com.he.chronicmanagement.network.ApiUrls;
import com.he.chronicmanagement.network.HttpClientFactory;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class StepFragmentModel {
    // 计步服务消息类型
    public static final int MSG_SERVICE_START = 1;
    public static final int MSG_SERVICE_STOP = 2;
    public static final int MSG_SERVICE_DATA = 3;
    /**
     * Reset to a new empty list at each sync request; readNetRecord returns nothing while it is
     * null or empty.
     */
    private ArrayList<DataStructPerSecond> netMonthData;
    /**
     * Service proxy; exitService unregisters the callback only when this is non-null.
     */
    ServiceAidl mService;
    private ServiceConnection mConnection;
    /**
     * Live totals for today. This same object is appended to the week and month lists, so those
     * lists see later updates from stepOutput.
     */
    DataStructPerSecond currentData = new DataStructPerSecond();
    /**
     * Binder callback from the service. Its methods run off the UI thread, so they only post
     * events and leave UI work to EventBus subscribers.
     */
    final IServiceCallback mCallback = new IServiceCallback.Stub() {

        @Override
        public void onStartCounting() {
            StepEvent tmp = new StepEvent(MSG_SERVICE_START, null);
            EventBus.getDefault().post(tmp);
        }

        @Override
        public void onStopCounting() {
            StepEvent tmp = new StepEvent(MSG_SERVICE_STOP, null);
            EventBus.getDefault().post(tmp);
        }

        @Override
        public void stepOutput(DataStructPerSecond data) {
            // Copies the values field by field instead of keeping data, so every list holding
            // currentData sees them. The timestamp is not copied; it stays as getWeekData or
            // getMonthData set it.
            currentData.setStepCount(data.getStepCount());
            currentData.setHeartRate(data.getHeartRate());
            currentData.setDuration(data.getDuration());
            currentData.setSpeed(data.getSpeed());
            currentData.setDistance(data.getDistance());
            StepEvent tmp = new StepEvent(MSG_SERVICE_DATA, data);
            EventBus.getDefault().post(tmp);
        }
    };

    public void bindService(Context context) {
        // 建立连接
        initConnection();
        // The action plus setPackage limits the bind to a service in this app's own package;
        // BIND_AUTO_CREATE starts the service if it is not running.
        Intent intent = new Intent("com.cmcc.ishang.lib.step.detector.StepService.ACTION");
        intent.setPackage(context.getPackageName());
        context.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    public void exitService(Context context) {
        // 解绑
        try {
            if (mService != null) {
                // A RemoteException here is only printed, and unbinding still goes ahead.
                mService.unregisterCallback(mCallback);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (mConnection != null) {
            context.unbindService(mConnection);
            // Nulling the connection makes a second exitService call skip unbindService, which
            // throws for a connection that is no longer bound.
            mConnection = null;
        }
    }

    /**
     * 当天的24小时
     * 
     * @param context
     */
    public List<DataStructPerSecond> getTodayData(Context context) {
        // 24 empty buckets indexed by hour of day, so the result always has 24 entries even when
        // there are no records.
        List<DataStructPerSecond> todayData = new ArrayList<DataStructPerSecond>();
        for (int i = 0; i < 24; i++) {
            todayData.add(new DataStructPerSecond());
        }
        // 当天的
        Calendar calendar = Calendar.getInstance();
        // Local midnight today, to the second; start and end are epoch seconds spanning 24 hours.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // 24 hour
        long start = (calendar.getTimeInMillis()) / 1000;
        long end = start + 24 * 60 * 60;
        List<DataStructPerSecond> tmp = StepDetailDao.getInstance().queryDetailByDate(context, start, end);
        // A null query result yields the 24 empty buckets.
        if(tmp == null){
            return todayData;
        }
        for (DataStructPerSecond i : tmp) {
            // Timestamps are in seconds, so they are scaled to milliseconds; a record at 14:25
            // local time is passed to add on bucket 14.
            Date dt = new Date(i.getTimestamp() * 1000L);
            todayData.get(dt.getHours()).add(i);
        }
        return todayData;
    }

    /**
     * 同步近30天的数据
     * 
     */
    public void syncDatabaseFromNet(final Context context, String patientId, String userphone,
            String pass) {
        netMonthData = new ArrayList<DataStructPerSecond>();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // 当前
        Calendar calendar = Calendar.getInstance();
        // The range runs from 30 days ago to today as yyyy-MM-dd strings. It is posted with the
        // credentials and a 60-second timeout, and the response handler receives this model,
        // patientId and context.
        String endday = df.format(calendar.getTime());
        // 30 days
        calendar.add(Calendar.DATE, -30);
        String startday = df.format(calendar.getTime());
        RequestParams params = new RequestParams();
        params.put("userphone", userphone);
        params.put("password", pass);
        params.put("patientId", patientId);
        params.put("startday", startday);
        params.put("endday", endday);
        AsyncHttpClient client = HttpClientFactory.createClient(context);
        client.setTimeout(60000);
        client.post(ApiUrls.querySimpleDataByDateUrl, params, new StepFragmentModelResponseHandler(this, patientId, context));
    }

    /**
     * Sends the same request as syncDatabaseFromNet; only the response handler differs.
     */
    public void syncDatabaseFromNetOld(final Context context, String patientId, String userphone,
            String pass) {
        netMonthData = new ArrayList<DataStructPerSecond>();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // 当前
        Calendar calendar = Calendar.getInstance();
        String endday = df.format(calendar.getTime());
        // 30 days
        calendar.add(Calendar.DATE, -30);
        String startday = df.format(calendar.getTime());
        RequestParams params = new RequestParams();
        params.put("userphone", userphone);
        params.put("password", pass);
        params.put("patientId", patientId);
        params.put("startday", startday);
        params.put("endday", endday);
        AsyncHttpClient client = HttpClientFactory.createClient(context);
        client.setTimeout(60000);
        client.post(ApiUrls.querySimpleDataByDateUrl, params, new StepDataSyncCallback(this, context));
    }

    /**
     * 本地历史数据
     * 
     * @param context
     * @param patientId
     */
    public List<DataStructPerSecond> getWeekData(Context context, String patientId) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // Today's slot is keyed to midnight today, so it lands in the last index below.
        currentData.setTimestamp((calendar.getTimeInMillis() / 1000));
        // 从今天向前补7天
        calendar.add(Calendar.DATE, -1);
        long end = (calendar.getTimeInMillis() / 1000);
        calendar.add(Calendar.DATE, -5);
        long start = (calendar.getTimeInMillis() / 1000);
        List<DataStructPerSecond> result = readDbRecord(context, patientId, start, end);
        result.add(currentData);
        // 构建7天的db数据
        List<DataStructPerSecond> weekData = new ArrayList<DataStructPerSecond>();
        for (int i = 0; i < 7; i++) {
            weekData.add(new DataStructPerSecond());
        }

        // 遍历填数据
        for (DataStructPerSecond temp : result) {
            // 相对的天数位置
            int stub = (int) ((temp.getTimestamp() - start) / (24 * 60 * 60));
            if (stub < 0 || stub >= 7) {
                continue;
            }
            weekData.set(stub, temp);
        }
        return weekData;
    }

    public String getXWeekArray() {
       
        // Seven MM-dd labels from six days ago through today, matching the seven slots of
        // getWeekData; the last loop pass leaves a trailing comma that deleteCharAt removes.
        SimpleDateFormat df = new SimpleDateFormat("MM-dd");
        StringBuilder sb = new StringBuilder();

        // 向前补 7 day
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -6);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        sb.append("[");
        for (int i = 0; i < 7; i++) {
          String date = df.format(calendar.getTime());
            sb.append("'").append(date).append("',");
            calendar.add(Calendar.DATE, 1);
        }
        sb.deleteCharAt(sb.length() - 1);
        sb.append("]");
        return sb.toString();
    }

    public String getXMonthArray() {
        Date date;
        SimpleDateFormat df = new SimpleDateFormat("MM-dd");
        StringBuilder sb = new StringBuilder();

        // 向前补 30 day
        Calendar calendar = Calendar.getInstance();
        // Thirty-one labels from 30 days ago through today, matching the 31 slots of getMonthData.
        calendar.add(Calendar.DATE, -30);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        sb.append("[");
        for (int i = 0; i < 31; i++) {
            date = calendar.getTime();
            sb.append("'").append(df.format(date)).append("',");
            calendar.add(Calendar.DATE, 1);
        }
        sb.deleteCharAt(sb.length() - 1);
        sb.append("]");
        return sb.toString();
    }
    /**
     * 本地历史数据
     * 
     * @param context
     * @param patientId
     */
    public List<DataStructPerSecond> getMonthData(Context context, String patientId) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        currentData.setTimestamp((calendar.getTimeInMillis() / 1000));
        // 从今天向前补31天
        calendar.add(Calendar.DATE, -1);
        long end = (calendar.getTimeInMillis() / 1000);
        calendar.add(Calendar.DATE, -29);
        long start = (calendar.getTimeInMillis() / 1000);
        List<DataStructPerSecond> result = readDbRecord(context, patientId, start, end);
        result.add(currentData);
        // 构建31天的db数据
        List<DataStructPerSecond> monthData = new ArrayList<DataStructPerSecond>();
        for (int i = 0; i < 31; i++) {
            monthData.add(new DataStructPerSecond());
        }

        // 遍历填数据
        for (DataStructPerSecond temp : result) {
            // 相对的天数位置
            int stub = (int) ((temp.getTimestamp() - start) / (24 * 60 * 60));
            if (stub < 0 || stub >= 31) {
                continue;
            }
            monthData.set(stub, temp);
        }
        return monthData;
    }

    /**
     * 读取本地数据库记录
     * 
     * @param context
     */
    private List<DataStructPerSecond> readDbRecord(Context context, String patientId, long start, long end) {
        // Maps each StepInfo row to a DataStructPerSecond. lv2, lv3 and lv4 go into duration,
        // heart rate and speed, the fields the intensity charts read.
        List<DataStructPerSecond> weekData = new ArrayList<DataStructPerSecond>();
        StepDao db = new StepDao(context);
        List<StepInfo> result = db.findSteps(patientId, start, end);
        for (int i = 0; i < result.size(); i++) {
            DataStructPerSecond tempData = new DataStructPerSecond();
            tempData.setTimestamp(result.get(i).getDate());
            tempData.setDistance(result.get(i).getDistance());
            tempData.setState(result.get(i).getState());
            tempData.setStepCount(result.get(i).getStep());
            tempData.setDuration(result.get(i).getLv2());
            tempData.setHeartRate(result.get(i).getLv3());
            tempData.setSpeed(result.get(i).getLv4());
            weekData.add(tempData);
        }
        return weekData;
    }

    /**
     * Keeps the netMonthData entries whose timestamp lies within start..end, with both ends
     * inclusive.
     */
    private List<DataStructPerSecond> readNetRecord(Context context, long start, long end) {
        List<DataStructPerSecond> netData = new ArrayList<DataStructPerSecond>();
        if (netMonthData == null || netMonthData.size() <= 0) {
            return netData;
        }
        // 服务器范围内
        for (int i = 0; i < netMonthData.size(); i++) {
            if (netMonthData.get(i).getTimestamp() < start) {
                continue;
            }
            if (netMonthData.get(i).getTimestamp() > end) {
                continue;
            }
            netData.add(netMonthData.get(i));
        }
        return netData;
    }

    
    public void initConnection(){
        // Creates a fresh connection on each bind; exitService releases it and nulls it.
        mConnection = new StepServiceConnection(this);
    }




}
