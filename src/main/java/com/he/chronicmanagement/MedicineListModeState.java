/*
 * After the medicine screen's animations end, it restores the list labels: the title becomes
 * "用药方案" (medication plan) and addText becomes "添加" (add).
 */
package com.he.chronicmanagement;

import com.he.chronicmanagement.animation.AnimationCallback;

class MedicineListModeState implements AnimationCallback {
    final MedicineActivity activity;

    MedicineListModeState(MedicineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationsDone() {
        this.activity.titleText.setText("用药方案");
        this.activity.addText.setText("添加");
    }
}
