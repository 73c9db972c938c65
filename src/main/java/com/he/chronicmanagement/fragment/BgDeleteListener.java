/*
 * First-button action of the delete dialog, which hands the deletion over to the fragment's
 * goDelete; the dialog argument is not used here.
 */
package com.he.chronicmanagement.fragment;

import android.content.DialogInterface;

import com.he.chronicmanagement.view.FirstButtonListener;

class BgDeleteListener implements FirstButtonListener {

    final BloodGlucoseLogAddFragment fragment;

    BgDeleteListener(BloodGlucoseLogAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(DialogInterface dialog, int which) {
        fragment.goDelete();
    }
}
