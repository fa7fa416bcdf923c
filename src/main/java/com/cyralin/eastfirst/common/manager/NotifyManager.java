/*
 * A single app-wide Observable, where post hands a message to every registered observer.
 */
package com.cyralin.eastfirst.common.manager;

import com.cyralin.eastfirst.common.domain.model.NotifyMsgEntity;

import java.util.Observable;

/**
 * 全局通知：页面（eastfirst BaseActivity）在此登记，收到 NotifyMsgEntity
 */
public class NotifyManager extends Observable {

    private static final NotifyManager INSTANCE = new NotifyManager();

    public static NotifyManager getInstance() {
        return INSTANCE;
    }

    public void post(NotifyMsgEntity msg) {
        // Observable skips notifyObservers unless setChanged was called first, so both steps are
        // needed.
        setChanged();
        notifyObservers(msg);
    }
}
