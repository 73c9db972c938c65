/*
 * Stores medicine plans per patient. saveOrUpdate computes orderTime from the plan's start and end
 * with DateTimeUtils.daysBetweenDates before choosing insert or update by id, and
 * getPlansByPatient sorts by that value, largest first. replaceAll swaps the whole table, and
 * reads print a DbException and return null.
 */
package com.he.chronicmanagement.db;

import android.content.Context;

import com.he.chronicmanagement.bean.MedicinePlanInfo;
import com.he.chronicmanagement.util.DateTimeUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.DbUtils.DbUpgradeListener;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * Opens the shared xUtils.db at version 5 with MedicinePlanUpgradeListener.
 */
public class MedicinePlanDao {
    private DbUtils db;
    private DbUpgradeListener upgradeListener = new MedicinePlanUpgradeListener(this);

    public MedicinePlanDao(Context context) {

        db = DbUtils.create(context.getApplicationContext(), "xUtils.db", 5, upgradeListener);
        try {
            db.createTableIfNotExist(MedicinePlanInfo.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void saveOrUpdate(MedicinePlanInfo medicine) throws DbException {
        // orderTime is recomputed on each saveOrUpdate; direct update or replaceAll calls write
        // whatever the object holds.
        medicine.setOrderTime(DateTimeUtils.daysBetweenDates(medicine.getStartTime(), medicine.getEndTime()));
        if (getPlan(medicine.getId()) != null) {
            update(medicine);
        } else
            db.save(medicine);

    }

    public MedicinePlanInfo getPlan(String id) {
        MedicinePlanInfo plan = null;
        try {
            plan = db.findById(MedicinePlanInfo.class, id);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return plan;
    }

    public void replaceAll(List<MedicinePlanInfo> infos) throws DbException {
        // Removes every patient's plans, not only the ones in the new list.
        db.deleteAll(MedicinePlanInfo.class);
        db.saveAll(infos);
    }

    public void update(MedicinePlanInfo medicine) throws DbException {
        // Only the listed columns are written, for the row matching this id.
        db.update(medicine, WhereBuilder.b("id", "=", medicine.getId()), "id", "patient_id", "startTime", "endTime", "planExtras", "medicineInfos", "orderTime");
    }

    public List<MedicinePlanInfo> getPlansByPatient(String patient_id) {
        List<MedicinePlanInfo> planInfos = null;
        try {
            // Descending orderTime puts the largest computed value first.
            planInfos = db.findAll(Selector.from(MedicinePlanInfo.class).where("patient_id", "=", patient_id).orderBy("orderTime", true));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return planInfos;
    }

    public void deleteById(String id) {
        try {
            // Raw SQL with a bound id; the literal table name medicineplaninfo has to stay in step
            // with the table MedicinePlanInfo maps to.
            db.execNonQuery(new SqlInfo("delete from medicineplaninfo where id = ?", id));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
