/*
 * Handles the reply to a weight upload for WeightLogAdapter. When status is "SUCCESS", it stores
 * the returned id on the entry and puts the entry at the head of the adapter's log list. It also
 * writes the weight into the local user found by the saved phone number, then rebinds the adapter
 * with that user and list. Any other status shows the server's message; a network failure shows an
 * error toast.
 */
package com.he.chronicmanagement.adapter;

import android.util.Log;

import com.he.chronicmanagement.bean.UserInfo;
import com.he.chronicmanagement.bean.WeightLogInfo;
import com.he.chronicmanagement.db.UserDao;
import com.he.chronicmanagement.util.LogUtils;
import com.he.chronicmanagement.util.PreferenceUtils;
import com.he.chronicmanagement.util.ToastUtil;
import com.lidroid.xutils.exception.DbException;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class WeightLogUploadCallback extends TextHttpResponseHandler {
    final WeightLogAdapter adapter;
    private final WeightLogInfo info;

    WeightLogUploadCallback(WeightLogAdapter adapter, WeightLogInfo info) {
        super();
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Log.i("onFlilure", String.valueOf(responseString));
        ToastUtil.showToast(adapter.context, "网络错误，上传失败！");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        LogUtils.logMessage("INSERTWEIGHTLOG : " + responseString);
        try {
            JSONObject object = new JSONObject(responseString);
            if ("SUCCESS".equals(object.getString("status"))) {
                ToastUtil.showToast(adapter.context, "更新成功");
                String id = object.getString("patientWeightId");
                info.setId(id);
                // When the list is not empty and adapter.isSameHour() is true, the new entry
                // replaces the newest log instead of adding another one. The size check keeps
                // remove(0) off an empty list.
                if ((adapter.logs.size() > 0) && (adapter.isSameHour())) {
                    adapter.logs.remove(0);
                    adapter.logs.add(0, info);
                } else {
                    adapter.logs.add(0, info);
                }
                UserDao userDao = new UserDao(adapter.context);
                UserInfo user = userDao.findUser(PreferenceUtils.getPhoneNum(adapter.context));
                // The weight is parsed from the string set by WeightLogSaveClickListener, so the
                // stored user weight matches the uploaded value.
                user.setWeight(Float.parseFloat(info.getValue()));
                userDao.updateUser(user);
                adapter.setData(user, adapter.logs);
            } else {
                String message = object.getString("message");
                ToastUtil.showToast(adapter.context, message);
            }
        } catch (JSONException e) {
            // A reply without "status", or a success without "patientWeightId", ends here before
            // the log list or user is changed.
            e.printStackTrace();
        } catch (DbException e) {
            e.printStackTrace();
        }

    }
}
