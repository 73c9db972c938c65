/*
 * Confirms the heart disease picker. tempHd, or "否" when it is null, goes into userInfo's CD field
 * as a CodeDict reported code and into textHisHd. With flagTag 0 it then opens the ASO picker,
 * seeded with textHisASO's text, which leads on to COPD.
 */
package com.he.chronicmanagement.fragment;

import android.view.View;

import com.he.chronicmanagement.util.CodeDict;
import com.he.chronicmanagement.view.SinglePickerPopup;

class HeartDiseaseOkClickListener implements View.OnClickListener {
	final SetCaseHistoryFragment fragment;
	private final SinglePickerPopup dialog;
	HeartDiseaseOkClickListener(SetCaseHistoryFragment fragment, SinglePickerPopup dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}


	@Override
	public void onClick(View v) {
		if (fragment.tempHd != null) {
			fragment.userInfo.setHisCD(CodeDict.getReportedCode(fragment.tempHd));
			fragment.textHisHd.setText(fragment.tempHd);
		} else {
			fragment.userInfo.setHisCD(CodeDict.getReportedCode("否"));
			fragment.textHisHd.setText("否");
		}

		dialog.dismiss();

		if (fragment.flagTag == 0)
			fragment.showHisAsoDialog(fragment.textHisASO.getText().toString());
	}
}
