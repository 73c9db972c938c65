/*
 * Builds the plan page's temporary weight from two picker parts. A leading 0 sets the whole part,
 * a leading 1 sets the decimal part, and tempWeight is rebuilt from both.
 */
package com.he.chronicmanagement.fragment;

import com.he.chronicmanagement.view.OnSelectListener;

class WeightValueListener implements OnSelectListener
{

    final FoodPlanShowFragment fragment;

    @Override
    public void onSelect(String s)
    {
        // For example, 065 then 14 sets num1 to 65 and num2 to 4, giving 65.4. Other leading
        // digits change nothing, and a first character that is not a digit throws.
        switch (Integer.parseInt(s.substring(0, 1)))
        {
        case 0:
            fragment.num1 = s.substring(1);
            fragment.tempWeight = (new StringBuilder(String.valueOf(fragment.num1))).append(".").append(fragment.num2).toString();
            return;

        case 1:
            fragment.num2 = s.substring(1);
            fragment.tempWeight = (new StringBuilder(String.valueOf(fragment.num1))).append(".").append(fragment.num2).toString();
            return;
        }
    }

    WeightValueListener(FoodPlanShowFragment foodplanshowfragment)
    {
        fragment = foodplanshowfragment;
    }
}
