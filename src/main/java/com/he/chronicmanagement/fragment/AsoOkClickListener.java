/*
 * Confirms the ASO picker. The pending choice in tempASO, or "否" when it is null, is stored in
 * userInfo as a CodeDict reported code and shown in textHisASO. When flagTag is 0 it then opens
 * the COPD picker, seeded with the COPD text now shown.
 */
package com.he.chronicmanagement.fragment;

import android.view.View;

import com.he.chronicmanagement.util.CodeDict;
import com.he.chronicmanagement.view.SinglePickerPopup;

class AsoOkClickListener implements View.OnClickListener {
	final SetCaseHistoryFragment fragment;
	private final SinglePickerPopup dialog;
	AsoOkClickListener(SetCaseHistoryFragment fragment, SinglePickerPopup dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}


	@Override
	public void onClick(View v) {
		if (fragment.tempASO != null) {
			fragment.userInfo.setHisASO(CodeDict.getReportedCode(fragment.tempASO));
			fragment.textHisASO.setText(fragment.tempASO);
		} else {
			fragment.userInfo.setHisASO(CodeDict.getReportedCode("否"));
			fragment.textHisASO.setText("否");
		}

		dialog.dismiss();

		if (fragment.flagTag == 0)
			fragment.showHisCopdDialog(fragment.textHisCOPD.getText().toString());
	}
}
