/*
 * The constructor ensures the CounselInfo table, and findCounsels is the only query, filtering by
 * phone number and date.
 */
package com.he.chronicmanagement.db;

import android.content.Context;

import com.he.chronicmanagement.bean.CounselInfo;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * Reads CounselInfo rows from the shared xUtils.db file at version 5, with no upgrade handling.
 */
public class CounselDao {
    private DbUtils db;

    public CounselDao(Context context) {
        db = DbUtils.create(context.getApplicationContext(), "xUtils.db", 5, DbConfig.upgradeListener);
        try {
            db.createTableIfNotExist(CounselInfo.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public List<CounselInfo> findCounsels(String phone_num, String date) {
        List<CounselInfo> infos = null;
        try {
            // Both conditions must hold; strDate is compared as an exact string, so the caller's
            // date text must match the stored format. Largest id comes first, and a DbException
            // gives null.
            infos = db.findAll(Selector.from(CounselInfo.class).where("phoneNum", "=", phone_num).and(WhereBuilder.b("strDate", "=", date)).orderBy("id", true));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return infos;
    }

}
