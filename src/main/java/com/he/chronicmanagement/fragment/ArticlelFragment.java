/*
 * Shows an article in a WebView. It loads the hosting activity's "url" intent extra only when the
 * scheme is http or https, and with no network it shows a refresh layout instead. The base class
 * sets up the WebView, and getCustomTag supplies this layout's id as the refresh key.
 */
package com.he.chronicmanagement.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.he.chronicmanagement.R;
import com.he.chronicmanagement.util.NetworkUtil;

public class ArticlelFragment extends BaseWebViewFragment {

    WebView webview;
    String url;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            View parent = inflater.inflate(R.layout.loading_failed_needrefresh, container, false);

            return parent;
        }


        View parent = inflater.inflate(R.layout.article_detailginfo, container, false);
        webview = findWebViewById(parent);
        url = getActivity().getIntent().getStringExtra("url");
        if (null != url && isWebUrl(url)) {
            webView.loadUrl(url);
        }


        return parent;
    }


    private static boolean isWebUrl(String url) {
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }


    @Override
    public int getCustomTag() {
        return R.layout.article_detailginfo;
    }


    /**
     * Called from page JavaScript; the task is posted to the WebView so it runs on the view's
     * thread.
     */
    @Override
    @JavascriptInterface
    public void freshNativePage() {
        webview.post(new ArticleLoadTask(this));
    }
}
