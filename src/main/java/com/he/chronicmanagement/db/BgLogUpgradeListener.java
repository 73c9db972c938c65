/*
 * Rebuilds the BgLogInfo table when the stored version is older: every row is read into memory,
 * the table is dropped and recreated from the current class, and each row is saved back.
 */
package com.he.chronicmanagement.db;

import com.he.chronicmanagement.bean.BgLogInfo;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.DbUtils.DbUpgradeListener;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

class BgLogUpgradeListener implements DbUpgradeListener {
    final BgLogDao owner;

    BgLogUpgradeListener(BgLogDao outer) {
        owner = outer;
    }

    @Override
    public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
        // Only a version increase triggers the rebuild; the Food and MedicinePlan listeners have
        // no such check.
        if (oldVersion < newVersion) {
            try {
                List<BgLogInfo> infos = db.findAll(BgLogInfo.class);
                db.dropTable(BgLogInfo.class);
                db.createTableIfNotExist(BgLogInfo.class);
                if (infos != null) {
                    for (BgLogInfo info : infos) {
                        db.save(info);
                    }
                }
                db.findAll(BgLogInfo.class);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }
}
