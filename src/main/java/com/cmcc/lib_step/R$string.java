/*
 * Integer resource identifier this module uses to look up its application name string.
 */
package com.cmcc.lib_step;

public final class R$string {
    public static final int app_name = 2131099648;
}
