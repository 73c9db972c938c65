/*
 * Keeps blood-glucose readings and their server sync state. Each row has a local id, a server
 * net_id, an updataTime stamp and a state: markSynced sets state 0 with the net_id,
 * getChangedSince picks rows with state above 0, and several reads skip state 3 and above. Local
 * edits go through saveOrUpdate and update, which stamp updataTime, while server rows go through
 * mergeRemote, which keeps whichever copy has the later updataTime.
 */
package com.he.chronicmanagement.db;

import android.content.Context;

import com.he.chronicmanagement.bean.BgLogInfo;
import com.he.chronicmanagement.util.CodeDict;
import com.he.chronicmanagement.util.DateTimeUtils;
import com.he.chronicmanagement.util.GlucoseUtil;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.DbUtils.DbUpgradeListener;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * Blood-glucose log rows. Opens the same xUtils.db file at version 5 as the other DAOs, with
 * BgLogUpgradeListener.
 */
public class BgLogDao {
    /**
     * Field initializers run before the constructor body, so the listener exists when
     * DbUtils.create receives it.
     */
    private DbUpgradeListener upgradeListener = new BgLogUpgradeListener(this);

    private DbUtils db;

    public BgLogDao(Context context) {

        db = DbUtils.create(context.getApplicationContext(), "xUtils.db", 5, upgradeListener);
        try {
            db.createTableIfNotExist(BgLogInfo.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void saveOrUpdate(BgLogInfo bgLogInfo) throws DbException {
        // Id 0 means never saved and is inserted without a lookup; a non-zero id with no stored
        // row is inserted too, and only a found row is updated.
        if (bgLogInfo.getId() == 0 || getById(bgLogInfo.getId()) == null)
            db.save(bgLogInfo);
        else
            update(bgLogInfo);
    }

    public void update(BgLogInfo bgLogInfo) throws DbException {
        // Stamping the current time makes this edit count as newer than earlier server copies in
        // mergeRemote.
        bgLogInfo.setUpdataTime(System.currentTimeMillis());
        // taskName is not in the column list, so it keeps its stored value.
        db.update(bgLogInfo, WhereBuilder.b("id", "=", bgLogInfo.getId()), "id", "patient_id", "bgValue", "bgValueTime", "updataTime", "state", "lowBg", "net_id");
    }

    public int findId(BgLogInfo bgLogInfo) {
        int result = 0;
        try {
            // Matches on taskName and bgValueTime; 0 is returned when nothing matches, the same id
            // saveOrUpdate treats as new.
            BgLogInfo found = db.findFirst(Selector.from(BgLogInfo.class).where("taskName", "=", bgLogInfo.getTaskName()).and("bgValueTime", "=", bgLogInfo.getBgValueTime()));
            if (found != null) {
                result = found.getId();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return result;
    }

    public void markUpdated(BgLogInfo bgLogInfo) throws DbException {
        bgLogInfo.setUpdataTime(System.currentTimeMillis());
        db.update(bgLogInfo, WhereBuilder.b("id", "=", bgLogInfo.getId()), "updataTime", "state");
    }

    public void updateReading(BgLogInfo bgLogInfo) throws DbException {
        // Unlike update, updataTime is not restamped, so the caller's value is written as is.
        db.update(bgLogInfo, WhereBuilder.b("id", "=", bgLogInfo.getId()), "bgValue", "updataTime", "state", "lowBg");
    }

    public BgLogInfo getLatestReading(int patient_id) {
        BgLogInfo bgLogInfo = new BgLogInfo();
        List<BgLogInfo> bgloglist = new ArrayList<BgLogInfo>();
        int maxcodeserial = 0;
        try {
            bgloglist = db.findAll(Selector.from(BgLogInfo.class).where("patient_id", "=", patient_id).and("state", "<", 3).orderBy("bgValueTime", true));
            for (int k = 0; k < bgloglist.size(); k++) {
                // The list runs newest bgValueTime first, so stopping at the first different time
                // keeps only the readings taken at the newest time.
                if (bgloglist.get(k).getBgValueTime() != bgloglist.get(0).getBgValueTime()) {
                    break;
                }
                // Keeps the reading with the highest glucose time code; maxcodeserial starts at 0,
                // so a code of 0 or less is never picked. Example: codes 2 and 4 at one time give
                // the code-4 reading's name, value and time, copied into a fresh object without
                // the id; with no rows that empty object is returned.
                if (CodeDict.getGlucoseTimeCode(bgloglist.get(k).getTaskName()) > maxcodeserial) {
                    bgLogInfo.setTaskName(bgloglist.get(k).getTaskName());
                    bgLogInfo.setBgValue(bgloglist.get(k).getBgValue());
                    bgLogInfo.setBgValueTime(bgloglist.get(k).getBgValueTime());
                    maxcodeserial = CodeDict.getGlucoseTimeCode(bgloglist.get(k).getTaskName());
                }

            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return bgLogInfo;
    }

    public long getLastUnsyncedTime(int patient_id) {
        BgLogInfo bgLogInfo = new BgLogInfo();
        List<BgLogInfo> bglist = new ArrayList<BgLogInfo>();
        try {
            // Sorting by updataTime descending puts the latest stamp first; 0 means no row with
            // state 0 was found.
            bglist = db.findAll(Selector.from(BgLogInfo.class).where("patient_id", "=", patient_id).and("state", "=", 0).orderBy("updataTime", true));
            if (bglist.size() > 0) {
                return bglist.get(0).getUpdataTime();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public BgLogInfo getById(int id) {
        BgLogInfo bgLogInfo = null;
        try {
            bgLogInfo = db.findById(BgLogInfo.class, id);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return bgLogInfo;
    }

    public List<BgLogInfo> getReadingsAtTime(long bgValueTime) {
        List<BgLogInfo> list = null;
        try {
            // No patient filter here, so readings of any patient at that time are returned.
            list = db.findAll(Selector.from(BgLogInfo.class).where("bgValueTime", "=", bgValueTime).and("state", "<", 3));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

    public List<BgLogInfo> getReadingsInRange(String patient_id, long min, long max, String taskName) {
        List<BgLogInfo> list1 = null;
        try {
            // The literal task name 血糖 selects every task for the patient; any other name also
            // filters on taskName.
            if ("血糖".equals(taskName)) {
                list1 = db.findAll(Selector.from(BgLogInfo.class).where("patient_id", "=", patient_id)
                        .and("bgValueTime", ">=", min).and("bgValueTime", "<=", max)
                        .and("state", "<", 3).orderBy("bgValueTime", true));
            } else {
                list1 = db.findAll(Selector.from(BgLogInfo.class).where("patient_id", "=", patient_id)
                        .and("bgValueTime", ">=", min).and("bgValueTime", "<=", max).and("taskName", "=", taskName)
                        .and("state", "<", 3).orderBy("bgValueTime", true));

            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list1;
    }

    public List<BgLogInfo> getChangedSince(String patient_id, long lastupdatetime) {
        List<BgLogInfo> list = null;
        try {
            // Strictly after lastupdatetime, and only rows with state above 0.
            list = db.findAll(Selector.from(BgLogInfo.class).where("patient_id", "=", patient_id)
                    .and("updataTime", ">", lastupdatetime).and("state", ">", 0));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

    public int countAbnormal(String patient_id, long currentTime) {
        int abnormalCount = 0;
        try {
            // currentTime is round-tripped through DateTimeUtils.formatDate and parseDateToMillis,
            // and only rows whose bgValueTime equals the result are counted, whatever their state.
            List<BgLogInfo> bgloglist = db.findAll(Selector.from(BgLogInfo.class).where("patient_id", "=", patient_id).and("bgValueTime", "=", DateTimeUtils.parseDateToMillis(DateTimeUtils.formatDate(currentTime))));
            if (bgloglist.size() > 0) {
                for (int j = 0; j < bgloglist.size(); j++) {
                    // A reading counts as abnormal when GlucoseUtil.judgeGlucoseLevel returns 2
                    // for its task name and value.
                    if (GlucoseUtil.judgeGlucoseLevel(bgloglist.get(j).getTaskName(), bgloglist.get(j).getBgValue()) == 2) {
                        abnormalCount++;
                    }
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return abnormalCount;
    }

    public void mergeRemote(BgLogInfo bgLogInfo) throws DbException {
        BgLogInfo local = db.findFirst(Selector.from(BgLogInfo.class).where("net_id", "=", bgLogInfo.getNet_id()));
        if (local == null) {
            List<BgLogInfo> bgLogInfos = new ArrayList<BgLogInfo>();
            // No row has this net_id yet, so a local reading with the same time and task name is
            // sought. If found, the incoming row takes its id and replaces it only when its
            // updataTime is later, and update restamps it with the current time. Example: local
            // 100, incoming 200 updates; incoming 50 changes nothing.
            bgLogInfos = getReadingsAtTime(bgLogInfo.getBgValueTime());
            for (int i = 0; i < bgLogInfos.size(); i++) {
                if (bgLogInfos.get(i).getTaskName().equals(bgLogInfo.getTaskName())) {
                    if (bgLogInfo.getUpdataTime() > bgLogInfos.get(i).getUpdataTime()) {
                        bgLogInfo.setId(bgLogInfos.get(i).getId());
                        update(bgLogInfo);
                    }
                    return;
                }
            }
            // No match by net_id or by time and task, so the server row is inserted as new.
            db.save(bgLogInfo);
        } else {
            if (local.getUpdataTime() < bgLogInfo.getUpdataTime()) {
                // Keyed on net_id; id and patient_id are not in the column list, and the incoming
                // updataTime is written unchanged.
                db.update(bgLogInfo, WhereBuilder.b("net_id", "=", bgLogInfo.getNet_id()), "bgValue", "bgValueTime", "updataTime", "taskName", "state", "lowBg");
            }
        }
    }

    public void markSynced(int id, int net_id) throws DbException {
        // Loads the row by local id and writes only state 0 and the server net_id.
        BgLogInfo bglog = getById(id);
        bglog.setState(0);
        bglog.setNet_id(net_id);
        db.update(bglog, WhereBuilder.b("id", "=", id), "net_id", "state");
    }

    public void deleteUnsynced(String ids) {
        try {
            if (ids == null) {
                return;
            }
            List<Object> args = new ArrayList<Object>();
            StringBuilder placeholders = new StringBuilder();
            // Each non-blank trimmed entry becomes one bound ? placeholder. Example: "5, 9,,12"
            // gives "?,?,?" with arguments 5, 9 and 12, deleting rows whose net_id is non-zero and
            // not among them; rows with net_id 0 are kept.
            for (String part : ids.split(",")) {
                String value = part.trim();
                if (value.length() == 0) {
                    continue;
                }
                if (placeholders.length() > 0) {
                    placeholders.append(",");
                }
                placeholders.append("?");
                args.add(value);
            }
            db.execNonQuery(new SqlInfo("delete from bgloginfo where net_id != 0 and net_id not in(" + placeholders + ")", args.toArray()));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void deleteById(String id) {
        try {
            db.deleteById(BgLogInfo.class, id);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

}
