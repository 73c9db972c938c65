/*
 * On a tap in the medicine name list, a name already in the selected set is refused with a toast
 * unless it is the entry "其他", which may be chosen again. Otherwise the edit popup opens for that
 * position and the name is kept in the fragment's name field.
 */
package com.he.chronicmanagement.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.he.chronicmanagement.util.ToastUtil;

class MedicineItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	final MedicineListFragment fragment;

	MedicineItemClickListener(MedicineListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		boolean result = fragment.mSelectedNames.contains(fragment.mMedicineNames
				.get(position));
		if (!"其他".equals(fragment.mMedicineNames.get(position)) && result) {
			ToastUtil.showToast(fragment.getActivity(), "您已经选择过此药品");
		} else {
			fragment.editMedicineByPop(position);
			fragment.name = (String) fragment.mMedicineNames.get(position);
		}
	}
}
