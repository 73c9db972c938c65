/*
 * After animations, it sets the personal info title to "病史和过敏史" (medical and allergy history) and
 * leaves both buttons as they were.
 */
package com.he.chronicmanagement;

import com.he.chronicmanagement.animation.AnimationCallback;

class PersonalInfoHistoryStepState implements AnimationCallback {
    final PersonalInfoActivity activity;

    PersonalInfoHistoryStepState(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationsDone() {
        this.activity.titleView.setText("病史和过敏史");
    }
}
