/*
 * Confirm handler for the HisDb picker. It stores the picked type code and text, then picks the
 * next step from the value. Only "一型糖尿病" or "二型糖尿病" reveals the Dbf row and opens the Dbf picker.
 * Every other case hides that row and goes straight to the complication picker.
 */
package com.he.chronicmanagement.fragment;

import android.view.View;

import com.he.chronicmanagement.util.CodeDict;
import com.he.chronicmanagement.view.SinglePickerPopup;

class SportPlanShowDbConfirmListener implements View.OnClickListener {
	
	/** 所属的Fragment */
	final SportPlanShowFragment fragment;

	/** 等待修改的Dialog */
	private final SinglePickerPopup dialog;
	
	SportPlanShowDbConfirmListener(SportPlanShowFragment fragment, SinglePickerPopup dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if(fragment.tempDb != null){
			fragment.userInfo.setHisDiabetes(CodeDict.getDiabetesTypeCode(fragment.tempDb));
			fragment.tv_pinfochis_db.setText(fragment.tempDb);
			// Exact string match: any other picked text takes the else branch and hides the Dbf
			// row.
			if("一型糖尿病".equals(fragment.tempDb) || "二型糖尿病".equals(fragment.tempDb)){
				fragment.rl_pinfochis_dbf.setVisibility(View.VISIBLE);
				fragment.v_rl_pinfochis_dbf.setVisibility(View.VISIBLE);
				dialog.dismiss();
				fragment.showHisDbfDialog(fragment.tv_pinfochis_dbf.getText().toString());
			}else{
				// With the Dbf row hidden, the stored Dbf is forced to the "否" code so an earlier
				// answer does not linger.
				fragment.userInfo.setHisDbf(CodeDict.getYesNoCode("否"));
				fragment.rl_pinfochis_dbf.setVisibility(View.GONE);
				fragment.v_rl_pinfochis_dbf.setVisibility(View.GONE);
				dialog.dismiss();
				fragment.showHisComDialog();
			}
		}else{
			// Nothing picked is handled exactly like choosing "否".
			fragment.userInfo.setHisDiabetes(CodeDict.getDiabetesTypeCode("否"));
			fragment.tv_pinfochis_db.setText("否");
			fragment.userInfo.setHisDbf(CodeDict.getYesNoCode("否"));
			fragment.rl_pinfochis_dbf.setVisibility(View.GONE);
			fragment.v_rl_pinfochis_dbf.setVisibility(View.GONE);
			dialog.dismiss();
			fragment.showHisComDialog();
		}
	}
	
}
