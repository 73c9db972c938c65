/*
 * Kept as a plan row's tag so MedicinePlanAdapter reuses the time view and both name views of a
 * recycled row.
 */
package com.he.chronicmanagement.adapter;

import android.widget.TextView;

class MedicinePlanItemHolder {

    final MedicinePlanAdapter adapter;

    TextView timeText;
    TextView typeOneText;
    TextView typeTwoText;

    MedicinePlanItemHolder(MedicinePlanAdapter adapter) {
        this.adapter = adapter;
    }
}
