/*
 * Copies ruler values into the medicine edit dialog's text fields, choosing the fields and the
 * format by editor.unitType.
 */
package com.he.chronicmanagement.view;

import android.widget.TextView;

class ScaleValueListener implements ValueChangeListener {
    final MedicineEditDialog editor;
    private final TextView dosage;
    private final TextView dose;
    private final TextView hint;

    ScaleValueListener(MedicineEditDialog editor, TextView dosageView, TextView doseView, TextView hintView) {
        this.editor = editor;
        this.dosage = dosageView;
        this.dose = doseView;
        this.hint = hintView;
    }

    @Override
    public void onValueChanged(float value) {
        // Type 0 keeps the float and writes it to dosage and dose. Type 1 truncates, so 2.7 shows
        // as "2", and writes it to dosage and hint. Any other type leaves scaleValue unchanged.
        switch(this.editor.unitType) {
            case 0:
                this.editor.scaleValue = value;
                this.dosage.setText(String.valueOf(this.editor.scaleValue));
                this.dose.setText(String.valueOf(this.editor.scaleValue));
                break;
            case 1:
                this.editor.scaleValue = value;
                this.dosage.setText(String.valueOf((int)this.editor.scaleValue));
                this.hint.setText(String.valueOf((int)this.editor.scaleValue));
        }

    }
}
