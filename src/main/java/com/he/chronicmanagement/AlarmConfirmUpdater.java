/*
 * Switches the alarm screen into its editable state once the animation callback fires: the action
 * button becomes a confirm button and the title follows the mode.
 */
package com.he.chronicmanagement;

import com.he.chronicmanagement.animation.AnimationCallback;

/**
 * 确认回调更新
 */
class AlarmConfirmUpdater implements AnimationCallback {
    final AlarmActivity alarmActivity;
    /**
     * Mode passed in by the caller; any value other than 999 gives the edit title.
     */
    private final int mode;

    AlarmConfirmUpdater(AlarmActivity alarmActivity, int mode) {
        this.alarmActivity = alarmActivity;
        this.mode = mode;
    }

    @Override
    public void onAnimationsDone() {
        alarmActivity.actionButton.setText("确定");
        // 999 表示新增提醒
        alarmActivity.titleText.setText(this.mode == 999 ? "添加提醒" : "编辑提醒");
    }
}
