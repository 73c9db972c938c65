/*
 * Cancel button of the weight-delete dialog: it cancels the dialog and leaves the record list and
 * the server untouched.
 */
package com.he.chronicmanagement.fragment;

import android.content.DialogInterface;

import com.he.chronicmanagement.view.ThirdButtonListener;

class WeightDeleteCancelListener implements ThirdButtonListener {
    final WeightLogFragment fragment;

    WeightDeleteCancelListener(WeightLogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
