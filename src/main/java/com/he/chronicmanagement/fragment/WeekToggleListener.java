/*
 * Flips the tapped view's selected state and copies the new state to the children of the week
 * group before index position minus one.
 */
package com.he.chronicmanagement.fragment;

import android.view.View;

class WeekToggleListener implements View.OnClickListener {

    final AlarmAddFragmnet fragment;
    private final int position;

    WeekToggleListener(AlarmAddFragmnet fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        boolean selected = v.isSelected();
        v.setSelected(!selected);
        // With position 3, children 0 and 1 follow the tapped view; with position 1 or less, no
        // other child changes.
        for (int i = 0; i < position - 1; i++) {
            fragment.viewgroup_addAlarm_weeks.getChildAt(i).setSelected(v.isSelected());
        }
    }
}
