/*
 * Keeps family-member rows: replaceAll swaps the table's whole content for a new list, and
 * getByPatient reads one patient's rows.
 */
package com.he.chronicmanagement.db;

import android.content.Context;

import com.he.chronicmanagement.bean.FamilyInfo;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class FamilyDao {
    private DbUtils db;

    public FamilyDao(Context context) {
        db = DbUtils.create(context.getApplicationContext(), "xUtils.db", 5, DbConfig.upgradeListener);
        try {
            db.createTableIfNotExist(FamilyInfo.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void replaceAll(List<FamilyInfo> infos) throws DbException {
        // Deletes rows of every patient, not just those in the new list, before saving it.
        db.deleteAll(FamilyInfo.class);
        db.saveAll(infos);
    }

    public List<FamilyInfo> getByPatient(String patient_id) {
        List<FamilyInfo> familyInfo = null;
        try {
            // Ascending id order; a DbException is printed and null returned.
            familyInfo = db.findAll(Selector.from(FamilyInfo.class).where("patient_id", "=", patient_id).orderBy("id"));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return familyInfo;
    }
}
