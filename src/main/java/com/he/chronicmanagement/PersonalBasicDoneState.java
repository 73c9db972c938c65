/*
 * After animations, it shows the basic-info step on the personal archive screen. The title becomes
 * "基本信息" (basic info), both header buttons are made visible, back reads "返回" (back) and edit reads
 * "完成" (done).
 */
package com.he.chronicmanagement;

import com.he.chronicmanagement.animation.AnimationCallback;

class PersonalBasicDoneState implements AnimationCallback {
    final PersonalInfoForPersonalActivity activity;

    PersonalBasicDoneState(PersonalInfoForPersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationsDone() {
        this.activity.titleView.setText("基本信息");
        this.activity.backButton.setVisibility(0);
        this.activity.editButton.setVisibility(0);
        this.activity.backButton.setText("返回");
        this.activity.editButton.setText("完成");
    }
}
