/*
 * Handles the login server's text reply. A SUCCESS status stores the credentials and login time,
 * parses the first user record into a UserInfo and saves it through UserDao. It then opens
 * PersonalInfoActivity when a required profile field is missing, or MainActivity otherwise. Any
 * other status shows the server message and returns to login. A failed request, or a JSON or
 * database error, opens MainActivity without red points under auto-login and shows a toast
 * otherwise.
 */
package com.he.chronicmanagement.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.he.chronicmanagement.PersonalInfoActivity;
import com.he.chronicmanagement.R;
import com.he.chronicmanagement.bean.UserInfo;
import com.he.chronicmanagement.db.UserDao;
import com.lidroid.xutils.exception.DbException;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseHandler extends TextHttpResponseHandler {

    /**
     * Chooses the failure behaviour: true moves on to MainActivity, false stays on the screen and
     * shows an error toast.
     */
    private final boolean isAutoLogin;
    private final String phone;
    private final String password;
    private final Activity activity;

    LoginResponseHandler(boolean isAutoLogin, Activity activity, String phone, String password) {
        this.isAutoLogin = isAutoLogin;
        this.activity = activity;
        this.phone = phone;
        this.password = password;
    }

    // 请求失败
    @Override
    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
        if (this.isAutoLogin) {
            LoginHelper.goToMainWithRedPoints(this.activity, false);
        } else {
            Toast.makeText(this.activity, this.activity.getString(R.string.request_error), Toast.LENGTH_SHORT).show();
        }
    }

    // 请求成功
    @Override
    public void onSuccess(int statusCode, Header[] headers,
                  String responseBody) {
        LogUtils.logMessage("LOGINCONFIRM" + responseBody);
        try {
            JSONObject jsonObject = new JSONObject(responseBody);
            String statusStr = jsonObject.getString("status");
            if ("SUCCESS".equals(statusStr)) {
                // Credentials are committed before the record is parsed, so they stay stored even
                // if parsing below throws.
                PreferenceUtils.savePhoneNum(this.activity, this.phone);
                PreferenceUtils.savePassword(this.activity, this.password);
                PreferenceUtils.saveLoginTime(this.activity, System.currentTimeMillis());
                JSONArray resultArray = jsonObject.getJSONArray("result");
                // The user record sits at result[0][0], an array nested inside an array.
                JSONObject oneJson = resultArray.getJSONArray(0).getJSONObject(0);
                // Red points are shown only when eye_state is exactly the text 1.
                boolean hasRedPoints = String.valueOf(1).equals(oneJson.getString("eye_state"));
                int userID = Integer.parseInt(oneJson.getString("id"));
                String name = oneJson.getString("username");
                // Empty text becomes 0 for gender, height and weight, and the text null becomes 0
                // for age; the completeness check below looks for these zeros.
                int gender = oneJson.getString("usersex").equals("") ? 0 : Integer.parseInt(oneJson.getString("usersex"));
                int age = oneJson.getString("age").equals("null") ? 0 : Integer.parseInt(oneJson.getString("age"));
                float height = oneJson.getString("userheight").equals("") ? 0 : Float.parseFloat(oneJson.getString("userheight"));
                float weight = oneJson.getString("userweight").equals("") ? 0 : Float.parseFloat(oneJson.getString("userweight"));
                int intensity;
                // 9 marks a missing labour intensity, whether empty or the text null, and the
                // check below treats 9 as incomplete.
                if (TextUtils.isEmpty(oneJson.getString("labour_intensity")) || "null".equals(oneJson.getString("labour_intensity"))) {
                    intensity = 9;
                } else {
                    intensity = Integer.parseInt(oneJson.getString("labour_intensity"));
                }
                // An empty history becomes "0,0,0"; the text null is stored as it is and leaves
                // every flag at 0.
                String hisIllness = oneJson.getString("illness_history").equals("")
                        ? "0,0,0" : oneJson.getString("illness_history");
                int hisDiabetes = 0;
                int hisHT = 0;
                int hisCD = 0;
                int hisDbf = 0;
                int hisASO = 0;
                int hisCOPD = 0;
                // Flags are single digits at even positions. The first three are always read,
                // length 11 adds hisDbf, hisASO and hisCOPD, and length 7 adds only hisDbf.
                // Example: "1,0,1,0,0,1" gives diabetes 1, HT 0, CD 1, Dbf 0, ASO 0 and COPD 1.
                if (!hisIllness.equals("null")) {
                    hisDiabetes = Integer.parseInt(hisIllness.substring(0, 1));//糖尿病
                    hisHT = Integer.parseInt(hisIllness.substring(2, 3));//高血压
                    hisCD = Integer.parseInt(hisIllness.substring(4, 5));//冠心病
                    if (hisIllness.length() == 11) {
                        hisDbf = Integer.parseInt(hisIllness.substring(6, 7));
                        hisASO = Integer.parseInt(hisIllness.substring(8, 9));
                        hisCOPD = Integer.parseInt(hisIllness.substring(10, 11));//慢性阻塞性肺疾病
                    } else if (hisIllness.length() == 7) {
                        hisDbf = Integer.parseInt(hisIllness.substring(6, 7));
                    }

                }

                String hisAllerFood = oneJson.getString("food_allergy");
                UserInfo userInfo = new UserInfo();
                userInfo.setUserID(userID);
                userInfo.setPhoneNum(this.phone);
                userInfo.setPassword(this.password);
                userInfo.setName(name);
                userInfo.setGender(gender);
                userInfo.setAge(age);
                userInfo.setHeight(height);
                userInfo.setWeight(weight);
                userInfo.setIntensity(intensity);
                userInfo.setHisIllness(hisIllness);
                userInfo.setHisDiabetes(hisDiabetes);
                userInfo.setHisDbf(hisDbf);
                userInfo.setHisHT(hisHT);
                userInfo.setHisCD(hisCD);
                userInfo.setHisASO(hisASO);
                userInfo.setHisCOPD(hisCOPD);
                userInfo.setAllerFood(hisAllerFood);
                UserDao userDao = new UserDao(activity);
                userDao.saveUser(userInfo);
                LogUtils.logMessage(userInfo.toString());

                // Any of height 0, weight 0, intensity 9 or age 0 counts as an incomplete profile.
                if (userInfo.getHeight() == 0f || userInfo.getWeight() == 0f
                        || userInfo.getIntensity() == 9 || userInfo.getAge() == 0) {
                    //未完善个人信息,跳转完善界面
                    Intent intent = new Intent(this.activity, PersonalInfoActivity.class);
                    this.activity.startActivity(intent);
                    this.activity.finish();
                } else {
                    LoginHelper.goToMainWithRedPoints(this.activity, hasRedPoints);
                }
            } else {
                String errorMsg = jsonObject.getString("message");
                Toast.makeText(this.activity, errorMsg, Toast.LENGTH_SHORT).show();
                // Clearing "current" removes any phone and password kept from an earlier login
                // before the login screen opens.
                LoginHelper.logoutToLogin(this.activity);
            }
        } catch (JSONException e) {
            // JSON errors, including a missing key, reuse the failure path with the same status
            // code. Only JSONException and DbException are routed there; a NumberFormatException
            // from the parses above leaves onSuccess.
            e.printStackTrace();
            onFailure(statusCode, headers, responseBody, e);
        } catch (DbException e) {
            e.printStackTrace();
            onFailure(statusCode, headers, responseBody, e);
        }
    }

}
