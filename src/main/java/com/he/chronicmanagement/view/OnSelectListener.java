/*
 * Callback handed to the picker through SinglePickerView; it receives the chosen item's text.
 */
package com.he.chronicmanagement.view;

public interface OnSelectListener {
    void onSelect(String text);
}
