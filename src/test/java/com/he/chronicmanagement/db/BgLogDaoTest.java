package com.he.chronicmanagement.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.he.chronicmanagement.bean.BgLogInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The rules the glucose sync rests on: how server rows merge into local ones, and what each state means. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BgLogDaoTest {
	private static final long DAY1 = 1700409600000L, DAY2 = DAY1 + 86400000L;
	private BgLogDao dao;

	@Before
	public void setUp() {
		RuntimeEnvironment.getApplication().deleteDatabase("xUtils.db");
		dao = new BgLogDao(RuntimeEnvironment.getApplication());
	}

	@Test
	public void serverRowsMergeByIdElseByDayAndSlotAndTheNewerWins() throws Exception {
		BgLogInfo synced = save("测血糖 早餐前", DAY1, 5f, 0, 11, 1000);
		BgLogInfo unsent = save("测血糖 午餐后", DAY1, 7f, 1, 0, 1000);
		BgLogInfo newer = save("测血糖 晚餐前", DAY1, 6f, 2, 0, 5000);

		dao.mergeRemote(row("测血糖 早餐后", DAY2, 9f, 11, 2000)); // same server id, newer: replaces day, slot and value
		dao.mergeRemote(row("测血糖 午餐后", DAY1, 8f, 12, 2000)); // same day and slot, newer: replaces the unsent one
		dao.mergeRemote(row("测血糖 晚餐前", DAY1, 4f, 13, 2000)); // same day and slot, older: the local edit stays
		dao.mergeRemote(row("测血糖 早餐后", DAY2, 3f, 11, 1500)); // same server id, older: ignored
		dao.mergeRemote(row("测血糖 晚餐后", DAY2, 10f, 14, 2000)); // no match: a new synced row

		BgLogInfo a = dao.getById(synced.getId());
		assertEquals("测血糖 早餐后", a.getTaskName());
		assertEquals(DAY2, a.getBgValueTime());
		assertEquals(9f, a.getBgValue(), 0.01f);
		BgLogInfo b = dao.getById(unsent.getId());
		assertEquals(8f, b.getBgValue(), 0.01f);
		assertEquals(0, b.getState());
		assertEquals(12, b.getNet_id());
		BgLogInfo c = dao.getById(newer.getId());
		assertEquals(6f, c.getBgValue(), 0.01f);
		assertEquals(2, c.getState());
		List<BgLogInfo> day2 = dao.getReadingsAtTime(DAY2);
		assertEquals(2, day2.size());
		assertEquals(4, dao.getReadingsInRange("7", 0, Long.MAX_VALUE, "血糖").size());
	}

	@Test
	public void statesDecideWhatIsUploadedShownAndKept() throws Exception {
		BgLogInfo added = save("测血糖 早餐前", DAY1, 5f, 1, 0, 3000);
		BgLogInfo edited = save("测血糖 午餐前", DAY1, 6f, 2, 21, 3000);
		BgLogInfo old = save("测血糖 晚餐前", DAY1, 6f, 0, 22, 1000);
		BgLogInfo gone = save("测血糖 晚餐后", DAY1, 6f, 0, 23, 1000);
		BgLogInfo deleted = save("测血糖 早餐后", DAY1, 6f, 0, 24, 1000);
		deleted.setState(3);
		dao.markUpdated(deleted);

		assertEquals(3, dao.getChangedSince("7", 2000).size()); // new, edited and deleted rows; synced ones are not sent
		assertEquals(4, dao.getReadingsAtTime(DAY1).size()); // a deleted row is no longer shown
		assertEquals(1000, dao.getLastUnsyncedTime(7));

		dao.markSynced(added.getId(), 25);
		assertEquals(0, dao.getById(added.getId()).getState());
		assertEquals(25, dao.getById(added.getId()).getNet_id());

		dao.deleteUnsynced("21,22,25"); // the server's ids: rows with other server ids go
		assertEquals(22, dao.getById(old.getId()).getNet_id());
		assertEquals(2, dao.getById(edited.getId()).getState());
		assertNull(dao.getById(gone.getId()));
		assertNull(dao.getById(deleted.getId()));
	}

	private BgLogInfo save(String task, long day, float value, int state, int netId, long updated) throws Exception {
		BgLogInfo r = row(task, day, value, netId, updated);
		r.setState(state);
		dao.saveOrUpdate(r);
		return r;
	}

	private static BgLogInfo row(String task, long day, float value, int netId, long updated) {
		BgLogInfo r = new BgLogInfo();
		r.setPatient_id("7");
		r.setTaskName(task);
		r.setBgValueTime(day);
		r.setBgValue(value);
		r.setNet_id(netId);
		r.setUpdataTime(updated);
		return r;
	}
}
