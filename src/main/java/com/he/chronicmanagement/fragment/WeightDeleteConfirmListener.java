/*
 * Confirm button of the weight-delete dialog: it hands the list position captured when the dialog
 * was built to the fragment's deleteWeight.
 */
package com.he.chronicmanagement.fragment;

import android.content.DialogInterface;

import com.he.chronicmanagement.view.FirstButtonListener;

class WeightDeleteConfirmListener implements FirstButtonListener {
    final WeightLogFragment fragment;
    private final int position;

    WeightDeleteConfirmListener(WeightLogFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onButtonClick(DialogInterface dialog, int which) {
        fragment.deleteWeight(position);
    }
}
