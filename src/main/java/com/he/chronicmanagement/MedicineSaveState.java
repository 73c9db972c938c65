/*
 * Once the medicine screen's animations finish, it labels addText "保存" (save) and makes sureImage
 * visible (0 is VISIBLE).
 */
package com.he.chronicmanagement;

import com.he.chronicmanagement.animation.AnimationCallback;

class MedicineSaveState implements AnimationCallback {
    final MedicineActivity activity;

    MedicineSaveState(MedicineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationsDone() {
        this.activity.addText.setText("保存");
        this.activity.sureImage.setVisibility(0);
    }
}
