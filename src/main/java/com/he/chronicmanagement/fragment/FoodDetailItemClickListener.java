/*
 * Opens a food detail dialog for the tapped food row, prefilled with the mFoodDetailInfos entry
 * whose index is stored in the view's tag.
 */
package com.he.chronicmanagement.fragment;

import android.view.View;

import com.he.chronicmanagement.bean.FoodDetailInfo;
import com.he.chronicmanagement.view.FoodDetailDialogBuilder;

class FoodDetailItemClickListener implements android.view.View.OnClickListener {

   final FoodAddLogFragment fragment;

   FoodDetailItemClickListener(FoodAddLogFragment fragment2) {
      fragment = fragment2;
   }

   public void onClick(View v) {
      FoodDetailDialogBuilder dialogBuilder = new FoodDetailDialogBuilder(fragment.getActivity());
      dialogBuilder.setFood((FoodDetailInfo) fragment.mFoodDetailInfos.get(((Integer) v.getTag())
            .intValue()));
      // The callback keeps this listener and the tapped view so it can write the edited food back
      // to that same index.
      dialogBuilder.setListener(new FoodDetailEditCallback(this, v));
      dialogBuilder.create().show();
   }
}
