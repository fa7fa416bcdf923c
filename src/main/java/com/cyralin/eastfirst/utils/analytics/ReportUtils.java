package com.cyralin.eastfirst.utils.analytics;

import log.LogUtil;

/**
 * 点击统计：按事件编号记录（extra 为附带内容，可为空）
 */
public class ReportUtils {

    public static void report(String code, String extra) {
        LogUtil.debug("Report", code + (extra == null ? "" : " " + extra));
    }
}
