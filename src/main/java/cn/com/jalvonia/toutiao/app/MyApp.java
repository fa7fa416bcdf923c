/*
 * Application class that keeps a static instance and reads the agreement flag from SharedPrefs at
 * startup. It tracks one page at a time for stay-time logging. onPageEnter records an id and a
 * start time, but only once the agreement is accepted. onPageLeave logs the elapsed time and
 * clears the start time. handleLink picks a screen by url prefix. For a context that is not an
 * Activity, it wraps the context so started screens open in a new task, with MainActivity beneath
 * explicit ones.
 */
package cn.com.jalvonia.toutiao.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.TaskStackBuilder;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yang.base.base.BaseApp;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.ui.main.MainActivity;
import cn.com.jalvonia.toutiao.ui.main.NewsDetailActivity;
import cn.com.jalvonia.toutiao.ui.main.NewsListActivity;
import cn.com.jalvonia.toutiao.ui.main.NewsTopicActivity;
import cn.com.jalvonia.toutiao.ui.main.WebNewsDetailActivity;
import cn.com.jalvonia.toutiao.ui.service.ServiceActivity;

import util.StringUtils;
import utils.SharedPrefs;

/**
 * 应用入口
 */
public class MyApp extends BaseApp {

    /**
     * Prefix lengths below are counted from this 11-character scheme.
     */
    public static final String SCHEME = "jalvonia://";

    /**
     * Set in onCreate. It is null before the application is created.
     */
    private static MyApp instance;

    // 页面统计：当前页面与进入时间
    public String pageId;
    /**
     * 0 means no page is being timed. onPageLeave uses it to ignore a leave that has no matching
     * enter.
     */
    public long pageEnterTime;

    /**
     * 用户已同意用户协议与隐私政策（启动页记在 agreement_state）
     */
    public boolean agreementAccepted;

    public static MyApp getInstance() {
        return instance;
    }

    /**
     * 同意协议后才开始页面统计
     */
    public void onAgreementAccepted() {
        // Sets the flag in memory only; this method does not write it to SharedPrefs.
        agreementAccepted = true;
        Log.d("MyApp", "agreement accepted");
    }

    /**
     * 特殊启动页（如纪念日）：此后打开的页面显示为灰色
     */
    public void setWelcomeFlag(boolean flag) {
        // Only forwards the flag to BaseApp's setGrayMode.
        setGrayMode(flag);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // SharedPrefs.get returns an Object, and the false default makes it a Boolean here.
        agreementAccepted = (Boolean) SharedPrefs.get("agreement_state", false);
    }

    /**
     * 进入页面，页面 id 取当前文章 id
     */
    public void onPageEnter() {
        // Uses the last stored article id, or an empty string if none has been stored.
        onPageEnter((String) SharedPrefs.get("temp_article_id", ""));
    }

    public void onPageEnter(String pageId) {
        // Skipping before agreement leaves pageEnterTime at 0, so the matching leave logs nothing.
        if (!agreementAccepted) {
            return;
        }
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
        // Example: entering at 1000 ms and leaving at 4500 ms logs 3500ms. Resetting to 0 makes a
        // second leave do nothing.
        long stayMillis = System.currentTimeMillis() - pageEnterTime;
        pageEnterTime = 0;
        Log.d("PageAnalytics", pageId + " stay " + stayMillis + "ms");
    }

    /**
     * 打开链接：空链接按 id 打开新闻详情；jalvonia:// 的频道、新闻（含联播）、专题、小程序、服务；
     * http(s) 在应用内打开网页；其它协议交给系统。不是从页面打开时（推送）另起任务栈，主页在目标页之下
     */
    public void handleLink(Context context, String id, String url, String desc, String type, String title, String pic) {
        // An Activity context starts screens directly. Any other context is wrapped so that every
        // start goes through the override below.
        Context starter = context instanceof Activity ? context : new ContextWrapper(context) {
            @Override
            public void startActivity(Intent intent) {
                // Starting an activity from a context that is not an Activity requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Implicit intents, such as the ACTION_VIEW fallback, start on their own without
                // MainActivity beneath them.
                if (intent.getComponent() == null) {
                    super.startActivity(intent);
                    return;
                }
                // 从推送打开：以主页为返回栈底启动目标页面
                TaskStackBuilder.create(getBaseContext()).addNextIntent(new Intent(getBaseContext(), MainActivity.class)).addNextIntent(intent).startActivities();
            }
        };
        // An empty url opens the news detail by id. If the id is also empty, nothing happens.
        if (StringUtils.isEmpty(url)) {
            if (StringUtils.isNotEmpty(id)) {
                starter.startActivity(new Intent(context, NewsDetailActivity.class).putExtras(NewsDetailActivity.buildNewsBundleNoOriginal(id, type, true)));
            }
        } else if (url.startsWith(SCHEME + "channel_")) {
            starter.startActivity(new Intent(context, NewsListActivity.class).putExtra("COLUMN_ID", url.substring(SCHEME.length() + 8)));
        } else if (url.startsWith(SCHEME + "article_") || url.startsWith(SCHEME + "lianbo_")) {
            String newsId = url.substring(url.indexOf('_') + 1);
            starter.startActivity(new Intent(context, NewsDetailActivity.class).putExtras(NewsDetailActivity.buildNewsBundleNoOriginal(newsId, type, true)));
        } else if (url.startsWith(SCHEME + "zt_")) {
            // Drops the 3-character "zt_" and passes the rest to the topic screen.
            starter.startActivity(new Intent(context, NewsTopicActivity.class).putExtras(NewsTopicActivity.buildArgs(url.substring(SCHEME.length() + 3))));
        } else if (url.startsWith(SCHEME + "wxMiniProgram_")) {
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            // Drops the 14-character "wxMiniProgram_" and uses the rest as the mini program's
            // userName. This request goes straight to WeChat with the original context, not
            // through starter.
            req.userName = url.substring(SCHEME.length() + 14);
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            WXAPIFactory.createWXAPI(context, context.getString(R.string.wechat_app_id)).sendReq(req);
        } else if (url.startsWith(SCHEME + "service_")) {
            // Drops the 8-character "service_" and passes the rest to ServiceActivity together
            // with the title.
            ServiceActivity.start(starter, url.substring(SCHEME.length() + 8), title);
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            // http and https links open an in-app web page that receives the id, title and
            // picture.
            WebNewsDetailActivity.start(starter, id, url, title, pic);
        } else {
            try {
                // Any other url goes to the system viewer. If no app can handle it, the url is
                // only logged.
                starter.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                Log.d("MyApp", "no app for " + url);
            }
        }
    }
}
