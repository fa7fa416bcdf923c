package com.cyralin.eastfirst;

/**
 * 东方号页面的显示设置
 */
public class AppConfig {

    /**
     * 夜间模式；切换后以 NotifyMsgEntity 通知各页面
     */
    public static boolean isNightMode;
}
