package com.he.chronicmanagement.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.he.chronicmanagement.bean.StepInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The app's daily step rows: one per patient and day, a stored count never goes down, ranges are inclusive. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StepDaoTest {

	private static StepInfo day(String patient, long date, int steps, int distance) {
		StepInfo s = new StepInfo();
		s.setPatient_id(patient);
		s.setDate(date);
		s.setStep(steps);
		s.setDistance(distance);
		return s;
	}

	@Test
	public void onePerPatientAndDayKeepingTheHigherCount() {
		StepDao dao = new StepDao(RuntimeEnvironment.getApplication());
		dao.saveSteps(Arrays.asList(day("1", 86400, 100, 60), day("1", 2 * 86400, 200, 120), day("2", 86400, 700, 420)));
		// Higher counts replace the row with all its values; a lower one is ignored.
		dao.saveSteps(Arrays.asList(day("1", 86400, 150, 90), day("1", 2 * 86400, 250, 150), day("2", 86400, 50, 30)));

		assertEquals(150, dao.findStep("1", 86400).getStep());
		assertEquals(90, dao.findStep("1", 86400).getDistance());
		assertEquals(250, dao.findStep("1", 2 * 86400).getStep());
		assertEquals(700, dao.findStep("2", 86400).getStep());
		assertEquals(2, dao.findSteps("1", 86400, 2 * 86400).size());
		assertEquals(1, dao.findSteps("1", 86401, 3 * 86400).size());
		assertEquals(1, dao.findSteps("2", 0, 3 * 86400).size());
		assertNull(dao.findStep("2", 2 * 86400));
	}
}
