/*
 * Handles the server reply to deleting one weight record at a list position. On SUCCESS it removes
 * that entry from the fragment's mWeightInfos and gives the list back to the adapter. Any other
 * status shows the server's message and keeps the list unchanged, and a network failure shows an
 * error toast.
 */
package com.he.chronicmanagement.fragment;

import com.he.chronicmanagement.bean.UserInfo;
import com.he.chronicmanagement.db.UserDao;
import com.he.chronicmanagement.util.PreferenceUtils;
import com.he.chronicmanagement.util.ToastUtil;
import com.lidroid.xutils.exception.DbException;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class WeightLogDeleteCallback extends TextHttpResponseHandler {
    final WeightLogFragment fragment;
    private final int position;

    WeightLogDeleteCallback(WeightLogFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response,
                          Throwable throwable) {
        ToastUtil.showToast(fragment.getActivity(), "网络错误！");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        try {
            JSONObject job = new JSONObject(response);
            String status = job.getString("status");
            if ("SUCCESS".equals(status)) {
                // deleting the newest record makes the next one the user's current weight
                if (position == 0) {
                    UserDao dao = new UserDao(fragment.getActivity());
                    UserInfo user = dao
                            .findUser(PreferenceUtils.getPhoneNum(fragment.getActivity()));
                    // Index 1 is read before the removal below, while the deleted newest entry
                    // still sits at 0. The long-click listener opens the delete dialog only when
                    // more than one record is held.
                    user.setWeight(Float.parseFloat(fragment.mWeightInfos
                            .get(1).getValue()));
                    try {
                        // A DbException from the update is printed and does not stop the list
                        // update that follows.
                        dao.updateUser(user);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    fragment.mAdapter.refreshLatestWeight();
                }
                fragment.mWeightInfos.remove(position);
                fragment.mAdapter.setWeightInfos(fragment.mWeightInfos);

                ToastUtil.showToast(fragment.getActivity(), "删除成功");
            } else {
                String message = job.getString("message");
                ToastUtil.showToast(fragment.getActivity(), message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
