/*
 * Feeds search text to the food fragment as it is typed. Non-empty text fills the popup list
 * through setPopData, while null or empty text clears the list and refreshes the adapter.
 */
package com.he.chronicmanagement.fragment;

import android.widget.SearchView;

class AllergenicSearchListener implements SearchView.OnQueryTextListener {
    final AllergenicFoodFragment fragment;

    AllergenicSearchListener(AllergenicFoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextChange(String input) {
        if (input != null && !input.equals("")) {
            fragment.setPopData(input);
        } else {
            fragment.popDatalist.clear();
            fragment.adapter.notifyDataSetChanged();
        }
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }
}
