/*
 * After the animation callback, shows the food-log next button as a confirm button and hides the
 * speech button, the reverse of the save state.
 */
package com.he.chronicmanagement;

import android.view.View;

import com.he.chronicmanagement.animation.AnimationCallback;

/**
 * 食物饮食选项卡显示更新回调
 */
class FoodLogConfirmUpdater implements AnimationCallback {
    final AddFoodLogActivity addFoodLogActivity;

    FoodLogConfirmUpdater(AddFoodLogActivity addFoodLogActivity) {
        this.addFoodLogActivity = addFoodLogActivity;
    }

    @Override
    public void onAnimationsDone() {
        addFoodLogActivity.nextButton.setVisibility(View.VISIBLE);
        addFoodLogActivity.nextButton.setText("确定");
        // GONE also frees the space the speech button took in the layout.
        addFoodLogActivity.speechButton.setVisibility(View.GONE);
    }
}
