/*
 * Once the animation callback fires, shows the family-care save button and sets the right-hand
 * header to the activity's careTitle, read at that moment.
 */
package com.he.chronicmanagement;

import android.view.View;

import com.he.chronicmanagement.animation.AnimationCallback;

/**
 * 家庭关怀标题更新回调
 */
class FamilyHeaderUpdater implements AnimationCallback {
    final FamilyActivity familyActivity;

    FamilyHeaderUpdater(FamilyActivity familyActivity) {
        this.familyActivity = familyActivity;
    }

    @Override
    public void onAnimationsDone() {
        familyActivity.saveButton.setVisibility(View.VISIBLE);
        familyActivity.rightTextView.setText(familyActivity.careTitle);
    }
}
