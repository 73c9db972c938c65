/*
 * On a tap in the shown plan list, the activity is enabled and moved forward one step. It then
 * gets an item count of 1, the tapped position as tempCount, and new empty lists of selected and
 * original medicine names. advanceStep runs before those fields are set, so it still sees their
 * earlier values.
 */
package com.he.chronicmanagement.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.he.chronicmanagement.MedicineActivity;

import java.util.ArrayList;

class MedicineShowItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final MedicineShowFragment fragment;

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        ((MedicineActivity)fragment.getActivity()).isEnabled = true;
        ((MedicineActivity)fragment.getActivity()).advanceStep();
        ((MedicineActivity)fragment.getActivity()).itemCount = 1;
        ((MedicineActivity)fragment.getActivity()).tempCount = i;
        ((MedicineActivity)fragment.getActivity()).selectedMedicineNames = new ArrayList();
        ((MedicineActivity)fragment.getActivity()).originalMedicineNames = new ArrayList();
    }

    MedicineShowItemClickListener(MedicineShowFragment medicineshowfragment)
    {
        fragment = medicineshowfragment;
    }
}
