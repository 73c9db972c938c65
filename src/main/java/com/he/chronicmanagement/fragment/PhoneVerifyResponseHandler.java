/*
 * Reads status and message from the server reply to a phone verification request. SUCCESS shows
 * the message and calls verifySucceed; any other status shows only the message. A network failure
 * shows the fixed network error text instead.
 */
package com.he.chronicmanagement.fragment;

import com.he.chronicmanagement.R;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports the phone verification result and always stops the waiting state.
 */
class PhoneVerifyResponseHandler extends TextHttpResponseHandler
{

    final PhoneVerifyFragment fragment;

    @Override
    public void onFailure(int i, Header aheader[], String s, Throwable throwable)
    {
        fragment.toast(fragment.getString(R.string.network_errors));
        fragment.cancelWaitingVerify();
    }

    @Override
    public void onSuccess(int i, Header aheader[], String s)
    {
        JSONObject json;
        String status;
        String message;
        try
        {
            json = new JSONObject(s);
            status = json.getString("status");
            // Both fields are read before status is checked, so a reply without a message is
            // treated as an error even when its status is SUCCESS.
            message = json.getString("message");
        }
        catch (JSONException jsonexception)
        {
            // If status or message is missing, the failure message is shown and waiting is cancelled.
            jsonexception.printStackTrace();
            fragment.toast(fragment.getString(R.string.network_errors));
            fragment.cancelWaitingVerify();
            return;
        }
        if ("SUCCESS".equals(status))
        {
            fragment.toast(message);
            // verifySucceed runs before cancelWaitingVerify, so the success step happens while the
            // page is still waiting.
            fragment.verifySucceed();
            fragment.cancelWaitingVerify();
        } else
        {
            fragment.toast(message);
            fragment.cancelWaitingVerify();
        }
    }

    PhoneVerifyResponseHandler(PhoneVerifyFragment phoneverifyfragment)
    {
        fragment = phoneverifyfragment;
    }
}
