/*
 * Receives the reply to a diet counsel request from the main page. A successful body is only
 * written to the log after a COUNSELDIET prefix, and failures are ignored.
 */
package com.he.chronicmanagement.fragment;

import org.apache.http.Header;

import com.he.chronicmanagement.util.LogUtils;
import com.loopj.android.http.TextHttpResponseHandler;

class CounselDietResponseHandler extends TextHttpResponseHandler
{

    final MainFragment fragment;

    @Override
    public void onFailure(int i, Header aheader[], String s, Throwable throwable)
    {
    }

    @Override
    public void onSuccess(int i, Header aheader[], String s)
    {
        LogUtils.logMessage((new StringBuilder("COUNSELDIET")).append(s).toString());
    }

    CounselDietResponseHandler(MainFragment mainfragment)
    {
        fragment = mainfragment;
    }
}
