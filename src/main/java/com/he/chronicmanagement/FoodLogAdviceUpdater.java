/*
 * Puts the food-log screen into its advice view after the animation callback: the hint shows the
 * advice label and the next button is removed from layout with GONE.
 */
package com.he.chronicmanagement;

import android.view.View;

import com.he.chronicmanagement.animation.AnimationCallback;

/**
 * 食物饮食建议状态更新回调
 */
class FoodLogAdviceUpdater implements AnimationCallback {
    final AddFoodLogActivity addFoodLogActivity;

    FoodLogAdviceUpdater(AddFoodLogActivity addFoodLogActivity) {
        this.addFoodLogActivity = addFoodLogActivity;
    }

    @Override
    public void onAnimationsDone() {
        addFoodLogActivity.hintView.setText("建议");
        addFoodLogActivity.nextButton.setVisibility(View.GONE);
    }
}
