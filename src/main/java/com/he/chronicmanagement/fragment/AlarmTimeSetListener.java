/*
 * Takes the time chosen in a time picker, writes it into the shared Calendar as today's date at
 * that hour and minute, and shows it in the text view as zero-padded HH:mm.
 */
package com.he.chronicmanagement.fragment;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;

class AlarmTimeSetListener implements TimePickerDialog.OnTimeSetListener {

   private final Calendar calendar;
   final AlarmAddFragmnet fragment;
   private final TextView timeView;

   AlarmTimeSetListener(AlarmAddFragmnet fragment2, Calendar calendar2, TextView textView) {
      fragment = fragment2;
      calendar = calendar2;
      timeView = textView;
   }

   public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
      // Resetting to now first keeps today's date, and seconds and milliseconds are cleared; the
      // Calendar object passed in is changed in place, so its owner sees the new time.
      calendar.setTimeInMillis(System.currentTimeMillis());
      calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
      calendar.set(Calendar.MINUTE, minute);
      calendar.set(Calendar.SECOND, 0);
      calendar.set(Calendar.MILLISECOND, 0);
      String hour = "";
      String minu = "";
      // Single digits get a leading zero, so 9 hours and 5 minutes show as 09:05.
      if (hourOfDay < 10) {
         hour = "0" + hourOfDay;
      } else {
         hour = hourOfDay + "";
      }
      if (minute < 10) {
         minu = "0" + minute;
      } else {
         minu = minute + "";
      }
      timeView.setText(hour + ":" + minu);
   }
}
