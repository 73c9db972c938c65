/*
 * Confirm handler for the HisHt picker. It stores the CodeDict code of tempHt in userInfo and
 * shows the text in textHisHt. When nothing was picked, it falls back to "否".
 */
package com.he.chronicmanagement.fragment;

import android.view.View;

import com.he.chronicmanagement.util.CodeDict;
import com.he.chronicmanagement.view.SinglePickerPopup;

class SetCaseHistoryHtConfirmListener implements View.OnClickListener {
	
	/** 所属的Fragment */
	final SetCaseHistoryFragment fragment;

	/** 等待修改的Dialog */
	private final SinglePickerPopup dialog;
	
	SetCaseHistoryHtConfirmListener(SetCaseHistoryFragment fragment, SinglePickerPopup dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if(fragment.tempHt != null){
			fragment.userInfo.setHisHT(CodeDict.getConfirmedCode(fragment.tempHt));
			fragment.textHisHt.setText(fragment.tempHt);	
		}else{
			// A null tempHt means no selection event arrived, so it is treated as choosing "否".
			fragment.userInfo.setHisHT(CodeDict.getConfirmedCode("否"));
			fragment.textHisHt.setText("否");
		}
		
		dialog.dismiss();
		
		// Only when flagTag is 0 does it chain straight on to the HisHd picker, preloaded with its
		// current text.
		if(fragment.flagTag == 0){
			fragment.showHisHdDialog(fragment.textHisHd.getText().toString());
		}	
	}
	
}
