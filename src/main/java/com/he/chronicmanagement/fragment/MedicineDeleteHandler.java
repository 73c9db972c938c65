/*
 * Handles the server reply to deleting the plan shown on the medicine add page. A SUCCESS status
 * removes the plan from local storage by its id, reloads the activity's stored plans into the page
 * and returns to the list. Any other status shows the server's message. The loading popup, when
 * given, is hidden after both failure and success, but the add button's clickable state is not
 * changed here.
 */
package com.he.chronicmanagement.fragment;

import com.he.chronicmanagement.MedicineActivity;
import com.he.chronicmanagement.R;
import com.he.chronicmanagement.view.LoadingAnimationPopup;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class MedicineDeleteHandler extends TextHttpResponseHandler {

	final MedicineAddFragment fragment;
	private final LoadingAnimationPopup callback;

	MedicineDeleteHandler(MedicineAddFragment medicineaddfragment,
			LoadingAnimationPopup loadinganimationpopup) {
		fragment = medicineaddfragment;
		callback = loadinganimationpopup;
	}

	@Override
	public void onFailure(int i, Header aheader[], String s, Throwable throwable) {
		fragment.toast(fragment.getString(R.string.network_exception));
		if (callback != null) {
			callback.hide();
		}
	}

	@Override
	public void onSuccess(int i, Header aheader[], String s) {
		try {
			JSONObject json = new JSONObject(s);
			String status = json.getString("status");
			if ("SUCCESS".equals(status)) {
				fragment.toast("已删除");
				// The local delete runs only after the server confirms, so a failed request leaves
				// the stored plan in place.
				fragment.medicinePlanInfoEngine
						.deleteById(fragment.mMedicinePlanInfo.getId());
				// onStop hands the page's plan list back to the activity, so it takes the stored plans first
				((MedicineActivity) fragment.getActivity()).loadLocalPlans();
				fragment.mMedicinePlanInfos = ((MedicineActivity) fragment.getActivity()).planList;
				((MedicineActivity) fragment.getActivity()).returnToList();
			} else {
				String message = json.getString("message");
				fragment.toast(message);
			}
		} catch (JSONException jsonexception) {
			jsonexception.printStackTrace();
		}
		if (callback != null)
			callback.hide();
	}
}
