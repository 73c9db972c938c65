/*
 * Dispatches loading-screen messages by their what code to the activity's next step.
 */
package com.he.chronicmanagement;

import android.os.Handler;
import android.os.Message;

/**
 * 初始化启动页结果消息处理
 */
class LoadingHandler extends Handler {

    final LoadingActivity loadingActivity;

    LoadingHandler(LoadingActivity loadingActivity) {
        this.loadingActivity = loadingActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes 0 and 10 both go to initData; 1 and 2 both start the download but set
        // loginRequired to true and false; any other code is ignored.
        switch (msg.what){
            case 0:
                loadingActivity.initData();
                break;
            case 10:
                loadingActivity.initData();
                break;
            case 1:
                loadingActivity.loginRequired = true;
                loadingActivity.startDownload();
                break;
            case 2:
                loadingActivity.loginRequired = false;
                loadingActivity.startDownload();
                break;
        }
    }
}
