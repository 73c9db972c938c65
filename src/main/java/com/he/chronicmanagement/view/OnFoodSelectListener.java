/*
 * Receives the food whose weight and total calories were set on confirm.
 */
package com.he.chronicmanagement.view;

import com.he.chronicmanagement.bean.FoodDetailInfo;

public interface OnFoodSelectListener {
	public void onFoodSelected(FoodDetailInfo food);
}
