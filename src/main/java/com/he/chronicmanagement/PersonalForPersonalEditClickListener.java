/*
 * Click handler on the personal archive screen that passes every click to the activity's saveStep,
 * whichever view was clicked.
 */
package com.he.chronicmanagement;

import android.view.View;

class PersonalForPersonalEditClickListener implements View.OnClickListener {
    final PersonalInfoForPersonalActivity activity;

    PersonalForPersonalEditClickListener(PersonalInfoForPersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.saveStep();
    }
}
