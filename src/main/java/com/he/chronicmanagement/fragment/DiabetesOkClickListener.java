/*
 * Confirms the diabetes picker and decides whether the Dbf question applies. The choice is stored
 * through CodeDict.getDiabetesTypeCode and shown in textHisDb. Only "一型糖尿病" or "二型糖尿病" reveal the
 * Dbf row and, with flagTag 0, open the Dbf picker next. Any other choice, or none, hides that
 * row, sets Dbf to the "否" code and goes on to the Ht picker.
 */
package com.he.chronicmanagement.fragment;

import android.view.View;

import com.he.chronicmanagement.util.CodeDict;
import com.he.chronicmanagement.view.SinglePickerPopup;

class DiabetesOkClickListener implements View.OnClickListener {
	final SetCaseHistoryFragment fragment;
	private final SinglePickerPopup dialog;
	DiabetesOkClickListener(SetCaseHistoryFragment fragment, SinglePickerPopup dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}


	@Override
	public void onClick(View v) {
		if (fragment.tempDb != null) {
			fragment.userInfo.setHisDiabetes(CodeDict.getDiabetesTypeCode(fragment.tempDb));
			fragment.textHisDb.setText(fragment.tempDb);
			if ("一型糖尿病".equals(fragment.tempDb) || "二型糖尿病".equals(fragment.tempDb)) {
				fragment.rl_pinfochis_dbf.setVisibility(View.VISIBLE);
				dialog.dismiss();
				if (fragment.flagTag == 0)
					fragment.showHisDbfDialog(fragment.textHisDbf.getText().toString());
			} else {
				// Dbf is overwritten whenever its row is hidden, so an earlier Dbf answer does not
				// stay in userInfo.
				fragment.userInfo.setHisDbf(CodeDict.getYesNoCode("否"));
				fragment.rl_pinfochis_dbf.setVisibility(View.GONE);
				dialog.dismiss();
				if (fragment.flagTag == 0)
					fragment.showHisHtDialog(fragment.textHisHt.getText().toString());
			}
		} else {
			fragment.userInfo.setHisDiabetes(CodeDict.getDiabetesTypeCode("否"));
			fragment.textHisDb.setText("否");
			fragment.userInfo.setHisDbf(CodeDict.getYesNoCode("否"));
			fragment.rl_pinfochis_dbf.setVisibility(View.GONE);
			dialog.dismiss();
			if (fragment.flagTag == 0)
				fragment.showHisHtDialog(fragment.textHisHt.getText().toString());
		}
	}
}
