/*
 * Callback through which the delete handler passes on the medicine list after a row is removed.
 */
package com.he.chronicmanagement.adapter;

import com.he.chronicmanagement.bean.MedicineListInfo;

import java.util.List;

public interface FoodLogDataListener {
    public void onListChanged(List<MedicineListInfo> data);
}
