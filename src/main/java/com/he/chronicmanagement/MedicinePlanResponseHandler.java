/*
 * Handles the medicine plan download. Each item in the reply's "result" array becomes a
 * MedicinePlanInfo tied to the activity's userId. The whole list then replaces the stored plans
 * through planDao, and the activity reloads its local plans. If page 0 is showing and plans exist,
 * the show fragment's header is hidden and its adapter receives the list. A network failure toasts
 * the network error string, any other status toasts the server message, and JSON or database
 * errors are only printed.
 */
package com.he.chronicmanagement;

import com.he.chronicmanagement.bean.MedicinePlanInfo;
import com.he.chronicmanagement.fragment.MedicineShowFragment;
import com.he.chronicmanagement.util.DateTimeUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MedicinePlanResponseHandler extends com.loopj.android.http.TextHttpResponseHandler {
    final MedicineActivity activity;

    MedicinePlanResponseHandler(MedicineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
        this.activity.showToast(this.activity.getString(R.string.network_error_pull));
    }

    @Override
    public void onSuccess(int i, Header[] headers, String s) {
        try {
            JSONObject json = new JSONObject(s);
            if ("SUCCESS".equals(json.getString("status"))) {
                List<MedicinePlanInfo> remoteList = new ArrayList();
                JSONArray array = json.getJSONArray("result");
                // A JSON error in any single item stops the whole reply before replaceAll runs, so
                // stored plans change only when every item parses.
                for (int j = 0; j < array.length(); j++) {
                    MedicinePlanInfo medicineInfo = new MedicinePlanInfo();
                    JSONObject item = array.getJSONObject(j);
                    medicineInfo.setId(item.getString("id"));
                    medicineInfo.setPatient_id(this.activity.userId);
                    medicineInfo.setStartTime(item.getString("startday"));
                    medicineInfo.setEndTime(item.getString("endday"));
                    medicineInfo.setPlanExtras(item.getString("remark"));
                    medicineInfo.setMedicineInfos(item.getString("medicine_schedule"));
                    medicineInfo.setPlanExtras(item.getString("remark"));
                    medicineInfo.setOrderTime(DateTimeUtils.daysBetweenDates(item.getString("startday"), item.getString("endday")));
                    remoteList.add(medicineInfo);
                }
                try {
                    // An empty result array still reaches replaceAll, as an empty list.
                    // loadLocalPlans runs after it, so planList reflects the rows just written.
                    this.activity.planDao.replaceAll(remoteList);
                    this.activity.loadLocalPlans();
                    // The casts assume that currentFragment is a MedicineShowFragment whenever
                    // pageIndex is 0.
                    if (this.activity.pageIndex == 0 && this.activity.planList.size() > 0) {
                        ((MedicineShowFragment) this.activity.currentFragment).rl_md_show_head.setVisibility(8);
                        ((MedicineShowFragment) this.activity.currentFragment).mAdapter.setPlans(this.activity.planList);
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
            } else {
                this.activity.showToast(json.getString("message"));
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }
}
