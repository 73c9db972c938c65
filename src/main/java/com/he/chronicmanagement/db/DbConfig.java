/*
 * Shares one do-nothing upgrade listener among DAOs that need no table migration.
 */
package com.he.chronicmanagement.db;

import com.lidroid.xutils.DbUtils.DbUpgradeListener;

public class DbConfig {
    public static final DbUpgradeListener upgradeListener = new NoOpUpgradeListener();
}
