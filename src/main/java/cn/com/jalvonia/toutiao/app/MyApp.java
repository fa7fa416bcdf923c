package cn.com.jalvonia.toutiao.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.yang.base.base.BaseApp;

import util.StringUtils;
import utils.SharedPrefs;

/**
 * 应用入口
 */
public class MyApp extends BaseApp {

    private static MyApp instance;

    // 页面统计：当前页面与进入时间，最近一次停留
    public String pageId;
    public long pageEnterTime;
    public String lastStayPageId;
    public long lastStayMillis;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * 进入页面，页面 id 取当前文章 id
     */
    public void onPageEnter() {
        onPageEnter((String) SharedPrefs.get("temp_article_id", ""));
    }

    public void onPageEnter(String pageId) {
        this.pageId = pageId;
        pageEnterTime = System.currentTimeMillis();
    }

    public void onPageLeave() {
        onPageLeave(pageId);
    }

    /**
     * 离开页面，上报停留时长
     */
    public void onPageLeave(String pageId) {
        if (pageEnterTime == 0) {
            return;
        }
        lastStayPageId = pageId;
        lastStayMillis = System.currentTimeMillis() - pageEnterTime;
        pageEnterTime = 0;
        Log.d("PageAnalytics", pageId + " stay " + lastStayMillis + "ms");
    }

    /**
     * 打开链接
     */
    public void handleLink(Context context, String id, String url, String desc, String type, String title, String pic) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
