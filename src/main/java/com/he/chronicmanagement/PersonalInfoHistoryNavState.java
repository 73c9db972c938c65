/*
 * After animations, it shows the history step on the personal info screen. The title becomes
 * "病史和过敏史" (medical and allergy history) and the prev button is made visible.
 */
package com.he.chronicmanagement;

import com.he.chronicmanagement.animation.AnimationCallback;

class PersonalInfoHistoryNavState implements AnimationCallback {
    final PersonalInfoActivity activity;

    PersonalInfoHistoryNavState(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationsDone() {
        this.activity.titleView.setText("病史和过敏史");
        this.activity.prevButton.setVisibility(0);
    }
}
