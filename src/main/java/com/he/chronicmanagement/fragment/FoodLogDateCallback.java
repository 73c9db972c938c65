/*
 * Records the date string picked in the food log date popup as the pending tempDate.
 */
package com.he.chronicmanagement.fragment;

import com.he.chronicmanagement.view.OnSelectListener;

class FoodLogDateCallback implements OnSelectListener {
	final FoodAddLogFragment fragment;

	FoodLogDateCallback(FoodAddLogFragment fragment2) {
		fragment = fragment2;
	}

	@Override
	public void onSelect(String s) {
		fragment.tempDate = s;
	}
}
