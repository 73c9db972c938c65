/*
 * Receives the food chosen in the edit dialog, replaces the mFoodDetailInfos entry at the index
 * held in the tapped view's tag, then calls the fragment's addFoodDetail.
 */
package com.he.chronicmanagement.fragment;

import android.view.View;

import com.he.chronicmanagement.bean.FoodDetailInfo;
import com.he.chronicmanagement.view.OnFoodSelectListener;

class FoodDetailEditCallback implements OnFoodSelectListener {

   final FoodDetailItemClickListener parent;
   private final View view;

   FoodDetailEditCallback(FoodDetailItemClickListener foodDetailItemClickListener, View view2) {
      parent = foodDetailItemClickListener;
      view = view2;
   }

   public void onFoodSelected(FoodDetailInfo result) {
      parent.fragment.mFoodDetailInfos.set(((Integer) view.getTag()).intValue(), result);
      parent.fragment.addFoodDetail();
   }

}
