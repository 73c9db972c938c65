/*
 * After animations on the personal info screen, it shows the allergy-food step. The next button is
 * made visible, the title becomes "过敏食物" (allergy foods), prev reads "取消" (cancel) and next reads
 * "确定" (confirm).
 */
package com.he.chronicmanagement;

import com.he.chronicmanagement.animation.AnimationCallback;

class PersonalInfoAllergyStepState implements AnimationCallback {
    final PersonalInfoActivity activity;

    PersonalInfoAllergyStepState(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationsDone() {
        this.activity.nextButton.setVisibility(0);
        this.activity.titleView.setText("过敏食物");
        this.activity.prevButton.setText("取消");
        this.activity.nextButton.setText("确定");
    }
}
