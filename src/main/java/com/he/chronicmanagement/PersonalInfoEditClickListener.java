/*
 * Click handler on the personal info screen that calls the activity's checkAndAdvance for every
 * click.
 */
package com.he.chronicmanagement;

import android.view.View;

class PersonalInfoEditClickListener implements View.OnClickListener {
    final PersonalInfoActivity activity;

    PersonalInfoEditClickListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.checkAndAdvance();
    }
}
