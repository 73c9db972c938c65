/*
 * Holds the food-name TextView of one search result row so FoodListAdapter can reuse it.
 */
package com.he.chronicmanagement.fragment;

import android.widget.TextView;

class FoodItemViewHolder {
	final FoodAddFragment fragment;
	TextView nameView;

	FoodItemViewHolder(FoodAddFragment fragment2) {
		fragment = fragment2;
	}
}
