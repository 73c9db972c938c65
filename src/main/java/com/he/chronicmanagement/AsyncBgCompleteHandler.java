/*
 * Runs when the main screen's async BG work completes. It uses a stored BG rank date integer to
 * decide whether to request patient info, seeds that integer on first use, then refreshes the
 * first fragment's BG value.
 */
package com.he.chronicmanagement;

import com.he.chronicmanagement.callback.VoidCallback;
import com.he.chronicmanagement.fragment.MainFragment;
import com.he.chronicmanagement.util.DateTimeUtils;
import com.he.chronicmanagement.util.LogUtils;
import com.he.chronicmanagement.util.PreferenceUtils;

class AsyncBgCompleteHandler implements VoidCallback {
    final MainActivity activity;

    AsyncBgCompleteHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LogUtils.logMessage("AsyncBG_Main_complete");
        // A stored value of 0 means nothing has been saved yet, so the else branch stores the date
        // int for offset -7 instead of requesting info.
        if (PreferenceUtils.getBgRank(MainActivity.instance) != 0) {
            if (PreferenceUtils.getBgRank(MainActivity.instance) <= DateTimeUtils.getDateIntDaysAgo(0)) {
                this.activity.requestPatientInfo();
            }
        } else {
            PreferenceUtils.saveBgRank(MainActivity.instance, DateTimeUtils.getDateIntDaysAgo(-7));
        }
        // fragments[0] stays null until the pager creates that page, so the refresh is skipped
        // until then.
        MainFragment mf1 = (MainFragment) this.activity.fragments[0];
        if (mf1 != null) {
            mf1.showAyncBgValue();
        }
    }
}
