/*
 * Save callback for MedicineEditDialog that copies the edited values onto the existing list entry
 * at the captured position, then refreshes the adapter.
 */
package com.he.chronicmanagement.adapter;

import com.he.chronicmanagement.bean.MedicineListInfo;
import com.he.chronicmanagement.view.MedicineSaveCallback;

class FoodLogEditResultHandler implements MedicineSaveCallback {
    final FoodLogEditClickListener parentListener;
    private final int position;

    FoodLogEditResultHandler(FoodLogEditClickListener listener, int position) {
        parentListener = listener;
        this.position = position;
    }

    @Override
    public boolean save(MedicineListInfo medicineListInfo) {
        // Only quantity, frequency and meal timing are copied, so name and medicine type stay as
        // they were. The method returns true on every call.
        parentListener.adapter.medicineList.get(position).setMedicineNum(medicineListInfo.getMedicineNum());
        parentListener.adapter.medicineList.get(position).setFrequency(medicineListInfo.getFrequency());
        parentListener.adapter.medicineList.get(position).setHasfood(medicineListInfo.isHasfood());
        parentListener.adapter.notifyDataSetChanged();
        return true;
    }
}
