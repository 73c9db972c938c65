/*
 * Animation callback that changes the medicine screen's addText label to "确定" (confirm) once the
 * animations finish.
 */
package com.he.chronicmanagement;

import com.he.chronicmanagement.animation.AnimationCallback;

class MedicineConfirmState implements AnimationCallback {
    final MedicineActivity activity;

    MedicineConfirmState(MedicineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationsDone() {
        this.activity.addText.setText("确定");
    }
}
