/*
 * Leaves every table unchanged when xUtils reports a version change; onUpgrade does nothing.
 */
package com.he.chronicmanagement.db;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.DbUtils.DbUpgradeListener;

class NoOpUpgradeListener implements DbUpgradeListener {
    @Override
    public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
    }
}
