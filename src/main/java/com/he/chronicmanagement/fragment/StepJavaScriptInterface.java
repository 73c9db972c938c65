/*
 * Bridge object the page calls as "demo". It reports the layout height and switches the chart
 * between steps and intensity, or between time ranges, redrawing only when the choice changes.
 * Calls arrive on the WebView's bridge thread, and updateChart posts its JavaScript back to the UI
 * thread.
 */
package com.he.chronicmanagement.fragment;

import android.webkit.JavascriptInterface;

import com.baidu.mobstat.StatService;

public class StepJavaScriptInterface{
    final StepFragment fragment;

    public StepJavaScriptInterface(StepFragment fragment) {
        this.fragment = fragment;
    }

    // 从网页主动拿
    @JavascriptInterface
    public int getWindowHeight() {
        return fragment.layoutHeight;
    }

    @JavascriptInterface
    public void clickOnAndroid(int clickIndex) {
        // 0 selects steps and 1 selects intensity; other values are ignored. The intensity click
        // is sent to StatService even when intensity is already shown.
        if (clickIndex == 0) {
            // 步数
            if (!fragment.mShowStep) {
                fragment.mShowStep = true;
                fragment.updateChart();
            }
        } else if (clickIndex == 1) {
            // 强度
            StatService.onEvent(fragment.getActivity(), "record_exercise_intensity", "日志-运动日志-强度");
            if (fragment.mShowStep) {
                fragment.mShowStep = false;
                fragment.updateChart();
            }
        }
    }

    @JavascriptInterface
    public void clickTimeSwitch(int state) {
        // The state is stored as given; values other than 0, 1 and 2 make updateChart draw
        // nothing.
        if (fragment.mShowState != state) {
            fragment.mShowState = state;
            fragment.updateChart();
        }
    }
}
