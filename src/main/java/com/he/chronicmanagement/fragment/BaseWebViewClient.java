/*
 * Drives page loading for a BaseWebViewFragment. Links open inside the same WebView. From page
 * start to page finish the web view is hidden behind the progress bar, and when a page finishes
 * the fragment's onPageLoadFinished hook runs.
 */
package com.he.chronicmanagement.fragment;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class BaseWebViewClient extends WebViewClient {

    final BaseWebViewFragment fragment;

    BaseWebViewClient(BaseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        fragment.webView.setVisibility(View.INVISIBLE);
        fragment.progressBar.setVisibility(View.VISIBLE);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        fragment.progressBar.setVisibility(View.INVISIBLE);
        fragment.webView.setVisibility(View.VISIBLE);
        fragment.onPageLoadFinished();
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        // Loading the bundled error page starts a new load, so the start and finish callbacks
        // above run again for it.
        fragment.webView.loadUrl("file:///android_asset/error.html");
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                   SslError error) {
        // Cancelling stops the load on any certificate error, and no error page is loaded for that
        // case.
        handler.cancel();
    }

}
