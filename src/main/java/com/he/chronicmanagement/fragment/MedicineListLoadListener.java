/*
 * Receives a new medicine list and stores it as the add page's mMedicineListInfos, replacing the
 * old list reference instead of merging into it.
 */
package com.he.chronicmanagement.fragment;

import com.he.chronicmanagement.adapter.FoodLogDataListener;
import com.he.chronicmanagement.bean.MedicineListInfo;

import java.util.List;

class MedicineListLoadListener implements FoodLogDataListener {

	final MedicineAddFragment fragment;

	MedicineListLoadListener(MedicineAddFragment fragment2) {
		fragment = fragment2;
	}

	@Override
	public void onListChanged(List<MedicineListInfo> newList) {
		fragment.mMedicineListInfos = newList;
	}
}
