/*
 * First-button handler for a main-screen dialog. It saves the permission preference as true and
 * then cancels the dialog, so the choice is stored before the dialog goes away.
 */
package com.he.chronicmanagement;

import android.content.DialogInterface;

import com.he.chronicmanagement.util.PreferenceUtils;
import com.he.chronicmanagement.view.FirstButtonListener;

class MainDialogConfirmListener implements FirstButtonListener {
    final MainActivity activity;

    MainDialogConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(DialogInterface dialog, int which) {
        PreferenceUtils.savePermission(MainActivity.instance, Boolean.valueOf(true));
        dialog.cancel();
    }
}
