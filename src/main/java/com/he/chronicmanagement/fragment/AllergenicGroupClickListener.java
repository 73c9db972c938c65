/*
 * Swallows taps on group headers: returning true marks the click as handled, so the expandable
 * list does not run its default expand or collapse for that group.
 */
package com.he.chronicmanagement.fragment;

import android.view.View;
import android.widget.ExpandableListView;

class AllergenicGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final AllergenicFoodFragment fragment;

    AllergenicGroupClickListener(AllergenicFoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {
        return true;
    }
}
