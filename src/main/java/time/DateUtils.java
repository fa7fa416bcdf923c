/*
 * Formats numeric timestamp strings with SimpleDateFormat and compares calendar days, both in the
 * default time zone.
 */
package time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 */
public class DateUtils {

    /**
     * yyyy-MM-dd；不超过 10 位的数字按秒处理，否则按毫秒
     */
    public static String formatDate(String time) {
        return formatMillis(time, "yyyy-MM-dd");
    }

    public static String formatMillis(String millis, String pattern) {
        if (millis == null || millis.trim().isEmpty()) {
            return "";
        }
        try {
            long value = Long.parseLong(millis.trim());
            // The length check uses the trimmed text: "1700000000" (10 digits) becomes
            // 1700000000000 ms, while a 13-digit value is used unchanged; a minus sign counts
            // toward the length.
            if (millis.trim().length() <= 10) {
                value *= 1000L;
            }
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(value));
        } catch (NumberFormatException e) {
            // Non-numeric input comes back as is, so text that is already formatted passes through
            // unchanged.
            return millis;
        }
    }

    public static boolean isSameDay(long first, long second) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(first);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(second);
        // Both the year and the day of year must match, so the same day number in two different
        // years is not the same day.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
