/*
 * Confirms the COPD picker by writing tempCOPD, or "否" when it is null, to userInfo as a CodeDict
 * reported code and to textHisCOPD. Unlike the other confirm listeners here, it opens no further
 * picker, so the flagTag 0 chain stops here.
 */
package com.he.chronicmanagement.fragment;

import android.view.View;

import com.he.chronicmanagement.util.CodeDict;
import com.he.chronicmanagement.view.SinglePickerPopup;

class CopdOkClickListener implements View.OnClickListener {
	final SetCaseHistoryFragment fragment;
	private final SinglePickerPopup dialog;
	CopdOkClickListener(SetCaseHistoryFragment fragment, SinglePickerPopup dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}


	@Override
	public void onClick(View v) {
		if (fragment.tempCOPD != null) {
			fragment.userInfo.setHisCOPD(CodeDict.getReportedCode(fragment.tempCOPD));
			fragment.textHisCOPD.setText(fragment.tempCOPD);
		} else {
			fragment.userInfo.setHisCOPD(CodeDict.getReportedCode("否"));
			fragment.textHisCOPD.setText("否");
		}
		dialog.dismiss();
	}
}
