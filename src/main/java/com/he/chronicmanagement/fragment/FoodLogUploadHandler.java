/*
 * Handles the server reply to uploading a food log. The progress dialog is dismissed first on both
 * paths. On a SUCCESS status it stores the returned id and image URL, passes the result text to
 * the activity, and advances to step two. A duplicate-entry rejection opens an overwrite prompt
 * for the existing record, and any other rejection is shown as a toast.
 */
package com.he.chronicmanagement.fragment;

import com.he.chronicmanagement.AddFoodLogActivity;
import com.he.chronicmanagement.network.ApiUrls;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FoodLogUploadHandler extends TextHttpResponseHandler {
	final FoodAddLogFragment fragment;

	FoodLogUploadHandler(FoodAddLogFragment fragment2) {
		fragment = fragment2;
	}

	@Override
	public void onFailure(int i, Header aheader[], String s, Throwable throwable) {
		// On a network failure only the progress dialog closes; no error is shown and the record
		// is not changed.
		fragment.dialog.dismiss();
	}

	@Override
	public void onSuccess(int i, Header aheader[], String data) {
		fragment.dialog.dismiss();
		try {
			JSONObject stringlist = new JSONObject(data);
			if ("SUCCESS".equals(stringlist.getString("status"))) {
				String url = "";
				// showType -1 is the new-log path, which also confirms the upload and resets
				// forceFlag; the other branch does neither.
				if (fragment.showType == -1) {
					String img_url = "";
					url = stringlist.getString("taskimg");
					// An empty or literal "null" image name leaves img_url empty rather than
					// pointing at a missing file.
					if (url != null && !"".equals(url) && !"null".equals(url)) {
						img_url = (new StringBuilder(String
								.valueOf(ApiUrls.baseUrl)))
								.append("fileDownLoad.do?fileName=DietImages/")
								.append(url).toString();
					}
					fragment.mFoodLogInfo.setImg_url(img_url);
					String id = stringlist.getString("id");
					fragment.mFoodLogInfo.setId(id);
					fragment.toast("已上传");
					String foodInfos = stringlist.getString("result");
					((AddFoodLogActivity) fragment.getActivity()).foodName = foodInfos;
					((AddFoodLogActivity) fragment.getActivity())
							.skipToStepTwo();
					fragment.forceFlag = 0;
				} else {
					url = stringlist.getString("taskimg");
					// With an empty picturePath the record's existing image URL is kept; only a
					// new picture replaces it.
					if (!"".equals(fragment.picturePath)) {
						String img_url = "";
						if (url != null && !"".equals(url)
								&& !"null".equals(url)) {
							img_url = (new StringBuilder(String
									.valueOf(ApiUrls.baseUrl)))
									.append("fileDownLoad.do?fileName=DietImages/")
									.append(url).toString();
						}
						fragment.mFoodLogInfo.setImg_url(img_url);
					}
					String id = stringlist.getString("id");
					fragment.mFoodLogInfo.setId(id);
					String foodInfos = stringlist.getString("result");
					((AddFoodLogActivity) fragment.getActivity()).foodName = foodInfos;
					((AddFoodLogActivity) fragment.getActivity())
							.skipToStepTwo();
				}
			} else {
				String message = stringlist.getString("message");
				// Only this exact server message triggers the overwrite prompt; any other message
				// is toasted.
				if ("用户信息已存在,添加失败".equals(message)) {
					JSONArray ids = stringlist.getJSONArray("result");
					// The id of the first entry in the result array is the record offered for
					// overwriting.
					int recordId = (ids.getJSONObject(0)).getInt("id");
					fragment.showDialog(recordId, "此前您已记录过该次就餐，是否用本次记录将其覆盖？");
				} else {
					fragment.toast(message);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
