/*
 * Immutable message passed through NotifyManager. code picks the kind of message, while data and
 * content are untyped, so each receiver casts them by code. For 172 these are a String id and an
 * Integer isdy.
 */
package com.cyralin.eastfirst.common.domain.model;

/**
 * 全局通知消息：code 为类型（17 夜间模式切换，172 东方号订阅变化），data、content 为附带内容
 */
public class NotifyMsgEntity {

    /** 东方号订阅变化：data 为号的 id，content 为 isdy */
    public static final int CODE_DFH_SUBSCRIBE = 172;

    private final int code;
    private final Object data;
    private final Object content;

    public NotifyMsgEntity(int code, Object data, Object content) {
        this.code = code;
        this.data = data;
        this.content = content;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public Object getContent() {
        return content;
    }
}
