/*
 * Base for fragments that host a WebView. findWebViewById wires the layout's webview and progress
 * bar and turns on JavaScript, DOM storage, and app cache and database storage under app-private
 * directories. It also installs BaseWebViewClient. onCustomResume checks a flag in the "config"
 * preferences keyed by the subclass's getCustomTag() and reloads the page once when it is set.
 * findWebViewById must run before onCustomResume, which uses webView.
 */
package com.he.chronicmanagement.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.he.chronicmanagement.R;

public abstract class BaseWebViewFragment extends Fragment {


    protected WebView webView;
    protected ProgressBar progressBar;
    public static final int LOADFAILED=19;

    @SuppressLint("JavascriptInterface")
    protected WebView findWebViewById(View content) {


        webView = (WebView) content.findViewById(R.id.webview);
        progressBar = (ProgressBar) content.findViewById(R.id.webview_progress_bar);
        WebSettings setting = webView.getSettings();
        webView.setHapticFeedbackEnabled(true);
        setting.setJavaScriptEnabled(true);
        setting.setDomStorageEnabled(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setAllowFileAccess(true); // 允许访问文件
        setting.setAppCacheEnabled(true); //设置可以使用缓存
        setting.setAppCachePath(getActivity().getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        setting.setDatabaseEnabled(true); //设置可以使用数据库
        setting.setDatabasePath(getActivity().getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
        webView.requestFocus();
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new BaseWebViewClient(this));
        return webView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The key is the decimal text of getCustomTag(). The flag is cleared before reloading, so one
     * request causes one reload.
     */
    public void onCustomResume() {
        super.onResume();

        SharedPreferences sharedPreferences = getSharedPreferences();
        boolean needrefresh = sharedPreferences.getBoolean(getCustomTag() + "", false);
        if (needrefresh) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(getCustomTag() + "", false);
            editor.commit();

            // Under LOAD_CACHE_ELSE_NETWORK the mode is switched to LOAD_DEFAULT around reload so
            // the page is fetched again, then restored. Any other mode gets no reload, but the
            // flag is still cleared.
            switch (webView.getSettings().getCacheMode()) {
                case WebSettings.LOAD_DEFAULT:
                    webView.reload();
                    break;
                case WebSettings.LOAD_CACHE_ELSE_NETWORK:
                    webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                    webView.reload();
                    webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                    break;
            }
        }
    }



    protected SharedPreferences getSharedPreferences() {
        return getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
    }


    public abstract int getCustomTag();

    public abstract void freshNativePage();

    /**
     * Hook for subclasses; the default does nothing.
     */
    public void onPageLoadFinished() {
    }
}
