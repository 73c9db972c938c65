/*
 * Confirm handler for the age picker. It sets userInfo's age from tempAge and shows it with "岁",
 * or uses 50 when tempAge is null or empty. It then closes the dialog and opens the HisDb picker,
 * preset to CodeDict's name for the stored hisDiabetes code.
 */
package com.he.chronicmanagement.fragment;

import android.view.View;

import com.he.chronicmanagement.util.CodeDict;
import com.he.chronicmanagement.view.SinglePickerPopup;

class SportPlanShowAgeConfirmListener implements View.OnClickListener {

	/** 所属的Fragment */
	final SportPlanShowFragment fragment;
	
	/** 等待修改的Dialog */
	private final SinglePickerPopup dialog;
	
	SportPlanShowAgeConfirmListener(SportPlanShowFragment fragment, SinglePickerPopup dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if(fragment.tempAge != null && !"".equals(fragment.tempAge)){
			// tempAge must be numeric text, since parseInt throws on anything else.
			fragment.userInfo.setAge(Integer.parseInt(fragment.tempAge));
			fragment.tv_pinfobasic_age.setText(fragment.tempAge + "岁");
		}else{
			fragment.userInfo.setAge(Integer.parseInt("50"));
			fragment.tv_pinfobasic_age.setText("50岁");
		}
		
		dialog.dismiss();
		fragment.showHisDbDialog(CodeDict.getDiabetesTypeName(fragment.userInfo.getHisDiabetes()));
	}
	
}
