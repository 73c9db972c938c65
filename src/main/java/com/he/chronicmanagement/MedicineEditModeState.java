/*
 * When the medicine screen's animations end, it hides sureImage (8 is GONE), shows addText (0 is
 * VISIBLE) and labels it "确定" (confirm).
 */
package com.he.chronicmanagement;

import com.he.chronicmanagement.animation.AnimationCallback;

class MedicineEditModeState implements AnimationCallback {
    final MedicineActivity activity;

    MedicineEditModeState(MedicineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationsDone() {
        this.activity.sureImage.setVisibility(8);
        this.activity.addText.setVisibility(0);
        this.activity.addText.setText("确定");
    }
}
