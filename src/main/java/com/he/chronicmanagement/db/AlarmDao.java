/*
 * Stores alarm settings per phone number through an xUtils DbUtils handle. The constructor makes
 * sure the table exists, saveOrUpdate probes by id to pick an insert or a column update, and
 * getSelectedAlarm scans the phoneNum list that getAlarms returns in alarmTag order. Read and
 * delete methods print a DbException and return null or do nothing; the write methods pass it to
 * the caller.
 */
package com.he.chronicmanagement.db;

import android.content.Context;

import com.he.chronicmanagement.bean.AlarmInfo;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes AlarmInfo rows in the shared xUtils.db file, opened at version 5 with the no-op
 * upgrade listener from DbConfig.
 */
public class AlarmDao {
    private DbUtils db;

    public AlarmDao(Context context) {
        db = DbUtils.create(context.getApplicationContext(), "xUtils.db", 5, DbConfig.upgradeListener);
        try {
            // A failure here is only printed, so the object is still built.
            db.createTableIfNotExist(AlarmInfo.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void saveOrUpdate(AlarmInfo alarm) throws DbException {
        if (getAlarm(alarm.getId()) != null) {
            update(alarm);
        } else
            db.save(alarm);
    }

    public void update(AlarmInfo alarm) throws DbException {
        // Writes only the six listed columns for the row with this id; phoneNum and other fields
        // keep their stored values.
        db.update(alarm, WhereBuilder.b("id", "=", alarm.getId()), "alarmSelected", "alarmTag", "alarmWeek", "alarmTimeOne", "alarmTimeTwo","alarmTimeThree");
    }

    public AlarmInfo getAlarm(String id) {
        AlarmInfo alarmInfo = null;
        try {
            alarmInfo = db.findById(AlarmInfo.class, id);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return alarmInfo;
    }

    public AlarmInfo getSelectedAlarm(String phone_num) {
        List<AlarmInfo> alarmlist = new ArrayList<AlarmInfo>();
        AlarmInfo selectedAlarm = null;
        alarmlist = getAlarms(phone_num);
        // Returns the first selected alarm in alarmTag order, or null when none is selected.
        for (int i = 0; i < alarmlist.size(); i++) {
            if (alarmlist.get(i).isAlarmSelected()) {
                selectedAlarm = alarmlist.get(i);
                break;
            }
        }
        return selectedAlarm;
    }

    public List<AlarmInfo> getAlarms(String phone_num) {
        List<AlarmInfo> alarmInfos = null;
        try {
            alarmInfos = db.findAll(Selector.from(AlarmInfo.class).where("phoneNum", "=", phone_num).orderBy("alarmTag"));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return alarmInfos;
    }

    public void deleteById(String id) {
        try {
            // Raw SQL with a bound id; the literal table name alarminfo has to stay in step with
            // the table AlarmInfo maps to.
            db.execNonQuery(new SqlInfo("delete from alarminfo where id = ?", id));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

}
