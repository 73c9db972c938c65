/*
 * Converts between epoch milliseconds, date strings and millisecond offsets from midnight, and
 * derives alarm delays and meal slots. Some methods fix the day or the time of day in UTC+8 by
 * adding 8 hours before flooring or taking a remainder, and subtract the device zone's raw offset
 * where they need a local instant. The others use Calendar and SimpleDateFormat in the device
 * zone. AlarmInfo times are compared as milliseconds since local midnight, and getNextAlarmDelay
 * feeds both alarm display methods.
 */
package com.he.chronicmanagement.util;

import com.he.chronicmanagement.bean.AlarmInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * date utils
 */
public class DateTimeUtils {


    /**
     * 当天（按北京时间的日期）0点的时间戳
     */
    public static long getDayStartMillis() {
        // Adding 8 hours before flooring to whole days picks the UTC+8 calendar day. Subtracting
        // the raw offset makes that midnight a device-zone instant, which matches UTC+8 midnight
        // only when the device runs in UTC+8; daylight saving is ignored.
        long now = System.currentTimeMillis();
        now = (now + 8 * 3600 * 1000) / (24 * 3600 * 1000) * (24 * 3600 * 1000);
        now = now - TimeZone.getDefault().getRawOffset();
        return now;
    }

    /**
     * e.g. 09:15
     */
    public static String formatTimeAfterToday(long millisAfterToday) {
        long dayStartMillis = getDayStartMillis();
        long millis = dayStartMillis + millisAfterToday;
        return formatHourMinute(millis);
    }

    /**
     * e.g. 09:15
     */
    public static String formatHourMinute(long millis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        String time = simpleDateFormat.format(new Date(millis));
        return time;
    }

    /**
     * e.g. 2015-01-31
     */
    public static String formatDate(long millis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd");
        String time = simpleDateFormat.format(new Date(millis));
        return time;
    }

    /**
     * e.g. 时间：2015-01-31  20:56
     */
    public static String formatDateTimeChinese(long millis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "时间：yyyy-MM-dd  HH:mm");
        String time = simpleDateFormat.format(new Date(millis));
        return time;
    }

    /**
     * @param date e.g. 2015-01-31
     */
    public static Long parseDateToMillis(String date) {
        Calendar calendar = Calendar.getInstance();
        // Reads fixed positions of yyyy-MM-dd, and Calendar months start at zero, hence the -1.
        // Setting noon keeps the UTC-day floor below on the same date for zone offsets within 12
        // hours, and that floor also drops the seconds and milliseconds left over from
        // getInstance.
        calendar.set(Integer.valueOf(date.substring(0, 4)),
                Integer.valueOf(date.substring(5, 7)) - 1,
                Integer.valueOf(date.substring(8, 10)), 12, 0);
        long millis = calendar.getTimeInMillis();
        millis = (millis / 86400000) * 86400000;  //当天0点的时间戳
        millis = millis - TimeZone.getDefault().getRawOffset();
        return millis;
    }

    /**
     * 把距今天0点的毫秒数格式化为 HH:mm
     */
    public static String formatTimeOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0, 0, 0);
        long dayStartMillis = calendar.getTimeInMillis();
        millis = dayStartMillis + millis;

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        return simpleDateFormat.format(new Date(millis));
    }

    /**
     * 以任意年月日为当前时间, 取毫秒数
     *
     * @param date e.g. 09:15
     */
    public static Long parseTimeOfDayMillis(String date) {
        // The input must be zero-padded HH:mm; e.g. 09:15 returns 33,300,000.
        int hour = Integer.valueOf(date.substring(0, 2));
        int minute = Integer.valueOf(date.substring(3, 5));
        Calendar calendar = Calendar.getInstance();
        calendar.set(2015, 1, 1, hour, minute, 0);
        long millis = calendar.getTimeInMillis();
        // Both instants are cut to whole minutes, so the milliseconds that getInstance leaves on
        // each Calendar cancel out and the difference is an exact minute count from midnight of
        // the same fixed date.
        millis = (millis / 1000 / 60 * 60 * 1000);

        Calendar calendarStart = Calendar.getInstance();
        calendarStart.set(2015, 1, 1, 0, 0, 0);
        return millis - calendarStart.getTimeInMillis() / 1000 / 60 * 60 * 1000;
    }


    /**
     * next delay
     */
    public static long getNextAlarmDelay(AlarmInfo alarmInfo) {
        // The three alarm times are tested in the order one, two, three against the time since
        // local midnight. alarmWeek is read as two-character chunks, and CodeDict.getTrailingDigit
        // turns each chunk into a number that is compared with the number for today's short
        // weekday name.
        long curTime = System.currentTimeMillis();
        Calendar dayStartCalendar = Calendar.getInstance();
        dayStartCalendar.set(dayStartCalendar.get(Calendar.YEAR), dayStartCalendar.get(Calendar.MONTH), dayStartCalendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        dayStartCalendar.set(Calendar.MILLISECOND, 0);
        long msFromDayStart = curTime - dayStartCalendar.getTimeInMillis();  //距离今天0点的毫秒，ms
        long msToDayEnd = 24 * 60 * 60 * 1000 - msFromDayStart;  //距离今天24点的毫秒，ms
        long alarmTime1 = alarmInfo.getAlarmTimeOne();  //第一次响铃时间
        long alarmTime2 = alarmInfo.getAlarmTimeTwo();  //第二次响铃时间
        long alarmTime3 = alarmInfo.getAlarmTimeThree();  //第三次响铃时间
        long msToDay = 0;  //周几响铃, 如果是今天则是0
        long msToNextRing = -1;  //周几第一次响铃前, 需要等待多长时间
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("E");
        String weekNameCur = simpleDateFormat.format(new Date(curTime));
        int dayIntCur = CodeDict.getTrailingDigit(weekNameCur);  //今天是周几
        int dayIntToday = dayIntCur;  //下面的天数都从今天的末尾算起
        if (msFromDayStart < alarmTime1) {  //今天还有响铃
            msToNextRing = alarmTime1 - msFromDayStart;
        } else if (msFromDayStart < alarmTime2) {  //今天还有响铃
            msToNextRing = alarmTime2 - msFromDayStart;
        } else if (msFromDayStart < alarmTime3) {  //今天还有响铃
            msToNextRing = alarmTime3 - msFromDayStart;
        }
        // Once all three times have passed, the search starts from the next day and the wait
        // becomes the rest of today plus alarmTime1.
        if (msToNextRing == -1) {  //今天没有响铃计划了, 本周是否会响铃？
            dayIntCur = dayIntCur + 1;  //从明天开始算
            msToNextRing = msToDayEnd + alarmTime1;  //已经到了今天的末尾，即使有计划也要等到下一天再算
        }
        // A chunk equal to the search day adds no days. The first chunk above it adds (dayInt -
        // today - 1) days to the wait for tomorrow's alarmTime1. A chunk below it only sets -1,
        // which a later chunk can override. Example: today 3, all times passed, chunks 1 and 5
        // give one extra day, which means alarmTime1 on day 5. An empty alarmWeek skips the loop.
        for (int i = 0; i < alarmInfo.getAlarmWeek().length() / 2; i++) {
            String dayStr = alarmInfo.getAlarmWeek().substring(i * 2, (i + 1) * 2);
            int dayInt = CodeDict.getTrailingDigit(dayStr);
            if (dayInt - dayIntCur == 0) {  //今天
                msToDay = 24 * 60 * 60 * 1000 * (dayInt - dayIntCur);  //今天响铃
                break;
            } else if (dayInt - dayIntCur > 0) {  //本周之后的某天
                msToDay = 24 * 60 * 60 * 1000 * (dayInt - dayIntToday - 1);
                msToNextRing = msToDayEnd + alarmTime1;  //已经到了今天的末尾，即使有计划也要等到下一天再算
                break;
            } else {  //本周也不会响铃, 需要下周(第一个)
                msToDay = -1;
            }
        }
        // With no chunk on or after the search day, the wait runs to the first chunk's day: 6 -
        // today + firstDay extra days, so today 6 and first day 1 give one day beyond tonight's
        // midnight.
        if (msToDay == -1) {  //要等到下一周(第一个)
            msToDay = 24 * 60 * 60 * 1000 * (6 - dayIntToday + CodeDict.getTrailingDigit(alarmInfo.getAlarmWeek().substring(0, 2)));
            msToNextRing = msToDayEnd + alarmTime1;  //已经到了今天的末尾，即使有计划也要等到下一天再算
        }
        return msToNextRing + msToDay;
    }

    /**
     * "距离下次响铃"
     */
    public static String formatTimeUntilNextAlarm(AlarmInfo alarmInfo) {
        long nextAlarmDlay = getNextAlarmDelay(alarmInfo);
        long msInDay = 24 * 60 * 60 * 1000;
        long msInHour = 60 * 60 * 1000;
        long msInMin = 60 * 1000;
        long msInSec = 1000;
        // Example: 90,061,000 ms splits into 1 day, 1 hour, 1 minute and 1 second.
        long days = nextAlarmDlay / msInDay;
        nextAlarmDlay = nextAlarmDlay % msInDay;
        long hours = nextAlarmDlay / msInHour;
        nextAlarmDlay = nextAlarmDlay % msInHour;
        long mins = nextAlarmDlay / msInMin;
        nextAlarmDlay = nextAlarmDlay % msInMin;
        long secs = nextAlarmDlay / msInSec;

        // Once a day or more is left, seconds are dropped and hours and minutes are shown even
        // when they are zero.
        if (days != 0) {
            return "距离下次响铃" + days + "天" + hours + "小时" + mins + "分钟";
        }
        String sDays;
        // Seconds appear only when less than a minute is left; with zero hours the minutes stand
        // alone.
        if (hours == 0 && mins == 0) {
            sDays = "距离下次响铃" + secs + "秒";
        } else {
            sDays = "距离下次响铃";
        }

        return sDays + (hours == 0 ? (mins == 0 ? "" : mins + "分钟") : hours + "小时" + mins + "分钟");
    }

    /**
     * e.g. 10:25
     */
    public static String formatNextAlarmTime(AlarmInfo alarmInfo) {
        long nextRingMillis = getNextAlarmDelay(alarmInfo) + System.currentTimeMillis();
        return formatHourMinute(nextRingMillis);
    }

    /**
     * 按北京时间当前时刻得到餐点序号
     */
    public static int getMealSlot() {
        // The remainder gives milliseconds since UTC+8 midnight, whatever the device zone.
        Long timeInDay = (System.currentTimeMillis() + 8 * 3600 * 1000) % (24 * 3600 * 1000);  //到北京时间目前的毫秒数（基于北京时间一天的零点）
        int mealSlot = 1;
        // Each upper bound is inclusive, e.g. exactly 09:00 stays slot 1 and 12:30 gives 3. The
        // last test always holds because the remainder is below 24 hours.
        if (timeInDay > 9 * 3600 * 1000) {  //上午9点后
            if (timeInDay <= 11 * 3600 * 1000) {  //上午11点前
                mealSlot = 2;
            } else if (timeInDay <= 13 * 3600 * 1000) {  //下午13点前
                mealSlot = 3;
            } else if (timeInDay <= 16 * 3600 * 1000) {  //下午16点前
                mealSlot = 4;
            } else if (timeInDay <= 19 * 3600 * 1000) {  //晚上19点前
                mealSlot = 5;
            } else if (timeInDay <= 24 * 3600 * 1000) {  //当天24点前
                mealSlot = 6;
            }
        }
        return mealSlot;
    }

    /**
     * 餐点大致分类
     */
    public static int getCoarseMealSlot() {
        Long timeInDay = (System.currentTimeMillis() + 8 * 3600 * 1000) % (24 * 3600 * 1000);  //到北京时间目前的毫秒数（基于北京时间一天的零点）
        int mealSlot = 1;
        if (timeInDay > 11 * 3600 * 1000) {  //上午11点后
            if (timeInDay <= 16 * 3600 * 1000) {  //下午16点前
                mealSlot = 2;
            } else if (timeInDay <= 24 * 3600 * 1000) {  //当天24点前
                mealSlot = 3;
            }
        }
        return mealSlot;
    }

    /**
     * @return start + (end - start) / 24h
     */
    public static String daysBetweenDates(String startDate, String endDate) {
        long startDateLong = parseDateToMillis(startDate);
        long endDateLong = parseDateToMillis(endDate);
        // Example: dates two days apart give the start's milliseconds plus 2, returned as decimal
        // text.
        long s = startDateLong + (endDateLong - startDateLong) / (24 * 3600 * 1000);

        return String.valueOf(s);
    }

    /**
     * 获得当天的几天前的日期 Date:Month Day
     *
     * @return e.g. 03月10日
     */
    public static String getDateLabelDaysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -days);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日");
        String time = simpleDateFormat.format(calendar.getTime());
        return time;
    }

    /**
     * 获得当天的几天前的日期 Date:Year Month Day
     *
     * @return e.g. 20150310
     */
    public static int getDateIntDaysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -days);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        String time = simpleDateFormat.format(calendar.getTime());
        return Integer.parseInt(time);

    }

    /**
     * 毫秒返回Date:Year Month Day
     *
     * @return e.g. 20150310
     */
    public static int toDateInt(long millis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        // SimpleDateFormat.format takes a Number as epoch milliseconds, so the Long is formatted
        // as a date in the device zone.
        String time = simpleDateFormat.format(Long.valueOf(millis));
        return Integer.parseInt(time);

    }

    /**
     * 毫秒返回中文的日期 Date:年 月 Day
     *
     * @return e.g. 2015年03月10日
     */
    public static String formatDateChinese(long millis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        String time = simpleDateFormat.format(Long.valueOf(millis));
        return time;
    }

    /**
     * @return 昨天零点的秒数
     */
    public static long getYesterdayMidnightSeconds() {
        Calendar calendar = Calendar.getInstance();
        // Only hour, minute and second are zeroed; the leftover milliseconds are dropped by the
        // division by 1000. Subtracting the day after zeroing still lands on midnight across a
        // month or year boundary.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.add(Calendar.DATE, -1);
        return calendar.getTimeInMillis() / 1000;
    }

}
