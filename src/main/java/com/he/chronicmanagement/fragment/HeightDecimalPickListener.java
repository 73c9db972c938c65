/*
 * Builds the pending height string from the two picker columns, keeping the whole and decimal
 * parts in the fragment's shared num1 and num2 fields.
 */
package com.he.chronicmanagement.fragment;

import com.he.chronicmanagement.view.OnSelectListener;

class HeightDecimalPickListener implements OnSelectListener {


    final BasicInfoFragment fragment;

    HeightDecimalPickListener(BasicInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelect(String str) {
        // The first character names the column and the rest is its value. For example, "0175" sets
        // num1 to 175 and "15" sets num2 to 5, giving 175.5. Any other leading digit is ignored.
        switch (Integer.parseInt(str
                .substring(0, 1))) {
            case 0:
                fragment.num1 = str
                        .substring(1);
                fragment.tempHeight = fragment.num1 + "." + fragment.num2;
                break;
            case 1:
                fragment.num2 = str
                        .substring(1);
                fragment.tempHeight = fragment.num1
                        + "." + fragment.num2;
                break;
            default:
                break;
        }
    }
}
