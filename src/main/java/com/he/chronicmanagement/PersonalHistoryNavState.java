/*
 * After animations, it shows the history step of the personal archive screen. The title becomes
 * "病史和过敏史" (medical and allergy history), the back button shows "上一步" (previous step) and the edit
 * button is hidden (8 is GONE).
 */
package com.he.chronicmanagement;

import com.he.chronicmanagement.animation.AnimationCallback;

class PersonalHistoryNavState implements AnimationCallback {
    final PersonalInfoForPersonalActivity activity;

    PersonalHistoryNavState(PersonalInfoForPersonalActivity activity) {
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
