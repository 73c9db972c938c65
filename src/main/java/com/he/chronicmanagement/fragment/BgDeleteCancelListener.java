/*
 * Third-button action of the blood glucose delete dialog; pressing it only cancels the dialog and
 * changes no state in the fragment.
 */
package com.he.chronicmanagement.fragment;

import android.content.DialogInterface;

import com.he.chronicmanagement.view.ThirdButtonListener;

class BgDeleteCancelListener implements ThirdButtonListener {

    final BloodGlucoseLogAddFragment fragment;

    BgDeleteCancelListener(BloodGlucoseLogAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
