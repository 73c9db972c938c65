/*
 * Jumps the expandable food list to the entry picked from the search popup, then empties the popup
 * results, drops the search focus and refreshes the popup adapter.
 */
package com.he.chronicmanagement.fragment;

import android.view.View;
import android.widget.AdapterView;

class AllergenicSearchItemClickListener implements AdapterView.OnItemClickListener {
    final AllergenicFoodFragment fragment;

    AllergenicSearchItemClickListener(AllergenicFoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View arg1, int pos, long id) {
        String temp = fragment.popDatalist.get(pos);
        boolean ifbreak = false;
        int i = 0, j = 0;
        for (i = 0; i < fragment.foodlist.foodName.length && !ifbreak; i++)
        {
            for (j = 0; j < fragment.foodlist.foodName[i].length; j++) {
                if (fragment.foodlist.foodName[i][j].equals(temp))
                {
                    ifbreak = true;
                    break;
                }
            }
        }
        // After a match, the outer loop's increment still runs once, so i is stepped back to the
        // matching group. With no match, i ends at the group count and j at the last group's
        // length, so the selection lands on the last child of the last group.
        i = i - 1;
        if (!ifbreak) j = j - 1;
        fragment.iphoneTreeView.setSelectedChild(i, j, true);

        fragment.popDatalist.clear();
        fragment.searchView.clearFocus();
        fragment.adapter.notifyDataSetChanged();

    }
}
