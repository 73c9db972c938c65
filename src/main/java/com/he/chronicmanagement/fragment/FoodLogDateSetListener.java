/*
 * Formats the date picked in a date picker as zero-padded yyyy-MM-dd, shows it, stores it as the
 * fragment's tempDate, and sets the food log's time_record to that date in milliseconds.
 */
package com.he.chronicmanagement.fragment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.he.chronicmanagement.util.DateTimeUtils;

class FoodLogDateSetListener implements DatePickerDialog.OnDateSetListener {
   private final TextView dateView;

   FoodLogDateSetListener(FoodAddLogFragment fragment2, TextView textView) {
      fragment = fragment2;
      dateView = textView;
   }

   final FoodAddLogFragment fragment;

   public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
      String month = "";
      String day = "";
      // DatePicker months start at 0, hence the +1; month index 2 and day 5 become 03 and 05.
      if (monthOfYear + 1 < 10) {
         month = "0" + (monthOfYear + 1);
      } else {
         month = (monthOfYear + 1) + "";
      }
      if (dayOfMonth < 10) {
         day = "0" + dayOfMonth;
      } else {
         day = dayOfMonth + "";
      }
      dateView.setText(year + "-" + month + "-" + day);
      fragment.tempDate = year + "-" + month + "-" + day;
      fragment.mFoodLogInfo.setTime_record(String.valueOf(DateTimeUtils.parseDateToMillis(year +
            "-" + month + "-" + day)));
   }
}
