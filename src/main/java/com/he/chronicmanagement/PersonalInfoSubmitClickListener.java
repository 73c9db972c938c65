/*
 * Click handler on the personal info screen that calls the activity's goBack for every click.
 */
package com.he.chronicmanagement;

import android.view.View;

class PersonalInfoSubmitClickListener implements View.OnClickListener {
    final PersonalInfoActivity activity;

    PersonalInfoSubmitClickListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.goBack();
    }
}
