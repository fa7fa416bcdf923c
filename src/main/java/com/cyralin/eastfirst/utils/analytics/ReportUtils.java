package com.cyralin.eastfirst.utils.analytics;

import analytics.Analytics;

/**
 * 点击统计：按事件编号记录（extra 为附带内容，可为空）
 */
public class ReportUtils {

    /**
     * Tracks one event named by the code, or by the code, a space and the extra when extra is
     * non-null.
     */
    public static void report(String code, String extra) {
        Analytics.track(extra == null ? code : code + " " + extra, null, false);
    }
}
