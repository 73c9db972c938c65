package com.he.chronicmanagement.view;

import android.view.View;

class SecondButtonClickListener implements View.OnClickListener {
    final DialogBuilder builder;
    private final OptionDialog dialog;

    SecondButtonClickListener(DialogBuilder builder, OptionDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismiss and receives 0, the same index the other buttons pass.
        this.builder.secondListener.onButtonClick(this.dialog, 0);
        this.dialog.dismiss();

    }
}
