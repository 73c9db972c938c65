/*
 * Row click handler that opens a MedicineEditDialog on the medicine at the captured position. It
 * registers FoodLogEditResultHandler so that a save writes back into that same list entry.
 */
package com.he.chronicmanagement.adapter;

import android.view.View;

import com.he.chronicmanagement.view.MedicineEditDialog;

class FoodLogEditClickListener implements View.OnClickListener {
    final FoodLogAdapter2 adapter;
    private final int position;

    FoodLogEditClickListener(FoodLogAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        MedicineEditDialog medicineEditDialog = new MedicineEditDialog(adapter.context);
        medicineEditDialog.setMedicineInfo(adapter.medicineList.get(position));
        // The handler is given this listener so it can reach the adapter and its list.
        medicineEditDialog.setSaveCallback(new FoodLogEditResultHandler(this, position));
        medicineEditDialog.getDialog().show();
    }
}
