/*
 * Rebuilds the MedicinePlanInfo table whenever xUtils calls it: rows are read into memory, the
 * table is dropped and recreated from the current class, and each row is saved back.
 */
package com.he.chronicmanagement.db;

import com.he.chronicmanagement.bean.MedicinePlanInfo;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.DbUtils.DbUpgradeListener;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

class MedicinePlanUpgradeListener implements DbUpgradeListener {

    final MedicinePlanDao owner;

    MedicinePlanUpgradeListener(MedicinePlanDao outer) {
        owner = outer;
    }

    @Override
    public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
        // No version check; any step that throws skips the rest and is only printed.
        try {
            List<MedicinePlanInfo> infos = db.findAll(MedicinePlanInfo.class);
            db.dropTable(MedicinePlanInfo.class);
            db.createTableIfNotExist(MedicinePlanInfo.class);
            if (infos != null) {
                for (MedicinePlanInfo info : infos) {
                    db.save(info);
                }
            }
            db.findAll(MedicinePlanInfo.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
