/*
 * When a tab radio button is checked, its position in the fragment's radioButton id list is saved
 * as the activity's pendingTab, and that page is shown.
 */
package com.he.chronicmanagement.fragment;

import android.widget.RadioGroup;

import com.he.chronicmanagement.MainActivity;

class LogTabCheckListener
    implements android.widget.RadioGroup.OnCheckedChangeListener
{

    final LogFragment fragment;

    @Override
    public void onCheckedChanged(RadioGroup radiogroup, int i)
    {
        ((MainActivity)fragment.getActivity()).pendingTab = fragment.radioButton.indexOf(Integer.valueOf(i));
        fragment.setCurrentPage(((MainActivity)fragment.getActivity()).pendingTab);
    }

    LogTabCheckListener(LogFragment logfragment)
    {
        fragment = logfragment;
    }
}
