/*
 * Removes the tapped food: its name from foodnames, its entry from mFoodDetailInfos, then calls
 * addFoodDetail.
 */
package com.he.chronicmanagement.fragment;

import android.view.View;

import com.he.chronicmanagement.bean.FoodDetailInfo;

class FoodDetailRemoveClickListener implements android.view.View.OnClickListener {

   final FoodAddLogFragment fragment;

   FoodDetailRemoveClickListener(FoodAddLogFragment fragment2) {
      fragment = fragment2;
   }

   public void onClick(View v) {
      // The name is read first because the tag index lookup needs the entry still in the list.
      fragment.foodnames.remove(((FoodDetailInfo) fragment.mFoodDetailInfos
            .get(((Integer) v.getTag()).intValue())).getFoodName());
      fragment.mFoodDetailInfos.remove(fragment.mFoodDetailInfos.get(((Integer) v.getTag())
            .intValue()));
      fragment.addFoodDetail();
   }
}
