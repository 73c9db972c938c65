/*
 * After animations on the personal archive screen, it shows the allergy-food step. The title
 * becomes "过敏食物" (allergy foods), both header buttons are made visible, back reads "取消" (cancel)
 * and edit reads "确定" (confirm).
 */
package com.he.chronicmanagement;

import com.he.chronicmanagement.animation.AnimationCallback;

class PersonalAllergyDoneState implements AnimationCallback {
    final PersonalInfoForPersonalActivity activity;

    PersonalAllergyDoneState(PersonalInfoForPersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationsDone() {
        this.activity.titleView.setText("过敏食物");
        this.activity.backButton.setVisibility(0);
        this.activity.editButton.setVisibility(0);
        this.activity.backButton.setText("取消");
        this.activity.editButton.setText("确定");
    }
}
