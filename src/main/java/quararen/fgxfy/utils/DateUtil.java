/*
 * Formats Unix-second strings and Dates with SimpleDateFormat in the device's default time zone
 * and locale. Each call makes a new formatter, so no formatter instance is shared between threads.
 */
package quararen.fgxfy.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间戳均为 Unix 秒
 */
public class DateUtil {

    /** 秒时间戳 -> "yyyy-MM-dd HH:mm"，无法解析时返回 "" */
    public static String getTimeFromSJC(String seconds) {
        return format(seconds, "yyyy-MM-dd HH:mm");
    }

    /** 秒时间戳 -> "MM-dd HH:mm"（评论列表） */
    public static String getExTimeFromSJC(String seconds) {
        return format(seconds, "MM-dd HH:mm");
    }

    /** 当前时间的秒时间戳 */
    public static String timeStamp() {
        // Integer division drops the milliseconds, so 1999 ms after a whole second still gives
        // that second.
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** pattern 为空时用 "yyyy-MM-dd HH:mm:ss" */
    public static String dateToString(Date date, String pattern) {
        if (pattern == null || pattern.length() == 0) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        // A pattern containing an unknown letter makes SimpleDateFormat throw
        // IllegalArgumentException, and nothing here catches it.
        return new SimpleDateFormat(pattern).format(date);
    }

    private static String format(String seconds, String pattern) {
        try {
            // trim lets surrounding spaces through. A null, empty or non-numeric input throws, and
            // the catch below turns that into "".
            long s = Long.parseLong(seconds.trim());
            // The seconds are multiplied by 1000 to get milliseconds for Date. For example, "60"
            // is one minute after the epoch.
            return new SimpleDateFormat(pattern).format(new Date(s * 1000));
        } catch (Exception e) {
            return "";
        }
    }
}
