package com.cmcc.ishang.lib.step.detector;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;

/** Seconds until the next sync slot: the first later slot today, else the first slot tomorrow. */
public class TimeSlotUtilTest {

	private static String slot(Calendar c, int addMinutes) {
		Calendar s = (Calendar) c.clone();
		s.add(Calendar.MINUTE, addMinutes);
		return s.get(Calendar.HOUR_OF_DAY) + ":" + s.get(Calendar.MINUTE);
	}

	/** Runs the call and checks it against the expected value at the moment the slots were made (the clock may tick once). */
	private static void check(int minutesAhead, String slots) {
		Calendar now = Calendar.getInstance();
		String s = slots.replace("A", slot(now, minutesAhead)).replace("B", slot(now, minutesAhead + 2))
				.replace("N", slot(now, 0));
		int got = TimeSlotUtil.secondsUntilNext(s);
		int expected = minutesAhead * 60 - now.get(Calendar.SECOND);
		assertTrue(s + " gave " + got + ", expected about " + expected, got <= expected && got >= expected - 2);
	}

	@Test
	public void theFirstLaterSlotWinsAndTheCurrentMinuteCountsAsPassed() {
		Calendar now = Calendar.getInstance();
		// Slots must ascend within the day; near midnight the later slots wrap, so the first check needs room.
		if (now.get(Calendar.HOUR_OF_DAY) < 23 || now.get(Calendar.MINUTE) < 50) {
			check(3, "N;A;B");
		}
		// The slot at the current minute is passed: the next one is the same time tomorrow.
		check(24 * 60, "N");
	}
}
