/*
 * Kept as a row view's tag by FoodLogAdapter2, so a recycled row reuses these child view
 * references; getView fills every field right after creating it.
 */
package com.he.chronicmanagement.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class MedicineItemHolder {
    final FoodLogAdapter2 adapter;
    LinearLayout container;
    ImageView typeIcon;
    ImageView deleteButton;
    TextView nameText;
    TextView quantityText;
    TextView frequencyText;
    TextView mealTimeText;

    MedicineItemHolder(FoodLogAdapter2 adapter) {
        this.adapter = adapter;
    }
}
