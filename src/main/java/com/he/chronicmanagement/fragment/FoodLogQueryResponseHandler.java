/*
 * Parses one page of food log records from the server's JSON reply and appends them to the
 * fragment's mfoodInfos. Each element of the result array becomes a FoodLogInfo; the whole list
 * then goes to the adapter and message 1 is sent to the fragment's mHandler. When the page is
 * short, the adapter learns where the list ends. Both callbacks clear threadFlag on each of their
 * branches, which lets the scroll listener ask for another page.
 */
package com.he.chronicmanagement.fragment;

import com.he.chronicmanagement.bean.FoodLogInfo;
import com.he.chronicmanagement.network.ApiUrls;
import com.he.chronicmanagement.util.ToastUtil;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FoodLogQueryResponseHandler extends com.loopj.android.http.TextHttpResponseHandler {

   final FoodLogFragment fragment;

   FoodLogQueryResponseHandler(FoodLogFragment fragment2) {
      fragment = fragment2;
   }

   public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
      fragment.threadFlag = false;
   }

   public void onSuccess(int statusCode, Header[] headers, String responseString) {
      JSONObject jsonObject;
      try {
         jsonObject = new JSONObject(responseString);
         String status = jsonObject.getString("status");
         if ("SUCCESS".equals(status)) {
            JSONArray result = jsonObject.getJSONArray("result");
            for (int i = 0; i < result.length(); i++) {
               JSONObject object = result.getJSONObject(i);
               FoodLogInfo foodLogInfo = new FoodLogInfo();
               // Server field names differ from the bean's: tasktime goes to time_record,
               // taskvalue to time_food, food_list to food_detail and calorie_use to calories.
               foodLogInfo.setTime_record(object.getString("tasktime"));
               foodLogInfo.setTime_food(object.getString("taskvalue"));
               foodLogInfo.setFood_detail(object.getString("food_list"));
               foodLogInfo.setCalories(object.getString("calorie_use"));
               // org.json's getString returns the text "null" for a JSON null, which is turned
               // into an empty remark here.
               foodLogInfo
                     .setFoodlog_extra(!"null".equals(object.getString("remarks")) ? object
                           .getString("remarks") : "");
               // The image URL is empty when taskimg is empty or "null"; otherwise a.jpg gives
               // baseUrl + fileDownLoad.do?fileName=DietImages/a.jpg.
               foodLogInfo
                     .setImg_url(
                           (object.getString("taskimg") == null || "".equals(object
                                 .getString("taskimg"))) || "null".equals(object
                                       .getString("taskimg")) ? "" : ApiUrls.baseUrl
                                             + "fileDownLoad.do?fileName=DietImages/"
                                             + object
                                                   .getString("taskimg"));
               foodLogInfo.setPatient_id(object.getString("patient_id"));
               foodLogInfo.setId(object.getString("id"));
               fragment.mfoodInfos.add(foodLogInfo);
            }
            if (fragment.mfoodInfos != null && fragment.mfoodInfos.size() > 0) {
               fragment.mAdapter
                     .setData(fragment.mfoodInfos);
            }
            fragment.mHandler.sendEmptyMessage(1);
            // a short page means there is nothing more to load
            if (result.length() != 10) {
               // With 10 records already held and a page of 4 appended, the end position becomes
               // 14.
               fragment.mAdapter.setEndPosition(fragment.mfoodInfos.size());
            }
            fragment.threadFlag = false;
         } else {
            String message = jsonObject.getString("message");
            ToastUtil.showToast(fragment.getActivity(), message);
            fragment.threadFlag = false;
         }
      } catch (JSONException e) {
         e.printStackTrace();
         fragment.threadFlag = false;
      }
   }
}
