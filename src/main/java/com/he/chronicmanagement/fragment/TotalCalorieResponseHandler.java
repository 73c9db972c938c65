/*
 * Shows the total food calories from a server reply in the main page's intake text. Other statuses
 * show the server's message as a short toast, and network failures are ignored.
 */
package com.he.chronicmanagement.fragment;

import android.widget.Toast;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class TotalCalorieResponseHandler extends TextHttpResponseHandler
{

    final MainFragment fragment;

    @Override
    public void onFailure(int i, Header aheader[], String s, Throwable throwable)
    {
    }

    @Override
    public void onSuccess(int i, Header aheader[], String s)
    {
        try
        {
            JSONObject json = new JSONObject(s);
            String status = json.getString("status");
            if ("SUCCESS".equals(status))
            {
                String totalCalorie = json.getString("totalFoodCalorie");
                // The total is compared as text, so only the exact string 0.0 becomes the dash. A
                // value of 0 or 0.00 still gets the suffix; for example 1250.5 is shown as 1250.5
                // followed by the fixed suffix.
                if ("0.0".equals(totalCalorie))
                    totalCalorie = "--";
                else
                    totalCalorie = (new StringBuilder(String.valueOf(totalCalorie))).append("\u5343\u5361").toString();
                fragment.tx_main_eat_in.setText(totalCalorie);
            } else
            {
                String message = json.getString("message");
                Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        }
        catch (JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
    }

    TotalCalorieResponseHandler(MainFragment mainfragment)
    {
        fragment = mainfragment;
    }
}
