/*
 * Handles the server reply to deleting a family member. On a SUCCESS status it removes the row
 * locally and pushes the shortened list to both the activity and the adapter. Otherwise it shows
 * the server's message.
 */
package com.he.chronicmanagement.fragment;

import com.he.chronicmanagement.R;
import com.he.chronicmanagement.FamilyActivity;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class FamilyDeleteResponseHandler extends TextHttpResponseHandler {
	private final int position;
	final FamilyShowFragment fragment;

	FamilyDeleteResponseHandler(FamilyShowFragment familyshowfragment, int i) {
		fragment = familyshowfragment;
		position = i;
	}

	@Override
	public void onFailure(int i, Header aheader[], String s, Throwable throwable) {
		// On a network failure the local list is left as is, so it still shows the member.
		fragment.toast(fragment.getString(R.string.network_errors));
	}

	@Override
	public void onSuccess(int i, Header aheader[], String data) {
		try {
			JSONObject stringlist = new JSONObject(data);
			if ("SUCCESS".equals(stringlist.getString("status"))) {
				fragment.toast("已删除");
				// Position is the index captured when the request was sent; the list must not have
				// shifted meanwhile, or another member is removed.
				fragment.mFamilyInfos.remove(position);
				((FamilyActivity) fragment.getActivity()).familyList = fragment.mFamilyInfos;
				// The activity now holds the same list object as the fragment, and the adapter is
				// refreshed with it.
				fragment.mAdapter.setData(fragment.mFamilyInfos);
			} else {
				String message = stringlist.getString("message");
				fragment.toast(message);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
