/*
 * Checks AlarmDao on xUtils.db under Robolectric: alarms are listed per phone and ordered by tag,
 * not by insertion. Saving an existing id updates only some columns, getSelectedAlarm returns the
 * phone's selected alarm or null, and deleteById removes a single row.
 */
package com.he.chronicmanagement.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.he.chronicmanagement.bean.AlarmInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Alarms in xUtils.db: per-phone lists in tag order, partial updates by id, the selected alarm, delete. */
@RunWith(RobolectricTestRunner.class)
public class AlarmDaoTest {

	private static AlarmInfo alarm(String id, String phone, String tag, long time) {
		AlarmInfo a = new AlarmInfo();
		a.setId(id);
		a.setPhoneNum(phone);
		a.setAlarmTag(tag);
		a.setAlarmTimeOne(time);
		return a;
	}

	@Test
	public void alarmsAreKeptPerPhoneUpdatedByIdAndDeleted() throws Exception {
		AlarmDao dao = new AlarmDao(RuntimeEnvironment.getApplication());
		dao.saveOrUpdate(alarm("a2", "13800000001", "2", 2000L));
		// a2 is saved before a1, yet the list returns a1 first.
		dao.saveOrUpdate(alarm("a1", "13800000001", "1", 1000L));
		dao.saveOrUpdate(alarm("b1", "13900000002", "1", 3000L));

		List<AlarmInfo> mine = dao.getAlarms("13800000001");
		assertEquals(2, mine.size());
		assertEquals("a1", mine.get(0).getId());
		assertEquals(2000L, mine.get(1).getAlarmTimeOne());
		// Nothing is selected yet, so getSelectedAlarm returns null.
		assertNull(dao.getSelectedAlarm("13800000001"));

		// An existing id is updated in place: the listed columns change, phoneNum keeps its stored value.
		AlarmInfo edited = alarm("a2", "13900000002", "2", 2500L);
		edited.setAlarmSelected(true);
		dao.saveOrUpdate(edited);
		// Only b1 is listed for the other phone, so the edited a2 kept its stored phone.
		assertEquals(1, dao.getAlarms("13900000002").size());
		AlarmInfo selected = dao.getSelectedAlarm("13800000001");
		assertEquals("a2", selected.getId());
		assertEquals("13800000001", selected.getPhoneNum());
		assertEquals(2500L, selected.getAlarmTimeOne());

		dao.deleteById("a2");
		assertNull(dao.getAlarm("a2"));
		mine = dao.getAlarms("13800000001");
		assertEquals(1, mine.size());
		// The alarm that was selected is gone, and the one left was never selected.
		assertFalse(mine.get(0).isAlarmSelected());
		assertTrue(dao.getAlarm("b1") != null);
	}
}
