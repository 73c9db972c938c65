/*
 * Third-button handler for a main-screen dialog. It only cancels the dialog, stores nothing and
 * leaves the activity unchanged.
 */
package com.he.chronicmanagement;

import android.content.DialogInterface;

import com.he.chronicmanagement.view.ThirdButtonListener;

class MainDialogCancelListener implements ThirdButtonListener {
    final MainActivity activity;

    MainDialogCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
