/*
 * Registers each activity with the shared NotifyManager when it is created and removes it when it
 * is destroyed. Subclasses receive posted messages through update.
 */
package com.cyralin.eastfirst.common.view.activity.base;

import android.app.Activity;
import android.os.Bundle;

import com.cyralin.eastfirst.common.manager.NotifyManager;

import java.util.Observer;

/**
 * 东方号页面基类：创建时登记到全局通知（夜间模式、订阅变化），销毁时退出
 */
public abstract class BaseActivity extends Activity implements Observer {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotifyManager.getInstance().addObserver(this);
    }

    @Override
    protected void onDestroy() {
        // Without this removal, the singleton would keep a reference to the destroyed activity and
        // keep calling it.
        NotifyManager.getInstance().deleteObserver(this);
        super.onDestroy();
    }
}
