/*
 * Starts a login request and moves between screens. requestLogin posts the account, the password
 * and a version field with a five-second timeout. LoginResponseHandler, given the credentials and
 * the auto-login flag, later calls goToMainWithRedPoints or logoutToLogin. Each navigation method
 * starts its target screen and finishes the calling activity, which takes it off the back stack.
 */
package com.he.chronicmanagement.util;

import android.app.Activity;
import android.content.Intent;

import com.he.chronicmanagement.LoginActivity;
import com.he.chronicmanagement.MainActivity;
import com.he.chronicmanagement.network.ApiUrls;
import com.he.chronicmanagement.network.HttpClientFactory;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

public class LoginHelper {

    /**
     * 用手机登录
     */
    public static void loginWithPhone(Activity activity, String phoneNum, String password) {
        // Always passes isAutoLogin as true, so a failed request still opens MainActivity instead
        // of showing an error.
        requestLogin(activity, phoneNum, password, true);
    }

    public static void requestLogin(Activity activity, String account, String password, boolean isAutoLogin) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userphone", account);
        requestParams.put("password", password);
        requestParams.put("version", "2");
        AsyncHttpClient client = HttpClientFactory.createClient(activity);
        client.setTimeout(5000);
        client.post(ApiUrls.patientLoginUrl, requestParams,
                new LoginResponseHandler(isAutoLogin, activity, account, password));
    }

    /**
     * 清除当前账号数据, 返回登录界面
     */
    public static void logoutToLogin(Activity activity) {
        // Only the per-account "current" preferences are cleared; the "config" file keeps its
        // permission and guide state.
        PreferenceUtils.clearCurrentPreferences(activity);
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }

    /**
     * 进入MainActivity
     */
    public static void goToMain(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("LOGIN_CHANNEL", 1);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * 进入MainActivity
     */
    static void goToMainWithRedPoints(Activity activity, boolean hasRedPoints) {
        Intent intentMain = new Intent(activity, MainActivity.class);
        intentMain.putExtra("LOGIN_CHANNEL", 1);
        intentMain.putExtra("hasRedPoints", hasRedPoints);
        activity.startActivity(intentMain);
        activity.finish();
    }
}
