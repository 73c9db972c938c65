/*
 * RelativeLayout that inflates single_picker_view_item into itself, holding cancel and OK text
 * buttons and a PickerView. Callers supply the list, the initial item, the selection callback and
 * both click handlers, and the view forwards each one to the child it belongs to.
 */
package com.he.chronicmanagement.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.he.chronicmanagement.R;

import java.util.List;

public class SinglePickerView extends RelativeLayout {

	private TextView cancelButton;
	private TextView okButton;
	private PickerView pickerView;
	
	public SinglePickerView(Context context) {
		super(context);
		initView(context);
	}
	
	public SinglePickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	private void initView(Context context) {
        // Inflated with this as the parent and attached, so the layout's views become children
        // here and the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.single_picker_view_item, this);

        cancelButton = (TextView)findViewById(R.id.cancel);
		okButton = (TextView)findViewById(R.id.ok); 
		pickerView = (PickerView)findViewById(R.id.pvNicker);
	}
	
	public void setOKText(String text) {
		okButton.setText(text);
	}
	
	public void setPickerData(List<String> listData, String initData,
			OnSelectListener listener) {
		pickerView.setData(listData, initData);
		pickerView.setOnSelectListener(listener);
	}
	
	public void setCancelListener(View.OnClickListener listener) {
		cancelButton.setOnClickListener(listener);
	}
	
	public void setOKListener(View.OnClickListener listener) {
		okButton.setOnClickListener(listener);
	}
}
