/*
 * Puts the alarm screen back into its read-only state when the animation callback fires, restoring
 * the edit label and the fixed reminder title.
 */
package com.he.chronicmanagement;

import com.he.chronicmanagement.animation.AnimationCallback;

/**
 * 编辑回调更新
 */
class AlarmEditUpdater implements AnimationCallback {
    final AlarmActivity alarmActivity;

    AlarmEditUpdater(AlarmActivity alarmActivity) {
        this.alarmActivity = alarmActivity;
    }

    @Override
    public void onAnimationsDone() {
        alarmActivity.actionButton.setText("编辑");
        alarmActivity.titleText.setText("血糖测量提醒");
    }
}
