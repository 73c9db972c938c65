/*
 * Click handler for the save button in the medicine edit dialog. It checks name, dose and
 * frequency in turn and copies each accepted value into the medicine object, then hands the object
 * to the editor's saveCallback. A failed check shows a toast and leaves the dialog open, and so
 * does a callback result of false.
 */
package com.he.chronicmanagement.view;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.he.chronicmanagement.bean.MedicineListInfo;

/**
 * 药品编辑对话框中保存按钮的点击事件，校验并保存药品名称/剂量/频次
 */
class MedicineSaveListener implements View.OnClickListener {
    final MedicineEditDialog editor;
    private final TextView name;
    private final MedicineListInfo med;
    private final TextView dose;
    private final TextView fre;
    private final AppDialog dialog;

    MedicineSaveListener(MedicineEditDialog editor, TextView nameView, MedicineListInfo medicine, TextView doseView, TextView frequencyView, AppDialog dialog) {
        this.editor = editor;
        this.name = nameView;
        this.med = medicine;
        this.dose = doseView;
        this.fre = frequencyView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only in edit mode 1 is the typed name used, and it must not be blank after trimming; in
        // any other mode the name comes from editor.medicineInfo.
        if(this.editor.editMode == 1) {
            if(name.getText().toString().trim().equals("")) {
                Toast.makeText(this.editor.context, "请编辑名称", Toast.LENGTH_SHORT).show();
                return;
            }

            med.setName(name.getText().toString().trim());
        } else {
            med.setName(this.editor.medicineInfo.getName());
        }
        // Dose text such as "0" or "0.0" counts as not selected, and text that is not a number
        // makes parseFloat throw NumberFormatException out of onClick. The name has already been
        // written to med when this check fails.
        if(Float.parseFloat(this.dose.getText().toString().trim()) == 0.0F) {
            Toast.makeText(this.editor.context, "请选择剂量", Toast.LENGTH_SHORT).show();
        } else {
            med.setMedicineNum(Float.parseFloat(this.dose.getText().toString().trim()));
            if(Integer.parseInt(this.fre.getText().toString().trim()) == 0) {
                Toast.makeText(this.editor.context, "请选择频次", Toast.LENGTH_SHORT).show();
            } else {
                med.setFrequency(Integer.parseInt(this.fre.getText().toString().trim()));

                // hasFood is an int flag; any non-zero value means with food.
                med.setHasfood(this.editor.hasFood != 0);
                if(this.editor.saveCallback.save(this.med)) {
                    this.dialog.dismiss();
                }

            }
        }
    }
}
