/*
 * Ruler callback for the food dialog. It truncates the value into the builder's currentValue and
 * shows it on the scale label. In gram mode it mirrors the value to the gram weight text; in kcal
 * mode it writes to the view in its tv_food_weight_kcal slot, which the builder fills with
 * tv_food_calories.
 */
package com.he.chronicmanagement.view;

import android.widget.TextView;

class WeightChangeListener implements ValueChangeListener{

	final FoodDetailDialogBuilder builder;
	private final TextView tv_scale_text;
	private final TextView tv_food_weight_gram;
	private final TextView tv_food_weight_kcal;

	WeightChangeListener(FoodDetailDialogBuilder builder, TextView tv_scale_text, TextView tv_food_weight_gram, TextView tv_food_weight_kcal){
		this.builder = builder;
		this.tv_scale_text=tv_scale_text;
		this.tv_food_weight_gram=tv_food_weight_gram;
		this.tv_food_weight_kcal=tv_food_weight_kcal;
	}
	
	@Override
	public void onValueChanged(float f) {
		// The cast truncates toward zero, e.g. 152.7 becomes 152.
		builder.currentValue=(int) f;
		tv_scale_text.setText(String.valueOf(builder.currentValue));
		switch (builder.unitIndex) {
		case 0:
			tv_food_weight_gram.setText(String.valueOf(builder.currentValue));
			break;
		case 1:
			tv_food_weight_kcal.setText(String.valueOf(builder.currentValue));
			break;
		}
	}

}
