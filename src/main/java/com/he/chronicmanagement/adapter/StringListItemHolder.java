/*
 * Kept as the row tag by StringListAdapter and caches that row's single TextView.
 */
package com.he.chronicmanagement.adapter;

import android.widget.TextView;

class StringListItemHolder {
    final StringListAdapter owner;
    TextView textView;

    StringListItemHolder(StringListAdapter owner) {
        this.owner = owner;
    }
}
