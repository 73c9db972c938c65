/*
 * Builds the food detail dialog, showing the food's name, calories and weight and a ruler from 0
 * to 1000 for picking a value. A food with 0 calories puts the dialog in manual mode, which
 * enables the gram/kcal unit toggles. The package-private fields hold the food, the listener and
 * the unit state that create() shares with the confirm, unit and ruler listeners it wires to the
 * views. setFood and setListener are meant to be called before create().
 */
package com.he.chronicmanagement.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.he.chronicmanagement.R;
import com.he.chronicmanagement.bean.FoodDetailInfo;
import com.he.chronicmanagement.util.CodeDict;
import com.he.chronicmanagement.util.DisplayUtils;

public class FoodDetailDialogBuilder {

	Context context;
	/**
	 * Replaced by setFood; otherwise this empty instance is the one the confirm step fills in.
	 */
	FoodDetailInfo food = new FoodDetailInfo();
	OnFoodSelectListener listener;
	int manualCalories=0;//是否手动输入热量值,默认0，搜索库中不存在的食物，该值设为1
	int unitIndex=0;//热量单位，默认0，选中克单位；1，千卡单位
	/**
	 * Last value taken from the ruler or read back on a unit switch, in whichever unit is
	 * selected.
	 */
	int currentValue=0;

	public FoodDetailDialogBuilder(Context context) {
		this.context = context;
	}

	public FoodDetailDialogBuilder setFood(FoodDetailInfo food) {
		this.food = food;
		return this;
	}

	public FoodDetailDialogBuilder setListener(OnFoodSelectListener listener) {
		this.listener = listener;
		return this;
	}

	public AppDialog create() {
		final AppDialog dialog = new AppDialog(context, R.style.Theme_Dialog);
		LayoutInflater inflater = LayoutInflater.from(context);
		// 得到视图
		View layout = inflater.inflate(R.layout.food_detail_info_dialog, null);
		final LinearLayout ll_weight_container = (LinearLayout) layout.findViewById(R.id.ll_weight_container);
		final TextView tv_food_name = (TextView) layout.findViewById(R.id.tv_food_name);
		TextView tv_food_category_label = (TextView) layout.findViewById(R.id.tv_food_category_label);
		LinearLayout ll_weight_input = (LinearLayout) layout.findViewById(R.id.ll_weight_input);
		final EditText et_food_weight = (EditText) layout.findViewById(R.id.et_food_weight);
		LinearLayout ll_calories_unit_kcal = (LinearLayout) layout.findViewById(R.id.ll_calories_unit_kcal);
		final TextView tv_food_calories = (TextView) layout.findViewById(R.id.tv_food_calories);
		LinearLayout ll_calories_unit_gram = (LinearLayout) layout.findViewById(R.id.ll_calories_unit_gram);
		final TextView tv_food_weight_gram = (TextView) layout.findViewById(R.id.tv_food_weight_gram);
		final TextView tv_food_weight_kcal = (TextView) layout.findViewById(R.id.tv_food_weight_kcal);
		final ImageView iv_food_weight_kcal = (ImageView) layout.findViewById(R.id.iv_food_weight_kcal);
		final DecimalScaleRulerView dsrv_scale = (DecimalScaleRulerView) layout.findViewById(R.id.dsrv_scale);//刻度尺，范围0~1000
		final TextView tv_scale_text = (TextView) layout.findViewById(R.id.tv_scale_text);//显示当前刻度值
		final TextView tv_gram_or_kcal = (TextView) layout.findViewById(R.id.tv_gram_or_kcal);//显示热量单位
		TextView tv_food_weight_confirm = (TextView) layout.findViewById(R.id.tv_food_weight_confirm);
		
		//初始食物信息
		if(food.getCalories()!=0){
			//从搜索库中选择食物
			tv_food_name.setText("名称：" + food.getFoodName());
			// Only library foods, those with nonzero calories, get a category label.
			tv_food_category_label.setText("类别：" + CodeDict.getFoodCategoryName(food.getFoodCategory()));
		}else{
			//库中无此食物，手动输入热量
			manualCalories=1;
			// Zero calories, flagged just above as manualCalories 1, means the user must pick the
			// calories.
			tv_food_name.setText("名称：" + food.getFoodName());
		}
		tv_food_calories.setText(String.valueOf(food.getCalories()));
		tv_food_weight_gram.setText(String.valueOf(food.getWeight()));
		tv_scale_text.setText(String.valueOf(food.getWeight()));
		// 设置黑色的刻度尺
		dsrv_scale.setParam(
				DisplayUtils.dipToPx(context, 5), DisplayUtils.dipToPx(20),
				DisplayUtils.dipToPx(14), DisplayUtils.dipToPx(6),
				DisplayUtils.dipToPx(6), DisplayUtils.dipToPx(14));
		// Starts the ruler at the food's weight within the 0 to 1000 range.
		dsrv_scale.setRange(food.getWeight(), 0, 1000, 10);

		// The unit toggles are wired only in manual mode; otherwise the unit stays gram (unitIndex
		// 0).
		if(manualCalories==1){
			//从库中查询不到食物,可手动输入热量单位
			//click event for changing between kcal and gram
			ll_calories_unit_kcal.setOnClickListener(new KcalUnitClickListener(this,tv_gram_or_kcal,iv_food_weight_kcal,tv_food_weight_kcal,tv_food_calories,dsrv_scale,tv_scale_text));
			// The gram toggle instead reads tv_food_weight_gram and writes the value back to
			// tv_scale_text.
			ll_calories_unit_gram.setOnClickListener(new GramUnitClickListener(this,tv_gram_or_kcal,iv_food_weight_kcal,tv_food_weight_kcal,tv_food_weight_gram,dsrv_scale,tv_scale_text));
		}

		// Confirm reads the weight from tv_food_weight_gram, the view the ruler updates in gram
		// mode.
		tv_food_weight_confirm.setOnClickListener(new FoodConfirmClickListener(this,tv_food_calories,tv_food_weight_gram,dialog));
		
		// In kcal mode the ruler writes into tv_food_calories, which the confirm step then parses
		// as calories.
		dsrv_scale.setValueChangeListener(new WeightChangeListener(this,tv_scale_text,tv_food_weight_gram,tv_food_calories));
		
		// 设置布局
		dialog.setContentView(layout);
		return dialog;
	}

}
