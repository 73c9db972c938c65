/*
 * Saves medicine plans through MedicinePlanDao and reads them back per patient or by id, with the
 * DateTimeUtils day arithmetic checked first. One helper builds each plan with only id, patient,
 * start, end and schedule set. The first test checks ordering within one patient; the second
 * checks that the schedule string survives unchanged, that saving an existing id replaces it, and
 * that replaceAll clears the earlier rows.
 */
package com.he.chronicmanagement.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.he.chronicmanagement.bean.MedicinePlanInfo;
import com.he.chronicmanagement.util.DateTimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/** Medicine plans in xUtils.db: the day counts they are ordered by, and the schedule JSON kept as the app wrote it. */
@RunWith(RobolectricTestRunner.class)
public class MedicinePlanDaoTest {

	/**
	 * Sets only the fields these tests read; the schedule JSON is passed through as a plain string
	 * without being parsed here.
	 */
	private static MedicinePlanInfo plan(String id, String patient, String start, String end, String schedule) {
		MedicinePlanInfo p = new MedicinePlanInfo();
		p.setId(id);
		p.setPatient_id(patient);
		p.setStartTime(start);
		p.setEndTime(end);
		p.setMedicineInfos(schedule);
		return p;
	}

	@Test
	public void dayCountsOrderThePlansNewestStartFirstThenLongestFirst() throws Exception {
		long start = DateTimeUtils.parseDateToMillis("2024-02-28");
		// parseDateToMillis gives local midnight, the same instant a GregorianCalendar builds in
		// the default zone.
		assertEquals(new GregorianCalendar(2024, Calendar.FEBRUARY, 28).getTimeInMillis(), start);
		// daysBetweenDates returns the start millis plus the day count, as a string: 28 Feb to 1
		// Mar 2024 passes 29 Feb, so 2 is added.
		assertEquals(String.valueOf(start + 2), DateTimeUtils.daysBetweenDates("2024-02-28", "2024-03-01")); // leap day
		// Equal dates add zero.
		assertEquals(String.valueOf(start), DateTimeUtils.daysBetweenDates("2024-02-28", "2024-02-28"));

		MedicinePlanDao dao = new MedicinePlanDao(RuntimeEnvironment.getApplication());
		// Patient 7 gets plans 1 and 3 starting the same day and plan 2 starting later; plan 4
		// belongs to patient 8 and must not appear in patient 7's list.
		dao.saveOrUpdate(plan("1", "7", "2024-02-28", "2024-03-01", "[]"));
		dao.saveOrUpdate(plan("2", "7", "2024-03-05", "2024-03-06", "[]"));
		dao.saveOrUpdate(plan("3", "7", "2024-02-28", "2024-12-31", "[]"));
		dao.saveOrUpdate(plan("4", "8", "2025-01-01", "2025-01-02", "[]"));
		List<MedicinePlanInfo> mine = dao.getPlansByPatient("7");
		// Plan 2 starts latest so it leads; 1 and 3 tie on start, and 3 runs to the end of the
		// year, so the longer one comes before 1.
		assertEquals(Arrays.asList("2", "3", "1"), Arrays.asList(mine.get(0).getId(), mine.get(1).getId(), mine.get(2).getId()));
	}

	@Test
	public void theScheduleJsonComesBackAsWrittenAndAnUpdateReplacesThePlan() throws Exception {
		// Integer, decimal and boolean values plus non-ASCII names check that the JSON comes back
		// character for character.
		String schedule = "[{\"patient_id\":\"7\",\"name\":\"门冬胰岛素\",\"medicineType\":0,\"medicineNum\":6,\"frequency\":3,\"hasFood\":true},"
				+ "{\"patient_id\":\"7\",\"name\":\"二甲双胍\",\"medicineType\":1,\"medicineNum\":1.5,\"frequency\":2,\"hasFood\":false}]";
		MedicinePlanDao dao = new MedicinePlanDao(RuntimeEnvironment.getApplication());
		dao.saveOrUpdate(plan("5", "7", "2024-01-01", "2024-03-01", schedule));
		assertEquals(schedule, dao.getPlan("5").getMedicineInfos());

		// Same id 5 with a new end date, schedule and extras: the single row found afterwards
		// shows the stored plan was replaced, not duplicated.
		MedicinePlanInfo edited = plan("5", "7", "2024-01-01", "2024-06-30", "[]");
		edited.setPlanExtras("饭后");
		dao.saveOrUpdate(edited);
		List<MedicinePlanInfo> mine = dao.getPlansByPatient("7");
		assertEquals(1, mine.size());
		assertEquals("2024-06-30", mine.get(0).getEndTime());
		assertEquals("[]", mine.get(0).getMedicineInfos());
		assertEquals("饭后", mine.get(0).getPlanExtras());

		// replaceAll removes plan 5 and stores only the list given, whose schedule also comes back
		// unchanged.
		dao.replaceAll(Arrays.asList(plan("9", "8", "2024-01-01", "2024-01-02", schedule)));
		assertNull(dao.getPlan("5"));
		assertEquals(schedule, dao.getPlansByPatient("8").get(0).getMedicineInfos());
	}
}
