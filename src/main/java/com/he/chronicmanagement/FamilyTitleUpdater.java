/*
 * Resets the family-care right-hand header to its fixed list title when the animation callback
 * fires.
 */
package com.he.chronicmanagement;

import com.he.chronicmanagement.animation.AnimationCallback;

/**
 * 家庭关怀标题文字更新回调
 */
class FamilyTitleUpdater implements AnimationCallback {
    final FamilyActivity familyActivity;

    FamilyTitleUpdater(FamilyActivity familyActivity) {
        this.familyActivity = familyActivity;
    }

    @Override
    public void onAnimationsDone() {
        familyActivity.rightTextView.setText("亲友关爱");
    }
}
