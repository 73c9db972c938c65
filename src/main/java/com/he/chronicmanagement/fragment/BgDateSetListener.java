/*
 * Formats the date picked in a DatePickerDialog as year-month-day with two-digit month and day. It
 * shows that text in the given TextView and stores the same date, parsed to milliseconds, as the
 * reading time.
 */
package com.he.chronicmanagement.fragment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

/**
 * 血糖日期选择监听器
 */
class BgDateSetListener implements DatePickerDialog.OnDateSetListener {
    private final TextView view;
    final BloodGlucoseLogAddFragment fragment;

    BgDateSetListener(BloodGlucoseLogAddFragment bloodglucoselogaddfragment, TextView textview)
    {
        fragment = bloodglucoselogaddfragment;
        view = textview;
    }

    @Override
    public void onDateSet(DatePicker datepicker, int i, int j, int k)
    {
        int l;
        String s;
        String s1;
        // DatePicker months are zero-based, so month index 2 becomes 3 and is padded to "03"; a
        // day of 5 becomes "05".
        l = 1 + j;
        if(l < 10)
            s = (new StringBuilder("0")).append(l).toString();
        else
            s = String.valueOf(l);
        if(k < 10)
            s1 = (new StringBuilder("0")).append(k).toString();
        else
            s1 = String.valueOf(k);
        // The year is written unpadded, giving a string shaped like YYYY-MM-DD for four-digit
        // years.
        view.setText((new StringBuilder(String.valueOf(i))).append("-").append(s).append("-").append(s1).toString());
        // The string is rebuilt the same way as the label, so the stored milliseconds always match
        // what is displayed.
        fragment.userinfo.setBgValueTime(com.he.chronicmanagement.util.DateTimeUtils.parseDateToMillis((new StringBuilder(String.valueOf(i))).append("-").append(s).append("-").append(s1).toString()));
    }
}
