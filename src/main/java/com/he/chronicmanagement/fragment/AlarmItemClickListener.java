/*
 * Handles a tap on an alarm list row by logging a statistics event and handing the fragment's
 * mNavigate callback the alarmData index behind that row.
 */
package com.he.chronicmanagement.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.mobstat.StatService;

class AlarmItemClickListener implements AdapterView.OnItemClickListener {
   final AlarmDeleteFragment fragment;

   AlarmItemClickListener(AlarmDeleteFragment fragment2) {
      fragment = fragment2;
   }

   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // Positions at or past alarmData's size are dropped, so size - position - 1 stays at zero or
      // more; with 3 alarms, position 0 gives index 2.
      if (position >= fragment.alarmData.size()) {
         return;
      }
      StatService.onEvent(fragment.getActivity(),
            "personal_bgreminder_edit", "个人-血糖测量提醒-编辑");
      // list is shown in reverse order of alarmData
      fragment.mNavigate.onResult(fragment.alarmData.size() - position
            - 1);
   }
}
