/*
 * Bottom-anchored popup that wraps an inflated DoublePickerView for a two-level choice. The
 * constructor sets the OK button label, full width, focus, the slide animation and a white
 * background. When counter is 0 it also dims the activity window and registers a listener that
 * restores the window on dismiss. The setters only pass listeners and data through to the picker
 * view.
 */
package com.he.chronicmanagement.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.he.chronicmanagement.R;

import java.util.List;

/**
 * 两级选择pop
 * */

public class DoublePickerPopup extends PopupWindow {
	private DoublePickerView pickerView;

	public DoublePickerPopup(Context context,int type) {
		// Delegates with counter 0, so popups built this way always dim the window.
		this(context, type,0);
	}

	/**
	 * @param type
	 *            0 下一步 1 确定
	 * */
	@SuppressLint("InflateParams")
	public DoublePickerPopup(Context context,int type,int counter) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout root must be a DoublePickerView or this cast throws.
		pickerView= (DoublePickerView) inflater.inflate(
				R.layout.picker_view, null);

		if (type == 0) {
			pickerView.setOKText("下一步");
		} else {
			pickerView.setOKText("确定");
		}

		setContentView(pickerView);

		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		ColorDrawable dw = new ColorDrawable(Color.WHITE);
		this.setBackgroundDrawable(dw);

		// A nonzero counter skips both the dimming and the restoring listener, leaving the
		// window's alpha unchanged.
		if(counter==0){
			// 设置背景色
			WindowManager.LayoutParams lp = ((Activity) context).getWindow()
					.getAttributes();
			lp.alpha = 0.3f;
			((Activity) context).getWindow().setAttributes(lp);
			// 添加pop窗口关闭事件
			this.setOnDismissListener(new DoublePickerDismissListener(this, context));
		}
	}

	public void setCancelListener(View.OnClickListener l) {
		pickerView.setCancelListener(l);
	}

	public void setOkListener(View.OnClickListener l) {
		pickerView.setOKListener(l);
	}
	
	public void setPickerData(List<String> data1, String title1, List<String> data2, String title2, OnSelectListener l){
		pickerView.setPickerData(data1, title1, data2, title2, l);
	}
}
