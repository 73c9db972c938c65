/*
 * Pairs the attribute id array for PasswordInputView with the position of each attribute within
 * that array.
 */
package com.he.chronicmanagement;

public final class R$styleable {
    /**
     * The seven index constants below address this array. For example, pivBorderRadius = 2 selects
     * 2130771970, as a TypedArray from obtainStyledAttributes would be read. Reordering the array
     * without updating the indexes would read the wrong attribute.
     */
    public static final int[] PasswordInputView = {2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974};
    public static final int PasswordInputView_pivBorderColor = 0;
    public static final int PasswordInputView_pivBorderRadius = 2;
    public static final int PasswordInputView_pivBorderWidth = 1;
    public static final int PasswordInputView_pivPasswordColor = 3;
    public static final int PasswordInputView_pivPasswordLength = 6;
    public static final int PasswordInputView_pivPasswordRadius = 5;
    public static final int PasswordInputView_pivPasswordWidth = 4;
}
