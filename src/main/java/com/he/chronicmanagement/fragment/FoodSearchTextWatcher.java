/*
 * Re-runs the food search each time the search text changes. Empty text shows the voice search
 * area and queries the database with an empty string; otherwise voice input is turned off and
 * goSearch runs on the trimmed text.
 */
package com.he.chronicmanagement.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class FoodSearchTextWatcher implements TextWatcher {
	final FoodAddFragment fragment;

	FoodSearchTextWatcher(FoodAddFragment fragment2) {
		fragment = fragment2;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Trimming means text made only of spaces counts as empty and takes the database branch.
		fragment.tempFoodName = fragment.et_lfl_af_searchfood_text.getText()
				.toString().trim();
		// The results area is shown and the no-results area hidden before each search, whatever
		// the outcome.
		fragment.ll_lfl_af_food_searchfood.setVisibility(View.VISIBLE);
		fragment.ll_lfl_af_food_nosearchfood.setVisibility(View.GONE);
		if ("".equals(fragment.tempFoodName)) {
			fragment.ll_lfl_af_voicesearch.setVisibility(View.VISIBLE);
			fragment.queryFromDB("");
		} else {
			fragment.showVoiceInput = false;
			fragment.goSearch(fragment.tempFoodName);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
