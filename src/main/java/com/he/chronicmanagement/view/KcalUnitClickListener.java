/*
 * Switches the food dialog to kcal mode. It sets unitIndex 1 and the unit label, and shows the
 * kcal indicator image in place of its text. It takes the current value from the view in its
 * et_food_weight slot, which the builder fills with the calorie text, then resets the ruler and
 * the scale label to it.
 */
package com.he.chronicmanagement.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class KcalUnitClickListener implements View.OnClickListener {

	final FoodDetailDialogBuilder builder;
	private final TextView tv_gram_or_kcal;
	private final TextView tv_food_weight_gram;
	private final TextView tv_food_weight_kcal;
	private final ImageView iv_food_weight_kcal;
	private final TextView et_food_weight;
	private final DecimalScaleRulerView dsrv_scale;

	KcalUnitClickListener(FoodDetailDialogBuilder builder, TextView tv_gram_or_kcal, ImageView iv_food_weight_kcal, TextView tv_food_weight_kcal,TextView et_food_weight, DecimalScaleRulerView dsrv_scale, TextView tv_food_weight_gram) {
		this.builder = builder;
		this.tv_gram_or_kcal=tv_gram_or_kcal;
		this.iv_food_weight_kcal=iv_food_weight_kcal;
		this.tv_food_weight_kcal=tv_food_weight_kcal;
		this.et_food_weight = et_food_weight;
		this.dsrv_scale=dsrv_scale;
		this.tv_food_weight_gram=tv_food_weight_gram;
	}

	@Override
	public void onClick(View arg0) {
		//单位切换为千卡
		builder.unitIndex=1;
		tv_gram_or_kcal.setText("千卡");
		iv_food_weight_kcal.setVisibility(View.VISIBLE);
		tv_food_weight_kcal.setVisibility(View.GONE);
		// On a parse failure the ruler is reset to whatever currentValue last held, such as the
		// last ruler position.
		try {
			builder.currentValue=Integer.parseInt(et_food_weight.getText().toString().trim());
		} catch (NumberFormatException e) {
			// Keep the previous value when the text is not a plain integer.
		}
		dsrv_scale.setRange(builder.currentValue, 0, 1000, 10);
		tv_food_weight_gram.setText(String.valueOf(builder.currentValue));
	}

}
