/*
 * Combines the two picker wheels into tempHeight, keeping the latest integer part in num1 and
 * decimal part in num2.
 */
package com.he.chronicmanagement.fragment;

import com.he.chronicmanagement.view.OnSelectListener;

class PlanHeightInputCallback implements OnSelectListener {

   final FoodPlanShowFragment fragment;

   PlanHeightInputCallback(FoodPlanShowFragment fragment2) {
      fragment = fragment2;
   }

   public void onSelect(String result) {
      // first digit tells which wheel changed: 0 = integer part, 1 = decimal part
      switch (Integer.parseInt(result.substring(0, 1))) {
         // Example: "0172" sets num1 to 172, then "15" sets num2 to 5, giving tempHeight "172.5";
         // any other leading digit is ignored.
         case 0 :
            fragment.num1 = result.substring(1);
            fragment.tempHeight = fragment.num1 + "." + fragment.num2;
            break;
         case 1 :
            fragment.num2 = result.substring(1);
            fragment.tempHeight = fragment.num1 + "." + fragment.num2;
            break;
      }
   }
}
