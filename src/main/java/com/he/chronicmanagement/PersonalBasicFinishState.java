/*
 * After animations, it applies the same basic-info header as PersonalBasicDoneState. The title
 * becomes "基本信息" (basic info), and the back and edit buttons are made visible and labelled "返回"
 * (back) and "完成" (done).
 */
package com.he.chronicmanagement;

import com.he.chronicmanagement.animation.AnimationCallback;

class PersonalBasicFinishState implements AnimationCallback {
    final PersonalInfoForPersonalActivity activity;

    PersonalBasicFinishState(PersonalInfoForPersonalActivity activity) {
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
