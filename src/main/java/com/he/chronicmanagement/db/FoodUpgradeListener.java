/*
 * Rebuilds the FoodInfo table whenever xUtils calls it: rows are read into memory, the table is
 * dropped and recreated from the current class, and each row is saved back.
 */
package com.he.chronicmanagement.db;

import com.he.chronicmanagement.bean.FoodInfo;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.DbUtils.DbUpgradeListener;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

class FoodUpgradeListener implements DbUpgradeListener {
    final FoodDao owner;

    FoodUpgradeListener(FoodDao outer) {
        owner = outer;
    }

    @Override
    public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
        // No oldVersion or newVersion check; any step that throws skips the rest and is only
        // printed.
        try {
            List<FoodInfo> infos = db.findAll(FoodInfo.class);
            db.dropTable(FoodInfo.class);
            db.createTableIfNotExist(FoodInfo.class);
            if (infos != null) {
                for (FoodInfo info : infos)
                    db.save(info);
            }
            db.findAll(FoodInfo.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
