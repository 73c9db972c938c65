/*
 * Composite of a cancel button, an OK button and two PickerView columns inflated from
 * view_double_picker. Both constructors inflate and look up the views, so the setters can be
 * called right after construction. setPickerData loads each column with its list and default
 * value. It wraps the one OnSelectListener in ZeroPrefixPickListener for the left column and
 * OnePrefixPickListener for the right, each given this view.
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

public class DoublePickerView extends RelativeLayout {
    private TextView cancelView, okView;
    private PickerView leftPicker, rightPicker;

    public DoublePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public DoublePickerView(Context context) {
        super(context);
        initViews(context);
    }


    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as the root attaches the layout's views directly as children of this
        // RelativeLayout.
        inflater.inflate(R.layout.view_double_picker, this);
        cancelView = (TextView) findViewById(R.id.cancel);
        okView = (TextView) findViewById(R.id.ok);
        leftPicker = (PickerView) findViewById( R.id.double_picker_left);
        rightPicker = (PickerView) findViewById( R.id.double_picker_right);
    }


    public void setOKText(String text) {
        okView.setText(text);
    }


    public void setPickerData(final List<String> leftList,
                              String leftDefault, List<String> rightList, String rightDefault,
                              final OnSelectListener listener) {
        leftPicker.setData(leftList, leftDefault);
        leftPicker.setOnSelectListener(new ZeroPrefixPickListener(this, listener));
        rightPicker.setData(rightList, rightDefault);
        rightPicker.setOnSelectListener(new OnePrefixPickListener(this, listener));
    }


    public void setCancelListener(View.OnClickListener listener) {
        cancelView.setOnClickListener(listener);
    }

    public void setOKListener(View.OnClickListener listener) {
        okView.setOnClickListener(listener);
    }


}
