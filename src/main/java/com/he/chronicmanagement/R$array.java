/*
 * Holds a single array resource ID, 0x7f0a0000, as a compile-time constant.
 */
package com.he.chronicmanagement;

public final class R$array {
    public static final int blood_glucose_time=0x7f0a0000;
}
