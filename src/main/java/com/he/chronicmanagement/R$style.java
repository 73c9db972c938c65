/*
 * Nine style resource ids, consecutive from 2131165184 to 2131165192 but listed by name.
 * AppBaseTheme has the lowest value and mProgress_horizontal the highest.
 */
package com.he.chronicmanagement;

public final class R$style {
    public static final int AppBaseTheme = 2131165184;
    public static final int AppTheme = 2131165185;
    public static final int Dialog = 2131165190;
    public static final int MyAlertDialog = 2131165191;
    public static final int MyAppTheme = 2131165189;
    public static final int NoActionBar = 2131165186;
    public static final int NoActionBarAndTranslucent = 2131165187;
    public static final int mProgress_horizontal = 2131165192;
    public static final int mystyle = 2131165188;
}
