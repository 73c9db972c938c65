/*
 * Click handler on the personal archive screen that calls the activity's goBack on every click,
 * whichever view was clicked.
 */
package com.he.chronicmanagement;

import android.view.View;

class PersonalForPersonalSubmitClickListener implements View.OnClickListener {
    final PersonalInfoForPersonalActivity activity;

    PersonalForPersonalSubmitClickListener(PersonalInfoForPersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.goBack();
    }
}
