/*
 * Integer resource identifiers this module uses to look up its two application themes.
 */
package com.cmcc.lib_step;

public final class R$style {
    public static final int AppBaseTheme = 2131165184;
    public static final int AppTheme = 2131165185;
}
