/*
 * Loads the trend summary page into the blood glucose log fragment's WebView. The URL is built
 * from the base URL with the phone number, password and user id as query parameters.
 */
package com.he.chronicmanagement.fragment;

import android.net.Uri;

import com.he.chronicmanagement.network.ApiUrls;

class LogWebLoadTask implements Runnable {
    final BloodGlucoseLogFragment fragment;

    LogWebLoadTask(BloodGlucoseLogFragment bloodglucoselogfragment) {
        fragment = bloodglucoselogfragment;
    }

    @Override
    public void run() {
        // Uri.encode escapes phone and password so characters such as & or = cannot split the
        // query; the id is appended as it is.
        fragment.webview.loadUrl((new StringBuilder(String.valueOf(ApiUrls.trendSummaryUrl))).append("phone=").append(Uri.encode(fragment.phoneNum)).append("&password=").append(Uri.encode(fragment.psw)).append("&id=").append(fragment.mUserInfo.getUserID()).toString());
    }
}
