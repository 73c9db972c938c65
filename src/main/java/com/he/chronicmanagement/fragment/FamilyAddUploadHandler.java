/*
 * Handles the server reply to saving a family member from FamilyAddFragment. On a SUCCESS status
 * it leaves the form and updates FamilyActivity's familyList according to showType. Otherwise it
 * shows the server's message. The activity's save button is made clickable again on failure and
 * after every success reply, so the user can retry.
 */
package com.he.chronicmanagement.fragment;

import com.he.chronicmanagement.R;
import com.he.chronicmanagement.FamilyActivity;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class FamilyAddUploadHandler extends TextHttpResponseHandler {
	final FamilyAddFragment fragment;

	@Override
	public void onFailure(int statuscode, Header aheader[], String data,
			Throwable throwable) {
		// A network failure leaves familyList untouched and only re-enables saving.
		fragment.toast(fragment.getString(R.string.network_errors));
		((FamilyActivity) fragment.getActivity()).saveButton.setClickable(true);
	}

	@Override
	public void onSuccess(int code, Header aheader[], String data) {
		try {
			JSONObject stringlist = new JSONObject(data);
			// Any status other than the literal SUCCESS is a rejection whose reason is read from
			// the message field.
			if ("SUCCESS".equals(stringlist.getString("status")))
            {
				fragment.toast("已上传");
				((FamilyActivity) fragment.getActivity()).onBackStep();
				// showType 0 appends a new member with the server-assigned id; 1 replaces the
				// entry at familyPosition in place; other values change no list.
				switch (fragment.showType) {
				case 0:
					String id = stringlist.getString("patientFamilyId");
					fragment.mFamilyInfo.setId(id);
					((FamilyActivity) fragment.getActivity()).familyList
							.add(fragment.mFamilyInfo);
					break;
				case 1:
					((FamilyActivity) fragment.getActivity()).familyList
							.remove(fragment.familyPosition);
					((FamilyActivity) fragment.getActivity()).familyList.add(
							fragment.familyPosition, fragment.mFamilyInfo);
					break;
				default:
					break;
				}
			} else {
				String message = stringlist.getString("message");
				fragment.toast(message);
			}

		} catch (JSONException e) {
			// A malformed reply is only logged; the button is still re-enabled below.
			e.printStackTrace();
		}
		((FamilyActivity) fragment.getActivity()).saveButton.setClickable(true);
	}

	FamilyAddUploadHandler(FamilyAddFragment familyaddfragment) {
		fragment = familyaddfragment;
	}
}
