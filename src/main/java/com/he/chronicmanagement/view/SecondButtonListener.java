package com.he.chronicmanagement.view;

import android.content.DialogInterface;

/**
 * which is always 0; buttons are told apart by which listener interface was set.
 */
public interface SecondButtonListener {
    void onButtonClick(DialogInterface dialog, int which);
}
