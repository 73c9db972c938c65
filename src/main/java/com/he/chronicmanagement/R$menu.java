/*
 * The login menu is the only menu resource id defined.
 */
package com.he.chronicmanagement;

public final class R$menu {
    public static final int login = 2131427328;
}
