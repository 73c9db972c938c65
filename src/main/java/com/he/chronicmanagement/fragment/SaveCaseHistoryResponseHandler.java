/*
 * Handles the server reply to saving the case history. Both outcomes first dismiss the fragment's
 * loading dialog. A network failure shows the network error string, and a non-SUCCESS reply shows
 * the server's message. On SUCCESS the fragment's userInfo is written to the local user table, and
 * then the flow either starts MainActivity or moves the personal-info activity back a step,
 * depending on the pageNumFlag argument.
 */
package com.he.chronicmanagement.fragment;

import com.he.chronicmanagement.R;
import android.content.Intent;

import com.he.chronicmanagement.MainActivity;
import com.he.chronicmanagement.PersonalInfoActivity;
import com.he.chronicmanagement.PersonalInfoForPersonalActivity;
import com.he.chronicmanagement.db.UserDao;
import com.lidroid.xutils.exception.DbException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class SaveCaseHistoryResponseHandler extends com.loopj.android.http.TextHttpResponseHandler {
	final SetCaseHistoryFragment fragment;
	SaveCaseHistoryResponseHandler(SetCaseHistoryFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
		fragment.dialog.dismiss();
		fragment.toast(fragment.getString(R.string.network_errors));
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseBody) {
		fragment.dialog.dismiss();
		try {
			JSONObject obj = new JSONObject(responseBody);
			String status = obj.getString("status");
			String message = obj.getString("message");
			if ("SUCCESS".equals(status)) {
				UserDao dao = new UserDao(fragment.getActivity());
				try {
					// A failed local update is only printed, and the screen still moves on.
					dao.updateUser(fragment.userInfo);
				} catch (DbException e1) {
					e1.printStackTrace();
				}
				// The fragment must have arguments. A missing pageNumFlag reads as 0 and takes the
				// MainActivity branch; only 4 takes the step-back branch.
				if (fragment.getArguments().getInt("pageNumFlag",
						0) != 4) {
					// This branch requires the host to be a PersonalInfoActivity, and finishes it
					// right after starting MainActivity.
					Intent i = new Intent(fragment.getActivity(),
							MainActivity.class);
					i.putExtra("LOGIN_CHANNEL", 1);
					// 将是否有红点参数传入MainActivity中
					i.putExtra(
							"hasRedPoints",
							((PersonalInfoActivity) fragment
									.getActivity()).hasRedPoints);
					fragment.startActivity(i);
					fragment.getActivity().finish();
				} else {
					((PersonalInfoForPersonalActivity) fragment
							.getActivity()).stepIndex = 1;
					((PersonalInfoForPersonalActivity) fragment
							.getActivity()).goBack();
				}
			} else {
				fragment.toast(message);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
