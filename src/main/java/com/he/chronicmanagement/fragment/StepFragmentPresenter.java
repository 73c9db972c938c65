/*
 * Sits between StepFragment and StepFragmentModel. It turns the model's day, week and month lists
 * into bracketed string arrays for the page's chart functions, and forwards live service data to
 * the view. initService binds the service and registers for StepEvent; exitService undoes both, so
 * the two calls go in pairs. Week and month data and their axis labels are cached after the first
 * request, while today's hourly data is read afresh on each call.
 */
package com.he.chronicmanagement.fragment;

import android.content.Context;

import com.cmcc.ishang.lib.step.DataStructPerSecond;
import com.he.chronicmanagement.bean.StepEvent;
import com.he.chronicmanagement.util.LogUtils;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.List;

public class StepFragmentPresenter {


    private StepFragmentModel mModel;
    private StepFragmentView mView;

    private Context mContext;
    private String xWeekArray;
    private String xMonthArray;
    private List<DataStructPerSecond> todayData;
    private List<DataStructPerSecond> weekData;
    private List<DataStructPerSecond> monthData;

    private String patientId;
    /**
     * Fixed hour labels 00 to 23, one per bucket of getTodayData.
     */
    private final String X_TODAY_ARRAY = "['00','01', '02', '03', '04', '05', '06', '07', '08', '09', '10', '11', '12', '13', '14', '15', '16', '17', '18', '19', '20', '21', '22', '23']";

    public StepFragmentPresenter(StepFragmentView stepFragment ,String patientId){
        mModel = new StepFragmentModel();
        this.mView = stepFragment;
        // The view's activity is taken once here and used for every database and service call.
        mContext = mView.getContext();
        this.patientId = patientId;;
        LogUtils.logMessage("patient_id : " + patientId);
    }


    /**
     * Starting at DONUTFREQ makes the first data event (count 101) redraw the donut at once and
     * reset to 0; after that the donut is redrawn on every 100th event.
     */
    private int donutCnt = 100;  // 初始化可以刷一次，便于用线下数据刷一下指针位置
    private static final int DONUTFREQ = 100;
	 /**
	  * One decimal place: a duration of 90 divided by 60 becomes "1.5".
	  */
	 DecimalFormat df = new DecimalFormat("0.0");

    public void initService() {
        mModel.bindService(mContext);
        EventBus.getDefault().register(this);
    }

    public void exitService() {
        mModel.exitService(mContext);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Empty; syncing runs through syncDatabase.
     */
    public void syncDataFromNet(){

    }

    /**
     * x轴的数组字符串 0-23小时
     */
    public String getXTodayArray() {
        return X_TODAY_ARRAY;
    }

    public String getXWeekArray(){
        // Cached for the presenter's lifetime, so the labels keep the days they had when first
        // built.
        if(xWeekArray == null){
            xWeekArray = mModel.getXWeekArray();
        }
        return xWeekArray;
    }

    public String getXMonthArray(){
        if(xMonthArray == null){
            xMonthArray = mModel.getXMonthArray();
        }
        return xMonthArray;
    }

    /**
     * 主动取数据库
     */
    public String getTodayStep() {
        // Re-read on every call so the hourly chart follows live data, giving e.g. "[0,0,...,350]"
        // with 24 values.
        todayData = mModel.getTodayData(mContext);
        StringBuilder sb = new StringBuilder();
        sb.append('[');
        for (DataStructPerSecond temp : todayData) {
            sb.append(temp.getStepCount());
            sb.append(",");
        }
        // There are always 24 entries, so the character removed is the trailing comma.
        sb.deleteCharAt(sb.length() - 1);
        sb.append(']');
        return sb.toString();
    }

    /**
     * 主动取数据库
     */
    public String getWeekStep() {
        // Read once and kept. Its last slot is the model's currentData object, so today's count
        // still moves with live updates.
        if(weekData == null){
            weekData = mModel.getWeekData(mContext,patientId);
        }
        StringBuilder sb = new StringBuilder();
        sb.append('[');
        for (DataStructPerSecond temp : weekData) {
            sb.append(temp.getStepCount());
            sb.append(",");
        }
        sb.deleteCharAt(sb.length() - 1);
        sb.append(']');
        return sb.toString();
    }

    /**
     * 局部强度
     */
    public String[] getTodayIntensity(){
        String []result = new String[3];
        todayData = mModel.getTodayData(mContext);
        StringBuilder sbD = new StringBuilder();
        StringBuilder sbH = new StringBuilder();
        StringBuilder sbS = new StringBuilder();
        sbD.append('[');
        sbH.append('[');
        sbS.append('[');
        DataStructPerSecond temp;
        float tempF ;
        // Builds three parallel per-hour arrays for duration, heart rate and speed, each divided
        // by 60 and formatted to one decimal.
        for (int i = 0; i < todayData.size(); i++) {
            temp = todayData.get(i);
            tempF = temp.getDuration();
            sbD.append(df.format(tempF/60.0F));
            sbD.append(",");
            tempF = temp.getHeartRate();
            sbH.append(df.format(tempF/60.0F));
            sbH.append(",");
            tempF = temp.getSpeed();
            sbS.append(df.format(tempF/60.0F));
            sbS.append(",");
        }
        sbD.deleteCharAt(sbD.length() - 1);
        sbD.append(']');
        sbH.deleteCharAt(sbH.length() - 1);
        sbH.append(']');
        sbS.deleteCharAt(sbS.length() - 1);
        sbS.append(']');
        result[0] = sbD.toString();
        result[1] = sbH.toString();
        result[2] = sbS.toString();
        return result;
    }

    /**
     * 局部强度
     */
    public String[] getWeekIntensity(){
        String []result = new String[3];
        // Shares the cached weekData with getWeekStep, so both week charts show the same snapshot.
        if(weekData == null){
            weekData = mModel.getWeekData(mContext,patientId);
        }
        StringBuilder sbD = new StringBuilder();
        StringBuilder sbH = new StringBuilder();
        StringBuilder sbS = new StringBuilder();
        sbD.append('[');
        sbH.append('[');
        sbS.append('[');
        DataStructPerSecond temp;
        float tempF ;
        for (int i = 0; i < weekData.size(); i++) {
            temp = weekData.get(i);
            tempF = temp.getDuration();
            sbD.append(df.format(tempF/60.0F));
            sbD.append(",");
            tempF = temp.getHeartRate();
            sbH.append(df.format(tempF/60.0F));
            sbH.append(",");
            tempF = temp.getSpeed();
            sbS.append(df.format(tempF/60.0F));
            sbS.append(",");
        }
        sbD.deleteCharAt(sbD.length() - 1);
        sbD.append(']');
        sbH.deleteCharAt(sbH.length() - 1);
        sbH.append(']');
        sbS.deleteCharAt(sbS.length() - 1);
        sbS.append(']');
        result[0] = sbD.toString();
        result[1] = sbH.toString();
        result[2] = sbS.toString();
        return result;
    }

    /**
     * 局部强度
     */
    public String[] getMonthIntensity(){
        String []result = new String[3];
        if(monthData == null){
            monthData = mModel.getMonthData(mContext,patientId);
        }
        StringBuilder sbD = new StringBuilder();
        StringBuilder sbH = new StringBuilder();
        StringBuilder sbS = new StringBuilder();
        sbD.append('[');
        sbH.append('[');
        sbS.append('[');
        DataStructPerSecond temp;
        float tempF ;
        for (int i = 0; i < monthData.size(); i++) {
            temp = monthData.get(i);
            tempF = temp.getDuration();
            sbD.append(df.format(tempF/60.0F));
            sbD.append(",");
            tempF = temp.getHeartRate();
            sbH.append(df.format(tempF/60.0F));
            sbH.append(",");
            tempF = temp.getSpeed();
            sbS.append(df.format(tempF/60.0F));
            sbS.append(",");
        }
        sbD.deleteCharAt(sbD.length() - 1);
        sbD.append(']');
        sbH.deleteCharAt(sbH.length() - 1);
        sbH.append(']');
        sbS.deleteCharAt(sbS.length() - 1);
        sbS.append(']');
        result[0] = sbD.toString();
        result[1] = sbH.toString();
        result[2] = sbS.toString();
        return result;
    }

    /**
     * 同步数据库的数据，需要和后台同步的时候调用
     */
    public void syncDatabase(String patientId,String userphone , String pass) {
        // The patientId passed here is the one used for the request, not the one given to the
        // constructor.
        mModel.syncDatabaseFromNet(mContext, patientId, userphone, pass);
    }

    /**
     * 月 数据， 31 天补齐
     */
    public String getMonthStep(){
        // Cached like weekData; it holds 31 values with today last.
        if(monthData == null){
            monthData = mModel.getMonthData(mContext,patientId);
        }
        StringBuilder sb = new StringBuilder();
        sb.append('[');
        for (DataStructPerSecond temp : monthData) {
            sb.append(temp.getStepCount());
            sb.append(",");
        }
        sb.deleteCharAt(sb.length() - 1);
        sb.append(']');
        return sb.toString();
    }

    /**
     * 在UI线程接收计步服务的结果
     */
    public void onEventMainThread(StepEvent event) {
        // Runs on the UI thread through EventBus, and start and stop events are ignored. Every
        // data event refreshes the brief numbers; the donut is redrawn only when donutCnt reaches
        // DONUTFREQ.
        if (event.getMsg() == StepFragmentModel.MSG_SERVICE_DATA) {
            mView.setCurrentData(event.getData());
            donutCnt++;
            if(donutCnt >= DONUTFREQ){
            	mView.setCurrentDonut(event.getData());
            	donutCnt = 0;
            }

        }
    }

    /**
     * 获取 当天步数
     */
    public int getDayStep() {
        // Sum of the 24 hourly step counts, read fresh from the database.
        List<DataStructPerSecond> tmpData = mModel.getTodayData(mContext);
        int result = 0;
        for (int i = 0; i < tmpData.size(); i++) {
            result += tmpData.get(i).getStepCount();
        }
        return result;
    }

}
