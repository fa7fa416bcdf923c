/*
 * Holds one account's id, name, description and subscription flag, as filled in by Gson from list
 * responses. Only the flag can be changed, so a cell can update its subscription state in place.
 */
package com.cyralin.eastfirst.business.channel.data.model;

/**
 * 东方号（媒体号）：名称、简介与当前用户是否已订阅（isdy 为 1 已订阅）
 */
public class DongFangHaoSubscribeSecondLevelInfo {

    private String id;
    private String name;
    private String desc;
    private int isdy;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public int getIsdy() {
        return isdy;
    }

    public void setIsdy(int isdy) {
        this.isdy = isdy;
    }
}
