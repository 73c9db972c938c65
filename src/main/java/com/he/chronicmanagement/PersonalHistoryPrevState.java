/*
 * After animations, it applies the same history-step header as PersonalHistoryNavState: title
 * "病史和过敏史", back shown as "上一步" (previous step) and the edit button gone.
 */
package com.he.chronicmanagement;

import com.he.chronicmanagement.animation.AnimationCallback;

class PersonalHistoryPrevState implements AnimationCallback {
    final PersonalInfoForPersonalActivity activity;

    PersonalHistoryPrevState(PersonalInfoForPersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationsDone() {
        this.activity.titleView.setText("病史和过敏史");
        this.activity.backButton.setVisibility(0);
        this.activity.editButton.setVisibility(8);
        this.activity.backButton.setText("上一步");
    }
}
