/*
 * Saves a medicine chosen in the list page's popup, judging duplicates by the listener's own info
 * name. A name already selected gets a toast and returns false. Otherwise the new entry gets the
 * patient id and the activity's meal count as its type, joins this page's list and marks its name
 * selected. The confirm badge then shows the new count and the animation starts.
 */
package com.he.chronicmanagement.fragment;

import com.he.chronicmanagement.MedicineActivity;
import com.he.chronicmanagement.bean.MedicineListInfo;
import com.he.chronicmanagement.util.ToastUtil;
import com.he.chronicmanagement.view.MedicineSaveCallback;

class MedicineSelectListener implements MedicineSaveCallback {

	final MedicineListFragment fragment;
	private final MedicineListInfo info;

	MedicineSelectListener(MedicineListFragment fragment, MedicineListInfo info) {
		this.fragment = fragment;
		this.info = info;
	}

	@Override
	public boolean save(MedicineListInfo newInfo) {
		if (fragment.mSelectedNames.contains(info.getName())) {
			ToastUtil.showToast(fragment.getActivity(), "您已经选择过此药品");
			return false;
		} else {
			newInfo.setPatient_id(fragment.patient_id);
			newInfo.setMedicineType(((MedicineActivity) fragment.getActivity()).mealCount);
			fragment.mThisMedicineListInfos.add(newInfo);
			fragment.mSelectedNames.add(info.getName());
			((MedicineActivity) fragment.getActivity()).sureImage
					.setNum(fragment.mThisMedicineListInfos.size());
			fragment.startAnimation();
			return true;
		}
	}
}
