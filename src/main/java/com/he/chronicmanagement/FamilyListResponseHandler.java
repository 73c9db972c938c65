package com.he.chronicmanagement;

import com.he.chronicmanagement.bean.FamilyInfo;
import com.he.chronicmanagement.callback.SuccessCallback;
import com.he.chronicmanagement.fragment.FamilyShowFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 家庭关怀列表请求结果回调
 */
class FamilyListResponseHandler implements SuccessCallback {

    final FamilyActivity familyActivity;

    FamilyListResponseHandler(FamilyActivity familyActivity) {
        this.familyActivity = familyActivity;
    }

    @Override
    public void onSuccess(String responseString) {
        try {
            JSONObject object = new JSONObject(responseString);
            if ("SUCCESS".equals(object.getString("status"))) {
                JSONArray array = object.getJSONArray("result");
                List<FamilyInfo> parsed = new ArrayList<FamilyInfo>();
                // The parsed items replace familyList, which holds the stored rows until the
                // answer comes; an empty result array empties it.
                for (int i = 0; i < array.length(); i++) {
                    // A missing key throws JSONException and stops the loop; nothing is added
                    // to the list in that case.
                    FamilyInfo item = new FamilyInfo();
                    JSONObject object2 = array.getJSONObject(i);
                    item.setId(object2.getString("id"));
                    // The patient id comes from the activity, not from the response.
                    item.setPatient_id(familyActivity.patientId);
                    item.setRelation(object2.getString("relation"));
                    item.setState(object2.getInt("state"));
                    item.setTelephone(object2.getString("telephone"));
                    parsed.add(item);
                }
                familyActivity.familyList.clear();
                familyActivity.familyList.addAll(parsed);

                // 0 表示当前显示的是亲友列表页
                if (familyActivity.stage == 0) {
                    ((FamilyShowFragment) familyActivity.currentFragment).mFamilyInfos = familyActivity.familyList;
                    ((FamilyShowFragment) familyActivity.currentFragment).mAdapter.setData(familyActivity.familyList);
                }
            } else {
                // A non-SUCCESS status must carry a message key, else the exception path
                // shows a generic message.
                String msg = object.getString("message");
                familyActivity.showToast(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            familyActivity.showToast("数据解析失败");
        }
    }
}
