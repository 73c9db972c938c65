/*
 * Click handler for the dialog's first button: it calls the builder's current firstListener with
 * the dialog and index 0, then dismisses the dialog.
 */
package com.he.chronicmanagement.view;

import android.view.View;

class FirstButtonClickListener implements View.OnClickListener {
    final DialogBuilder builder;
    private final OptionDialog dialog;

    FirstButtonClickListener(DialogBuilder builder, OptionDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.builder.firstListener.onButtonClick(this.dialog, 0);
        this.dialog.dismiss();
    }
}
