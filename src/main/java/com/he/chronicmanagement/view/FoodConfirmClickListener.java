/*
 * Confirm handler for the food detail dialog: checks the entered calories and weight, stores them
 * with the total calories on the builder's food, hands the food to the builder's listener and
 * closes the dialog.
 */
package com.he.chronicmanagement.view;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

class FoodConfirmClickListener implements View.OnClickListener {

	final FoodDetailDialogBuilder builder;
	private final TextView tv_food_calories;
	private final TextView et_food_weight;
	private final AppDialog dialog;

	FoodConfirmClickListener(FoodDetailDialogBuilder builder, TextView tv_food_calories, TextView et_food_weight, AppDialog dialog) {
		this.builder = builder;
		this.tv_food_calories = tv_food_calories;
		this.et_food_weight = et_food_weight;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		if(builder.manualCalories==1){
			if(Integer.parseInt(tv_food_calories.getText().toString().trim())==0){
				Toast.makeText(builder.context, "请选择卡路里",Toast.LENGTH_SHORT).show();
				return ;
			}
			builder.food.setCalories(Integer.parseInt(tv_food_calories.getText().toString().trim()));
		}
		int weight = Integer.parseInt(et_food_weight.getText().toString().trim());
		if (weight != 0) {
			builder.food.setWeight(weight);

			// Calories are per 100 g: weight 37 with calories 52 gives 19.24, which the next line
			// formats to one decimal as 19.2.
			float totalCalories=weight*builder.food.getCalories()/100.0f;
			
			// Locale.ROOT keeps the decimal separator a dot, so Float.parseFloat can read the
			// formatted text back.
			builder.food.setTotalCalories(Float.parseFloat(new DecimalFormat("#.#", new DecimalFormatSymbols(Locale.ROOT)).format(totalCalories)));
			
			builder.listener.onFoodSelected(builder.food);
			
			dialog.dismiss();
		} else {
			Toast.makeText(builder.context, "请选择重量", Toast.LENGTH_SHORT).show();
		}
	}

}
