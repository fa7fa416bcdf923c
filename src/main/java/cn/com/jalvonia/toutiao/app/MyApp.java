package cn.com.jalvonia.toutiao.app;

import com.yang.base.base.BaseApp;

/**
 * 应用入口
 */
public class MyApp extends BaseApp {

    private static MyApp instance;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
