/*
 * Stand-in for the B4A runtime's keywords.DateTime (not served by any registry): dates as
 * milliseconds ("ticks") in the device's time zone, written from this project's callers.
 * The members are static, so they work both as DateTime.X and through Common.DateTime.
 */
package anywheresoftware.b4a.keywords;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTime {
    public static final long TicksPerMinute = 60L * 1000;
    public static final long TicksPerHour = 60 * TicksPerMinute;

    private static String dateFormat = "MM/dd/yyyy";
    private static String timeFormat = "HH:mm:ss";

    public static long getNow() {
        return System.currentTimeMillis();
    }

    public static String getDateFormat() {
        return dateFormat;
    }

    public static void setDateFormat(String pattern) {
        dateFormat = pattern;
    }

    public static String getTimeFormat() {
        return timeFormat;
    }

    public static void setTimeFormat(String pattern) {
        timeFormat = pattern;
    }

    private static String format(String pattern, long ticks) {
        if (pattern == null || pattern.isEmpty())
            return "";
        return new SimpleDateFormat(pattern).format(new java.util.Date(ticks));
    }

    /** The date part of ticks, in the current DateFormat. */
    public static String Date(long ticks) {
        return format(dateFormat, ticks);
    }

    /** The time part of ticks, in the current TimeFormat. */
    public static String Time(long ticks) {
        return format(timeFormat, ticks);
    }

    /** Parses a time in the current TimeFormat; the result is that time of today. */
    public static long TimeParse(String time) throws ParseException {
        Calendar parsed = Calendar.getInstance();
        parsed.setTime(new SimpleDateFormat(timeFormat).parse(time));
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, parsed.get(Calendar.HOUR_OF_DAY));
        c.set(Calendar.MINUTE, parsed.get(Calendar.MINUTE));
        c.set(Calendar.SECOND, parsed.get(Calendar.SECOND));
        c.set(Calendar.MILLISECOND, parsed.get(Calendar.MILLISECOND));
        return c.getTimeInMillis();
    }

    /** Adds whole years, months and days (calendar arithmetic in the local time zone). */
    public static long Add(long ticks, int years, int months, int days) {
        Calendar c = calendar(ticks);
        c.add(Calendar.YEAR, years);
        c.add(Calendar.MONTH, months);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTimeInMillis();
    }

    /** The device's offset from UTC at ticks, in hours (daylight saving included). */
    public static double GetTimeZoneOffsetAt(long ticks) {
        return java.util.TimeZone.getDefault().getOffset(ticks) / (double) TicksPerHour;
    }

    private static Calendar calendar(long ticks) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ticks);
        return c;
    }

    public static int GetYear(long ticks) {
        return calendar(ticks).get(Calendar.YEAR);
    }

    /** 1 for January. */
    public static int GetMonth(long ticks) {
        return calendar(ticks).get(Calendar.MONTH) + 1;
    }

    public static int GetDayOfMonth(long ticks) {
        return calendar(ticks).get(Calendar.DAY_OF_MONTH);
    }

    public static int GetHour(long ticks) {
        return calendar(ticks).get(Calendar.HOUR_OF_DAY);
    }

    public static int GetMinute(long ticks) {
        return calendar(ticks).get(Calendar.MINUTE);
    }
}
