/*
 * Callback for a tap on a food log row, given the tapped view and its position.
 */
package com.he.chronicmanagement.adapter;

import android.view.View;

public interface OnFoodLogItemClickListener {
    public void onItemClick(View view, int position);
}
