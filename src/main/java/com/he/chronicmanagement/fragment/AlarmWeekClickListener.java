/*
 * Handles a tap on one weekday toggle in the alarm editor. The tapped view's selection flips. The
 * child at weekIndex - 1 is then set selected exactly when every child before it is selected.
 */
package com.he.chronicmanagement.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class AlarmWeekClickListener implements OnClickListener {
    private final int weekIndex;
    final AlarmAddFragmnet fragment;

    AlarmWeekClickListener(AlarmAddFragmnet alarmaddfragmnet, int i)
    {
        fragment = alarmaddfragmnet;
        weekIndex = i;
    }

    @Override
    public void onClick(View v) 
    {
        int i;
        boolean flag;
        flag = true;
        v.setSelected(!v.isSelected());
        // The summary child is cleared before recounting, so its state depends only on the
        // children before it.
        fragment.viewgroup_addAlarm_weeks.getChildAt(weekIndex-1).setSelected(false);
        i = 0;
        // Counts selected children at indexes 0 to weekIndex - 2; with weekIndex 8, children 0 to
        // 6 are checked.
        for(int j = 0; j < weekIndex - 1; j++)
            if(fragment.viewgroup_addAlarm_weeks.getChildAt(j).isSelected())
                i++;
        View view;
        view = fragment.viewgroup_addAlarm_weeks.getChildAt(weekIndex - 1);
        // Any unselected child makes the count fall short, for example 6 of 7, which leaves the
        // summary child unselected.
        if(i != weekIndex - 1)
            flag = false;
        view.setSelected(flag);
    }
}
