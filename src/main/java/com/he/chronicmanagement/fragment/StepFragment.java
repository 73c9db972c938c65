/*
 * Shows step statistics in a local HTML page inside a WebView and pushes live pedometer data into
 * it. onCreateView creates a StepFragmentPresenter, which binds the step service and starts a
 * 30-day network sync. As data arrives, the presenter calls back setCurrentData and
 * setCurrentDonut. Each update is sent to the page as a javascript: URL loaded into the WebView.
 * The page calls back through StepJavaScriptInterface, which flips mShowStep or mShowState and
 * calls updateChart to redraw the detail chart for the chosen view.
 */
package com.he.chronicmanagement.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.cmcc.ishang.lib.step.DataStructPerSecond;
import com.he.chronicmanagement.R;
import com.he.chronicmanagement.callback.UserInfoProvider;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 计步
 *
 */
public class StepFragment extends BaseWebViewFragment implements StepFragmentView {
    /**
     * Values of mShowState. clickTimeSwitch assigns the page's number directly, so 0, 1 and 2 must
     * match what the page sends.
     */
    private static final int STATE_TODAY = 0;
    private static final int STATE_WEEK = 1;
    private static final int STATE_MONTH = 2;
    private UserInfoProvider userinfo;
    private StepFragmentPresenter presenter;

    private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    public WebView webview;
    // 当前显示成步数还是强度
    boolean mShowStep = false;
    // 当前显示的时间范围：今天、本周或本月
    int mShowState = STATE_TODAY;
    // 是否已设置过 donut 数据
    private boolean isFirstSetDonut = false;
    /**
     * Holds the first donut data seen so onPageLoadFinished can replay it; later calls do not
     * replace it.
     */
    private DataStructPerSecond tmpDonutdata;

    /**
     * Package-visible so other classes in this package can set them; the page reads layoutHeight
     * through getWindowHeight.
     */
    boolean isMeasured = false;
    int layoutHeight = 0;

    @SuppressLint("JavascriptInterface")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The hosting activity must implement UserInfoProvider, otherwise this cast throws
        // ClassCastException.
        userinfo = (UserInfoProvider) getActivity();

        View view = inflater.inflate(R.layout.activity_step_stats, container, false);
        webview = findWebViewById(view);
        webview.getViewTreeObserver().addOnPreDrawListener(new StepFragmentPreDrawListener(this));


        // The presenter reads getContext() in its constructor, so it has to be built here, once
        // the fragment has an activity.
        presenter = new StepFragmentPresenter(this, String.valueOf(userinfo.getUserInfo().getUserID()));
        // 与计步服务建立连接，数据会从StepEvent中传上来
        presenter.initService();

        presenter.syncDatabase(userinfo.getUserInfo().getUserID() + "",
                userinfo.getUserInfo().getPhoneNum(), userinfo.getUserInfo().getPassword());

        // The bridge named "demo" is added and the page loaded here only if isMeasured is already
        // true at this point.
        if(isMeasured){
            webView.addJavascriptInterface(new StepJavaScriptInterface(this), "demo");
            webView.loadUrl("file:///android_asset/phonestep/stepstats.html");
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds the step service and unregisters the presenter from EventBus, so no further step
        // events reach this view after it is torn down.
        presenter.exitService();
    }

    @Override
    public int getCustomTag() {
        return hashCode();
    }


    // 'freshNativePage'函数供页面调用，刷新数据
    @Override
    @JavascriptInterface
    public void freshNativePage() {
        // The page calls this on the WebView's bridge thread, so the reload is posted to run on
        // the UI thread.
        webview.post(new StepFragmentReloadTask(this));
    }

    /**
     * 向页面传入当前数据：日期、步数、卡路里、距离
     *
     * @param data current second data
     */
    @Override
    public void setCurrentData(DataStructPerSecond data) {
        // Builds javascript:set_brief_data("<today as yyyy-MM-dd>",<steps>,<calories>,<distance>);
        // the distance is cast to int, so 870.9 becomes 870.
        String today =df.format(new Date());
        StringBuilder sb = new StringBuilder();
        sb.append("javascript:set_brief_data(");
        sb.append("\"").append(today).append("\",");
        sb.append(data.getStepCount()).append(",");
        sb.append(data.getCalories()).append(",");
        sb.append((int) data.getDistance()).append(")");
        webView.loadUrl(sb.toString());
    }

    private void runjsCode(String jsCode){
        // Posting keeps loadUrl on the UI thread even when updateChart runs from a JavaScript
        // bridge call.
        webView.post(new StepFragmentLoadUrlTask(this, jsCode));
    }

    /**
     * Picks draw_detail_steps or draw_detail_intensity by mShowStep, and today, week or month data
     * by mShowState; any other mShowState value draws nothing. The array strings use single quotes
     * inside, so wrapping them in double quotes keeps them valid JavaScript string literals. The
     * trailing number (2, 1 or 5) differs per range and is passed to the page unchanged.
     */
    final void updateChart() {
        if (mShowStep) {
            if (mShowState == STATE_TODAY) {
                StringBuilder sb = new StringBuilder();
                sb.append("javascript:draw_detail_steps(");
                sb.append("\"").append(presenter.getXTodayArray()).append("\",");
                sb.append("\"").append(presenter.getTodayStep()).append("\",");
                sb.append(2).append(")");
                runjsCode(sb.toString());
            } else if (mShowState == STATE_WEEK) {
                StringBuilder sb = new StringBuilder();
                sb.append("javascript:draw_detail_steps(");
                sb.append("\"").append(presenter.getXWeekArray()).append("\",");
                sb.append("\"").append(presenter.getWeekStep()).append("\",");
                sb.append(1).append(")");
                runjsCode(sb.toString());
            } else if (mShowState == STATE_MONTH) {
                StringBuilder sb = new StringBuilder();
                sb.append("javascript:draw_detail_steps(");
                sb.append("\"").append(presenter.getXMonthArray()).append("\",");
                sb.append("\"").append(presenter.getMonthStep()).append("\",");
                sb.append(5).append(")");
                runjsCode(sb.toString());
            }
        } else {
            if (mShowState == STATE_TODAY) {
                // Indexes 0, 1 and 2 hold the duration, heart-rate and speed series, already
                // divided by 60 and formatted by the presenter.
                String intensitys[] = presenter.getTodayIntensity();
                StringBuilder sb = new StringBuilder();
                sb.append("javascript:draw_detail_intensity(");
                sb.append("\"").append(presenter.getXTodayArray()).append("\",");
                sb.append("\"").append(intensitys[0]).append("\",");
                sb.append("\"").append(intensitys[1]).append("\",");
                sb.append("\"").append(intensitys[2]).append("\",");
                sb.append(2).append(")");
                runjsCode(sb.toString());
            } else if (mShowState == STATE_WEEK) {
                String intensitys[] = presenter.getWeekIntensity();
                StringBuilder sb = new StringBuilder();
                sb.append("javascript:draw_detail_intensity(");
                sb.append("\"").append(presenter.getXWeekArray()).append("\",");
                sb.append("\"").append(intensitys[0]).append("\",");
                sb.append("\"").append(intensitys[1]).append("\",");
                sb.append("\"").append(intensitys[2]).append("\",");
                sb.append(1).append(")");
                runjsCode(sb.toString());
            } else if (mShowState == STATE_MONTH) {
                String intensitys[] = presenter.getMonthIntensity();
                Log.i("getMonthIntensity",new StringBuilder(String.valueOf(intensitys[0]))
                        .append(intensitys[1]).append(intensitys[2]).toString());
                StringBuilder sb = new StringBuilder();
                sb.append("javascript:draw_detail_intensity(");
                sb.append("\"").append(presenter.getXMonthArray()).append("\",");
                sb.append("\"").append(intensitys[0]).append("\",");
                sb.append("\"").append(intensitys[1]).append("\",");
                sb.append("\"").append(intensitys[2]).append("\",");
                sb.append(5).append(")");
                runjsCode(sb.toString());
            }
        }
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void setCurrentDonut(DataStructPerSecond data) {
        // Only the first call records tmpDonutdata, so a page reload replays that first value, not
        // the latest.
        if (!isFirstSetDonut) {
            isFirstSetDonut = true;
            tmpDonutdata = data;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("javascript:draw_brief_donut(");
        sb.append(data.getDuration() + 0.1).append(",");
        sb.append(data.getHeartRate()).append(",");
        sb.append(data.getSpeed()).append(")");
        webView.loadUrl(sb.toString());

        // While the today view is shown, each donut update also redraws the hourly chart from the
        // database.
        if (mShowState == STATE_TODAY) {
            updateChart();
        }

    }

    @Override
    public void onPageLoadFinished() {
        // 页面加载完成后
        if (isFirstSetDonut) {
            // 设置donut 指针
            setCurrentDonut(tmpDonutdata);
        }
    }


    @Override
    public void setTodayData(DataStructPerSecond data) {

    }

    /**
     * Converts pixels to density-independent pixels, rounding to the nearest value: at density
     * 2.0, 101 px gives 50.5 + 0.5, which truncates to 51.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
