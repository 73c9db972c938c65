/*
 * Finds how many seconds remain until the next daily slot in a ";"-separated list of "HH:mm"
 * times.
 */
package com.cmcc.ishang.lib.step.detector;

import java.util.Calendar;

/**
 * 时间间隔类
 */
public class TimeSlotUtil {
	/**
	 * 判断距离下次定时任务的时间长度（秒）
     */
	public static int secondsUntilNext(String timerSlots) {
		String[] timerSlotArray=timerSlots.split(";");
		
		Calendar now=Calendar.getInstance();
		int hour=now.get(Calendar.HOUR_OF_DAY);
		int minute=now.get(Calendar.MINUTE);
		int second=now.get(Calendar.SECOND);
		// Slots must be in ascending order, because the first slot later than now is taken. A slot
		// equal to the current minute does not count as later.
		for (String s : timerSlotArray) {
			String[] tmpArray=s.split(":");
			int hour2=Integer.parseInt(tmpArray[0]);
			int minute2=Integer.parseInt(tmpArray[1]);
			if (hour<hour2||(hour==hour2&&minute<minute2)) {
				// At 10:20:15 with "08:00;12:30" this gives 2 × 3600 + 10 × 60 − 15 = 7785. At
				// 10:50 with slot 11:10 the minute term is negative: 3600 − 2400 = 1200.
				return (hour2-hour)*3600+(minute2-minute)*60-second;
			}
		}
		String[] tomorrowArray=timerSlotArray[0].split(":");
		int tomorrowHour=Integer.parseInt(tomorrowArray[0]);
		int tomorrowMinute=Integer.parseInt(tomorrowArray[1]);
		// When every slot has passed, the count runs to the first slot tomorrow; 22:00:00 with a
		// first slot of 08:00 gives 7200 + 28800 = 36000.
		return (24-hour)*3600-minute*60+tomorrowHour*3600+tomorrowMinute*60-second;
	}
}
