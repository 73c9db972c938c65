package com.he.chronicmanagement.fragment;

import android.widget.Toast;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows today's total food calories from the JSON response on the main screen.
 */
class TotalCalorieResponseHandler extends TextHttpResponseHandler
{

    final MainFragment fragment;

    /**
     * This overload leaves the view unchanged.
     */
    @Override
    public void onFailure(int i, Header aheader[], String s, Throwable throwable)
    {
    }

    @Override
    public void onSuccess(int i, Header aheader[], String s)
    {
        try
        {
            JSONObject jsonobject = new JSONObject(s);
            String s1 = jsonobject.getString("status");
            if ("SUCCESS".equals(s1))
            {
                String s2 = jsonobject.getString("totalFoodCalorie");
                // Only the exact text "0.0" shows as "--". "0" or "0.00" still get the unit
                // suffix.
                if ("0.0".equals(s2))
                    s2 = "--";
                else
                    s2 = (new StringBuilder(String.valueOf(s2))).append("\u5343\u5361").toString();
                fragment.tx_main_eat_in.setText(s2);
            } else
            {
                String s4 = jsonobject.getString("message");
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(fragment.getActivity(), s4, 0).show();
            }
        }
        catch (JSONException jsonexception)
        {
            // A missing key or malformed body is only logged, and the label keeps its old text.
            jsonexception.printStackTrace();
        }
    }

    TotalCalorieResponseHandler(MainFragment mainfragment)
    {
        fragment = mainfragment;
    }
}
