/*
 * Callback for a long press on a weight row, given the view and its position.
 */
package com.he.chronicmanagement.adapter;

import android.view.View;

public interface OnWeightItemLongClickListener {
    public void onWeightItemLongClick(View view, int position);
}
