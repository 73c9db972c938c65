/*
 * Opens the food plan screen whenever the bound view on the food suggestion page is clicked. The
 * fragment starts it, with the fragment's activity as context.
 */
package com.he.chronicmanagement.fragment;

import android.content.Intent;
import android.view.View;

import com.he.chronicmanagement.FoodPlanActivity;

class FoodPlanOpenListener
    implements android.view.View.OnClickListener
{

    final FoodSuggestionFragment fragment;

    @Override
    public void onClick(View view)
    {
        fragment.startActivity(new Intent(fragment.getActivity(), FoodPlanActivity.class));
    }

    FoodPlanOpenListener(FoodSuggestionFragment foodsuggestionfragment)
    {
        fragment = foodsuggestionfragment;
    }
}
