/*
 * Handles the server reply to uploading a medicine plan from the add page. On a SUCCESS status the
 * plan is saved locally, the activity reloads its stored plans, the page takes that list and the
 * activity returns to its list view. Any other status shows the server's message. In every case,
 * including network failure and unparsable replies, the add button becomes clickable again and the
 * loading popup, if given, is hidden.
 */
package com.he.chronicmanagement.fragment;

import com.he.chronicmanagement.MedicineActivity;
import com.he.chronicmanagement.R;
import com.he.chronicmanagement.view.LoadingAnimationPopup;
import com.lidroid.xutils.exception.DbException;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class MedicineAddUploadHandler extends TextHttpResponseHandler {

	final MedicineAddFragment fragment;
	private final LoadingAnimationPopup callback;

	MedicineAddUploadHandler(MedicineAddFragment fragment2,
			LoadingAnimationPopup callback2) {
		fragment = fragment2;
		callback = callback2;
	}

	@Override
	public void onFailure(int i, Header aheader[], String s, Throwable throwable) {
		fragment.toast(fragment.getString(R.string.network_exception));
		((MedicineActivity) fragment.getActivity()).addText.setClickable(true);
		if (callback != null) {
			callback.hide();
		}
	}

	@Override
	public void onSuccess(int i, Header aheader[], String s) {
		try {
			JSONObject jsonobject = new JSONObject(s);
			String status = jsonobject.getString("status");
			if ("SUCCESS".equals(status)) {
				fragment.toast("已上传");
				String scheduleId;
				switch (fragment.showType) {
				// showType 0 takes the new schedule id from the reply and sets it on the plan
				// before saving. showType 1 saves the plan with the id it already has, and any
				// other value saves nothing.
				case 0:
					scheduleId = jsonobject.getString("patientMedicineScheduleId");
					fragment.mMedicinePlanInfo.setId(scheduleId);
					try {
						fragment.medicinePlanInfoEngine
								.saveOrUpdate(fragment.mMedicinePlanInfo);
					} catch (DbException e) {
						e.printStackTrace();
					}
					break;
				case 1:
					try {
						fragment.medicinePlanInfoEngine
								.saveOrUpdate(fragment.mMedicinePlanInfo);
					} catch (DbException e) {
						e.printStackTrace();
					}
					break;
				}
				// onStop hands the page's plan list back to the activity, so it takes the stored plans first
				((MedicineActivity) fragment.getActivity()).loadLocalPlans();
				fragment.mMedicinePlanInfos = ((MedicineActivity) fragment.getActivity()).planList;
				((MedicineActivity) fragment.getActivity()).returnToList();
			} else {
				String message = jsonobject.getString("message");
				fragment.toast(message);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		((MedicineActivity) fragment.getActivity()).addText.setClickable(true);
		if (callback != null) {
			callback.hide();
		}
	}

}
