/*
 * After animations, it returns the personal archive screen to its view state. The title becomes
 * "我的档案" (my archive), both header buttons are made visible, back reads "返回" (back) and edit reads
 * "编辑" (edit).
 */
package com.he.chronicmanagement;

import com.he.chronicmanagement.animation.AnimationCallback;

class PersonalArchiveViewState implements AnimationCallback {
    final PersonalInfoForPersonalActivity activity;

    PersonalArchiveViewState(PersonalInfoForPersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationsDone() {
        this.activity.titleView.setText("我的档案");
        this.activity.backButton.setVisibility(0);
        this.activity.editButton.setVisibility(0);
        this.activity.backButton.setText("返回");
        this.activity.editButton.setText("编辑");
    }
}
