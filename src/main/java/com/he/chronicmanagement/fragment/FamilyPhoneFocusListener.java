/*
 * Manages the phone-number field in the family form: on focus the hint is removed, and on losing
 * focus the soft keyboard is hidden.
 */
package com.he.chronicmanagement.fragment;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class FamilyPhoneFocusListener implements View.OnFocusChangeListener {
    final FamilyAddFragment fragment;

    FamilyPhoneFocusListener(FamilyAddFragment familyaddfragment)
    {
        fragment = familyaddfragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        if(hasFocus)
        {
        	// The hint is cleared only while it is non-empty; when focus leaves, the field's
        	// window token is used to close the keyboard.
        	if(fragment.tx_fam_add_phoneNum.getHint().length() > 0)
        		fragment.tx_fam_add_phoneNum.setHint("");
        }else{
        	((InputMethodManager)fragment.getActivity().getSystemService("input_method")).hideSoftInputFromWindow(fragment.tx_fam_add_phoneNum.getWindowToken(), 0);
        }
    }
}
