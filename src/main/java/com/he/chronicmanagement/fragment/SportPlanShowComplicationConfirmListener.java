/*
 * Confirm handler for a popup of four CheckBoxes. Each box becomes a code in userInfo, 1 when
 * checked and 9 when not. Then the fragment's upDateComplication runs, and the popup is dismissed
 * last.
 */
package com.he.chronicmanagement.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;

class SportPlanShowComplicationConfirmListener implements View.OnClickListener {

	/** 所属的Fragment */
	final SportPlanShowFragment fragment;

	/** 是否是心脏病的CheckBox */
	private final CheckBox cbCd;
	/** 是否是高血压的CheckBox */
	private final CheckBox cbHt;
	/** 是否有ASO病史的CheckBox */
	private final CheckBox cbAso;
	/** 是否是慢性阻塞性肺病的CheckBox */
	private final CheckBox cbCopd;

	/** 等待清除的弹出框 */
	private final PopupWindow popup;
	
	/**
	 * Holds the popup's checkboxes by reference and reads their state only when clicked, not at
	 * construction.
	 */
	SportPlanShowComplicationConfirmListener(SportPlanShowFragment fragment, CheckBox cbCd, CheckBox cbHt,
			CheckBox cbAso, CheckBox cbCopd, PopupWindow popup) {
		this.fragment = fragment;
		this.cbCd = cbCd;
		this.cbHt = cbHt;
		this.cbAso = cbAso;
		this.cbCopd = cbCopd;
		this.popup = popup;
	}

	/**
	 * All four codes are rewritten on every confirm, so unchecking a box turns a stored 1 back
	 * into 9.
	 */
	@Override
	public void onClick(View v) {
		// 设置是否有心脏病
		fragment.userInfo.setHisCD((cbCd.isChecked() ? 1 : 9));
		// 设置是否有高血压
    	fragment.userInfo.setHisHT((cbHt.isChecked() ? 1 : 9));
		// 设置是否有ASO病史
		fragment.userInfo.setHisASO((cbAso.isChecked() ? 1 : 9));
    	// 设置是否有慢阻肺
    	fragment.userInfo.setHisCOPD((cbCopd.isChecked() ? 1 : 9));
		// 更新并发症信息
		fragment.upDateComplication();

		// 关闭弹出框
		popup.dismiss();
	}
	
}
