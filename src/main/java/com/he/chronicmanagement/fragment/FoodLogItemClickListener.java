/*
 * Opens AddFoodLogActivity for a tapped food log entry, passing showType 1 and the mfoodInfos
 * entry at that position as the data extra.
 */
package com.he.chronicmanagement.fragment;

import android.content.Intent;
import android.view.View;

import com.he.chronicmanagement.AddFoodLogActivity;
import com.he.chronicmanagement.adapter.OnFoodLogItemClickListener;

import java.io.Serializable;

class FoodLogItemClickListener implements OnFoodLogItemClickListener {

   final FoodLogFragment fragment;

   FoodLogItemClickListener(FoodLogFragment fragment2) {
      fragment = fragment2;
   }

   public void onItemClick(View view, int position) {
      Intent intent = new Intent(fragment.getActivity(), AddFoodLogActivity.class);
      intent.putExtra("showType", 1);
      // The entry must implement Serializable, or this cast throws ClassCastException.
      intent.putExtra("data", (Serializable) fragment.mfoodInfos.get(position));
      fragment.startActivity(intent);

   }
}
