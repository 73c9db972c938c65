/*
 * Maps the checked radio button id to its index in the activity's tabIds list and selects that
 * tab. An id missing from tabIds gives -1.
 */
package com.he.chronicmanagement;

import android.widget.RadioGroup;

class TabCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final MainActivity activity;

    TabCheckedChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        this.activity.selectTab(this.activity.tabIds.indexOf(checkedId));
    }
}
