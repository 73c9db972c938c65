package com.he.chronicmanagement.view;

import android.content.DialogInterface;

/**
 * which is always 0; buttons are told apart by which listener interface was set.
 */
public interface ThirdButtonListener {
    void onButtonClick(DialogInterface dialog, int which);
}
