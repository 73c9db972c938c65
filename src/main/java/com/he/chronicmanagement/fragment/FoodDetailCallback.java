/*
 * Receives a food confirmed in the detail dialog, adds it and its name to the fragment's lists,
 * updates the count badge on the activity's speech button, and plays the fragment's animation.
 */
package com.he.chronicmanagement.fragment;

import com.he.chronicmanagement.AddFoodLogActivity;
import com.he.chronicmanagement.bean.FoodDetailInfo;
import com.he.chronicmanagement.view.OnFoodSelectListener;

class FoodDetailCallback implements OnFoodSelectListener {
	final FoodAddFragment fragment;

	FoodDetailCallback(FoodAddFragment fragment2) {
		fragment = fragment2;
	}

	@Override
	public void onFoodSelected(FoodDetailInfo info) {
		fragment.mFoodDetailInfos.add(info);
		fragment.foodnames.add(info.getFoodName());
		if (fragment.mFoodDetailInfos.size() > 0) {
			((AddFoodLogActivity) fragment.getActivity()).speechButton
					.setNum(fragment.mFoodDetailInfos.size());
			fragment.startAnimation();
		}
		// Clearing the flag lets the next list tap open the detail dialog again.
		fragment.dialogIsShown = false;
	}
}
