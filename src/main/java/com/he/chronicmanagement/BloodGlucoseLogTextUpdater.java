/*
 * Relabels the blood-glucose screen for its advice view once the animation callback fires: the
 * title becomes the advice label, and the two buttons become back and history.
 */
package com.he.chronicmanagement;

import com.he.chronicmanagement.animation.AnimationCallback;

/**
 * 血糖记录页面文字更新回调
 */
class BloodGlucoseLogTextUpdater implements AnimationCallback {
    final AddBloodGlucoseLogActivity addBloodGlucoseLogActivity;

    BloodGlucoseLogTextUpdater(AddBloodGlucoseLogActivity addBloodGlucoseLogActivity) {
        this.addBloodGlucoseLogActivity = addBloodGlucoseLogActivity;
    }

    @Override
    public void onAnimationsDone() {
        addBloodGlucoseLogActivity.titleView.setText("建议");
        addBloodGlucoseLogActivity.backButton.setText("返回");
        addBloodGlucoseLogActivity.saveButton.setText("历史记录");
    }
}
