/*
 * Callback for a tap on a weight row, given the tapped view and its position.
 */
package com.he.chronicmanagement.adapter;

import android.view.View;

public interface OnWeightItemClickListener {
    public void onWeightItemClick(View view, int position);
}
