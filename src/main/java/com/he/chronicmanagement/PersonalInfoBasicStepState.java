/*
 * After animations, it shows the basic-info step on the personal info screen. The title becomes
 * "基本信息" (basic info) and the prev button is hidden (8 is GONE).
 */
package com.he.chronicmanagement;

import com.he.chronicmanagement.animation.AnimationCallback;

class PersonalInfoBasicStepState implements AnimationCallback {
    final PersonalInfoActivity activity;

    PersonalInfoBasicStepState(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationsDone() {
        this.activity.titleView.setText("基本信息");
        this.activity.prevButton.setVisibility(8);
    }
}
