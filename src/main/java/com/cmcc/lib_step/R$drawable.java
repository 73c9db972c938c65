/*
 * Integer resource identifiers this module uses to look up its drawable images.
 */
package com.cmcc.lib_step;

public final class R$drawable {
    public static final int ic_launcher = 2130837660;
    public static final int logo = 2130837716;
}
