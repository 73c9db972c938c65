/*
 * Handles the server's text reply: a network failure shows the net_error string, a body whose
 * status is SUCCESS shows a toast and finishes the hosting activity, and any other status shows
 * the server's message.
 */
package com.he.chronicmanagement.fragment;

import com.he.chronicmanagement.R;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class FoodLogDeleteResponseHandler extends com.loopj.android.http.TextHttpResponseHandler {
   final FoodAddLogFragment fragment;

   FoodLogDeleteResponseHandler(FoodAddLogFragment fragment2) {
      fragment = fragment2;
   }

   public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
      fragment.toast(fragment.getString(R.string.net_error));
   }

   public void onSuccess(int statusCode, Header[] headers, String responseString) {
      try {
         JSONObject jsonObject = new JSONObject(responseString);
         if ("SUCCESS".equals(jsonObject.getString("status"))) {
            fragment.toast("已删除");
            fragment.getActivity().finish();
         } else {
            String message = jsonObject.getString("message");
            fragment.toast(message);
         }
      } catch (JSONException e) {
         // JSON that fails to parse or lacks a field is only logged, so no toast appears in that
         // case.
         e.printStackTrace();
      }
   }
}
