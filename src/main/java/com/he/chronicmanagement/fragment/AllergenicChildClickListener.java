/*
 * Toggles the allergen choice of a tapped child row in the fragment's expandable food list and
 * keeps three things in step: the checkstate flag for that group and child, the fragment's
 * selected items (through addSelectedItem or removeSelectedItem), and the row's CheckBox selected
 * state.
 */
package com.he.chronicmanagement.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;

import com.he.chronicmanagement.R;

class AllergenicChildClickListener implements ExpandableListView.OnChildClickListener {
    final AllergenicFoodFragment fragment;

    AllergenicChildClickListener(AllergenicFoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        // The stored flag decides which way the toggle goes. The name passed on is read from
        // foodlist.foodName at the same two indices, so both arrays must share one shape.
        if (fragment.checkstate[groupPosition][childPosition] == true) {
            fragment.checkstate[groupPosition][childPosition] = false;

            fragment
                    .removeSelectedItem(fragment.foodlist.foodName[groupPosition][childPosition]);
            CheckBox cb = (CheckBox) v.findViewById(R.id.ck_item);
            cb.setSelected(false);
        } else {
            fragment.checkstate[groupPosition][childPosition] = true;

            fragment.addSelectedItem(fragment.foodlist.foodName[groupPosition][childPosition]);
            CheckBox cb1 = (CheckBox) v.findViewById(R.id.ck_item);
            cb1.setSelected(true);
        }

        return false;
    }
}
