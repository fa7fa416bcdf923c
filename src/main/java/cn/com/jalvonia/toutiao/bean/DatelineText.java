package cn.com.jalvonia.toutiao.bean;

import time.DateUtils;

/**
 * Display text for a dateline sent as epoch seconds in a string, shared by the beans of this
 * package. Text that is not a whole number of seconds is returned unchanged, and null reads "".
 */
final class DatelineText {

    private DatelineText() {
    }

    /**
     * The dateline in milliseconds, or -1 when it is null, empty or not a whole number.
     */
    static long toMillis(String dateline) {
        if (dateline == null) {
            return -1;
        }
        String seconds = dateline.trim();
        if (seconds.isEmpty()) {
            return -1;
        }
        try {
            return Long.parseLong(seconds) * 1000L;
        } catch (NumberFormatException ignore) {
            return -1;
        }
    }

    /**
     * For example "1500000000" with "yyyy-MM-dd" gives "2017-07-14" (in UTC+8).
     */
    static String format(String dateline, String pattern) {
        return DateUtils.formatMillis(dateline, pattern);
    }

    /**
     * Age of the dateline: 刚刚 under a minute (or in the future), then N分钟前, N小时前, N天前
     * under 30 days, and the plain date after that.
     */
    static String rough(String dateline) {
        long millis = toMillis(dateline);
        if (millis < 0) {
            return dateline == null ? "" : dateline;
        }
        long seconds = (System.currentTimeMillis() - millis) / 1000L;
        if (seconds < 60) {
            return "刚刚";
        }
        if (seconds < 3600) {
            return seconds / 60 + "分钟前";
        }
        if (seconds < 86400) {
            return seconds / 3600 + "小时前";
        }
        if (seconds < 86400L * 30) {
            return seconds / 86400 + "天前";
        }
        return format(dateline, "yyyy-MM-dd");
    }
}
