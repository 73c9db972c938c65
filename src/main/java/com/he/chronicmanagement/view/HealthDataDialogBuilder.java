/*
 * Builds a statistics dialog for blood glucose or exercise data. The constructor's type, 1 to 4,
 * picks which of four data containers is visible and which title, icon, values and date-range text
 * are filled in; setData supplies the number and the two percentages shown. An outside touch does
 * not cancel the dialog, and its confirm button goes through ConfirmClickListener, which calls the
 * listener and then dismisses.
 */
package com.he.chronicmanagement.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.he.chronicmanagement.R;
import com.he.chronicmanagement.util.DateTimeUtils;

public class HealthDataDialogBuilder {
	private Context context;
	/**
	 * Shown for every type; percentA and percentB appear only in the types that have percentages.
	 */
	private int dataValue=0;
	private int percentA=0;
	private int percentB=0;
	private int type;
	/**
	 * Package-private so ConfirmClickListener can read it when confirm is clicked.
	 */
	OnConfirmListener listener;
	

	/**
	 * 对应的type值如下
	 * 1 血糖数据（有百分比）
	 * 2 血糖数据（无百分比）
	 * 3 运动数据（有百分比）
	 * 4 运动数据（无百分比）
	 * */
	public HealthDataDialogBuilder(Context context,int type) {
		this.context = context;
		this.type=type;
	}

	/**
	 * The values keep their defaults of 0 if this is not called before create().
	 */
	public HealthDataDialogBuilder setData(int dataValue,int percentA,int percentB) {
		this.dataValue = dataValue;
		this.percentA=percentA;
		this.percentB=percentB;
		return this;
	}
	
	public HealthDataDialogBuilder setListener(OnConfirmListener listener) {
		this.listener = listener;
		return this;
	}

	public CustomDialog create() {
		CustomDialog dialog = new CustomDialog(context, R.style.Theme_Dialog);
		dialog.setCanceledOnTouchOutside(false);
		LayoutInflater inflater = LayoutInflater.from(context);
		// 得到视图
		View layout = inflater.inflate(R.layout.health_data_dialog, null);
		TextView tv_title = (TextView) layout.findViewById(R.id.tv_title);
		ImageView iv_type = (ImageView) layout.findViewById(R.id.iv_type);
		TextView tv_des = (TextView) layout.findViewById(R.id.tv_des);
		TextView tv_confirm=(TextView) layout.findViewById(R.id.tv_confirm);
		
		LinearLayout ll_data = (LinearLayout) layout.findViewById(R.id.ll_data);//血糖，有百分比
		LinearLayout ll_data2 = (LinearLayout) layout.findViewById(R.id.ll_data2);//血糖，无百分比
		LinearLayout ll_exercise = (LinearLayout) layout.findViewById(R.id.ll_exercise);//运动，有百分比
		LinearLayout ll_exercise2 = (LinearLayout) layout.findViewById(R.id.ll_exercise2);//运动，无百分比

		// Any type outside 1 to 4 falls to default, leaving the four containers at their layout
		// visibility and the title, icon and values unset.
		switch (type) {
		case 1://血糖，有百分比
			ll_data.setVisibility(View.VISIBLE);
			ll_data2.setVisibility(View.GONE);
			ll_exercise.setVisibility(View.GONE);
			ll_exercise2.setVisibility(View.GONE);
			
			TextView tv_data = (TextView) layout.findViewById(R.id.tv_data);
			TextView tv_percentA = (TextView) layout.findViewById(R.id.tv_percentA);
			TextView tv_percentB = (TextView) layout.findViewById(R.id.tv_percentB);
			tv_title.setText("血糖数据");
			iv_type.setImageResource(R.drawable.icon_hospital);
			tv_data.setText(String.valueOf(dataValue));
			// Percentages are appended with a % sign, e.g. 35 shows as 35%.
			tv_percentA.setText(percentA+"%");
			tv_percentB.setText(percentB+"%");
			// The glucose text spans from the label for 7 days ago to the label for 1 day ago.
			tv_des.setText("根据"+DateTimeUtils.getDateLabelDaysAgo(7)+"至"+DateTimeUtils.getDateLabelDaysAgo(1)+"使用情况统计");
			break;
		case 2://血糖，无百分比
			ll_data.setVisibility(View.GONE);
			ll_data2.setVisibility(View.VISIBLE);
			ll_exercise.setVisibility(View.GONE);
			ll_exercise2.setVisibility(View.GONE);
			
			TextView tv_data2 = (TextView) layout.findViewById(R.id.tv_data2);
			tv_title.setText("血糖数据");
			iv_type.setImageResource(R.drawable.icon_step);
			tv_data2.setText(String.valueOf(dataValue));
			tv_des.setText("根据"+DateTimeUtils.getDateLabelDaysAgo(7)+"至"+DateTimeUtils.getDateLabelDaysAgo(1)+"使用情况统计");
			break;
		case 3://运动，有百分比
			ll_data.setVisibility(View.GONE);
			ll_data2.setVisibility(View.GONE);
			ll_exercise.setVisibility(View.VISIBLE);
			ll_exercise2.setVisibility(View.GONE);
			
			TextView tv_exercise = (TextView) layout.findViewById(R.id.tv_exercise);
			TextView tv_percentB2 = (TextView) layout.findViewById(R.id.tv_percentB2);
			tv_title.setText("运动数据");
			iv_type.setImageResource(R.drawable.icon_hospital);
			tv_exercise.setText(String.valueOf(dataValue));
			// Exercise with percentages shows only percentB, in its own tv_percentB2 view.
			tv_percentB2.setText(percentB+"%");
			// The exercise text names a single day, the label for 1 day ago.
			tv_des.setText("根据"+DateTimeUtils.getDateLabelDaysAgo(1)+"全网用户使用情况统计");
			break;
		case 4://运动，无百分比
			ll_data.setVisibility(View.GONE);
			ll_data2.setVisibility(View.GONE);
			ll_exercise.setVisibility(View.GONE);
			ll_exercise2.setVisibility(View.VISIBLE);
			
			TextView tv_exercise2 = (TextView) layout.findViewById(R.id.tv_exercise2);
			tv_title.setText("运动数据");
			iv_type.setImageResource(R.drawable.icon_step);
			tv_exercise2.setText(String.valueOf(dataValue));
			tv_des.setText("根据"+DateTimeUtils.getDateLabelDaysAgo(1)+"全网用户使用情况统计");
			break;
		default:
			break;
		}

		// The builder itself is passed so that the listener is looked up at click time.
		tv_confirm.setOnClickListener(new ConfirmClickListener(
				HealthDataDialogBuilder.this, dialog));
		// 设置布局
		dialog.setContentView(layout);
		return dialog;
	}

}
