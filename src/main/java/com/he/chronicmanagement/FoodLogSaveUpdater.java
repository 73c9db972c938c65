/*
 * Turns the food-log next button into a save button and shows the speech button again when the
 * animation callback fires; the next button's visibility is left as it was.
 */
package com.he.chronicmanagement;

import android.view.View;

import com.he.chronicmanagement.animation.AnimationCallback;

/**
 * 食物饮食保存按钮更新回调
 */
class FoodLogSaveUpdater implements AnimationCallback {
    final AddFoodLogActivity addFoodLogActivity;

    FoodLogSaveUpdater(AddFoodLogActivity addFoodLogActivity) {
        this.addFoodLogActivity = addFoodLogActivity;
    }

    @Override
    public void onAnimationsDone() {
        addFoodLogActivity.nextButton.setText("保存");
        addFoodLogActivity.speechButton.setVisibility(View.VISIBLE);
    }
}
