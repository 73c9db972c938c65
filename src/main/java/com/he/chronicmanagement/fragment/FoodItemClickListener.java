/*
 * Handles a tap on a search result: hides the keyboard and opens the detail dialog for the tapped
 * food.
 */
package com.he.chronicmanagement.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.he.chronicmanagement.bean.FoodInfo;

class FoodItemClickListener implements OnItemClickListener {
	final FoodAddFragment fragment;

	FoodItemClickListener(FoodAddFragment fragment2) {
		fragment = fragment2;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i,
			long l) {
		com.he.chronicmanagement.util.KeyboardUtils.hideKeyboard(
				fragment.et_lfl_af_searchfood_text, fragment.getActivity());
		FoodInfo foodInfo = (FoodInfo) adapterview.getItemAtPosition(i);
		// dialogIsShown guards against double taps; it is reset only by FoodDetailCallback or
		// FoodDialogCancelListener.
		if (!fragment.dialogIsShown) {
			fragment.dialogIsShown = true;
			fragment.showfoodSettingDialog(foodInfo);
		}
	}
}
