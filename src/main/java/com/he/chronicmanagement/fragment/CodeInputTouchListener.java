/*
 * Reacts when a finger lifts off the verification code input. A filled input is cleared first;
 * then the input is set to the focused state and the soft keyboard is shown.
 */
package com.he.chronicmanagement.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.he.chronicmanagement.util.DisplayUtils;
import com.he.chronicmanagement.view.PasswordInputView;

class CodeInputTouchListener
    implements android.view.View.OnTouchListener
{

    final PhoneVerifyFragment fragment;

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
label0:
        {
label1:
            {
                // Only one action value is handled, and every other touch action goes straight to
                // the return.
                if (motionevent.getAction() != 1)
                    break label0;
                if (fragment.codeInputView.getState() != com.he.chronicmanagement.view.PasswordInputView.STATE_FILLED)
                    break label1;
                fragment.codeInputView.setText("");
            }
            fragment.codeInputView.setState(com.he.chronicmanagement.view.PasswordInputView.STATE_FOCUSED);
            DisplayUtils.showSoftInput2(fragment.codeInputView);
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }

    CodeInputTouchListener(PhoneVerifyFragment phoneverifyfragment)
    {
        fragment = phoneverifyfragment;
    }
}
