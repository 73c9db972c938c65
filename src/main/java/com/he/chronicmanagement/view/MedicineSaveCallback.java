/*
 * Saves an edited medicine; a result of true lets the edit dialog close.
 */
package com.he.chronicmanagement.view;

import com.he.chronicmanagement.bean.MedicineListInfo;

public interface MedicineSaveCallback {
    boolean save(MedicineListInfo info);
}
