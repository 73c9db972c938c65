/*
 * Confirm handler for the Dbf picker. It stores the CodeDict yes/no code of tempDbf and shows the
 * text, or uses "否" when nothing was picked. It then closes the dialog and moves on to the
 * complication picker.
 */
package com.he.chronicmanagement.fragment;

import android.view.View;

import com.he.chronicmanagement.util.CodeDict;
import com.he.chronicmanagement.view.SinglePickerPopup;

class SportPlanShowDbfConfirmListener implements View.OnClickListener {
	
	/** 所属的Fragment */
	final SportPlanShowFragment fragment;

	/** 等待修改的Dialog */
	private final SinglePickerPopup dialog;
	
	SportPlanShowDbfConfirmListener(SportPlanShowFragment fragment, SinglePickerPopup dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if(fragment.tempDbf != null){
			fragment.userInfo.setHisDbf(CodeDict.getYesNoCode(fragment.tempDbf));
			fragment.tv_pinfochis_dbf.setText(fragment.tempDbf);
		}else{
			fragment.userInfo.setHisDbf(CodeDict.getYesNoCode("否"));
			fragment.tv_pinfochis_dbf.setText("否");
		}
		
		dialog.dismiss();
		fragment.showHisComDialog();
	}
	
}
