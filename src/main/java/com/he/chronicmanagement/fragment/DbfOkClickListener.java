/*
 * Confirms the Dbf picker. tempDbf, or "否" when nothing was picked, is stored in userInfo through
 * CodeDict.getYesNoCode rather than getReportedCode, and is shown in textHisDbf. With flagTag 0 it
 * then opens the Ht picker, seeded with textHisHt's current text.
 */
package com.he.chronicmanagement.fragment;

import android.view.View;

import com.he.chronicmanagement.util.CodeDict;
import com.he.chronicmanagement.view.SinglePickerPopup;

class DbfOkClickListener implements View.OnClickListener {
	final SetCaseHistoryFragment fragment;
	private final SinglePickerPopup dialog;
	DbfOkClickListener(SetCaseHistoryFragment fragment, SinglePickerPopup dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}


	@Override
	public void onClick(View v) {
		if (fragment.tempDbf != null) {
			fragment.userInfo.setHisDbf(CodeDict.getYesNoCode(fragment.tempDbf));
			fragment.textHisDbf.setText(fragment.tempDbf);
		} else {
			fragment.userInfo.setHisDbf(CodeDict.getYesNoCode("否"));
			fragment.textHisDbf.setText("否");
		}
		dialog.dismiss();
		if (fragment.flagTag == 0)
			fragment.showHisHtDialog(fragment.textHisHt.getText().toString());
	}
}
