/*
 * Application class that sets up state shared by every screen. Its static block sets the default
 * SmartRefreshLayout header and footer once, when the class loads, so every refresh layout made
 * later uses them. onCreate stores the application in the static appContext and registers
 * AppExitManager for activity lifecycle callbacks. grayMode is a flag that BaseActivity reads when
 * each activity is created.
 */
package com.yang.base.base;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.yang.base.R;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import manager.AppExitManager;

public class BaseApp extends Application {
    /*
       定义系统的Application，持有当前系统运行时状态的Application，进行状态的信息的设置和定义，设置或者记录该应用灰度模式的状态
       由于Application持久，故把设置好的状态赋值给各Activity实例灰度模式状态
    * */
    public static Context appContext;
    /**
     * Read by BaseActivity.onCreate; changing it affects only activities created afterwards.
     */
    public boolean grayMode = false;

    static {
        // Runs when the class loads, before any refresh layout is inflated, so the defaults apply
        // everywhere.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Besides building the header, this creator also sets options on the layout
                // itself: header and footer heights of 50 dp, auto load-more on, over-scroll off,
                // and a linear rebound of 250 ms.
                RefreshLayout refreshLayout = layout.setHeaderHeight(50).setFooterHeight(50);
                // Holds color resource ids, not color values; setPrimaryColorsId takes the ids,
                // and the header turns them into colors with ContextCompat.getColor.
                int[] colors = new int[2];
                colors[0] = R.color.white;
                colors[1] = R.color.light_black;
                refreshLayout.setPrimaryColorsId(colors).setEnableAutoLoadMore(true).setEnableOverScrollBounce(false).setEnableOverScrollDrag(false).setReboundDuration(250)
                        .setReboundInterpolator(new LinearInterpolator());
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate)
                        .setDrawableArrowSize(16).setDrawableMarginRight(10).setDrawableProgressSize(16).setEnableLastTime(true).setTextSizeTime(10).setTextTimeMarginTop(2)
                        .setFinishDuration(400).setTextSizeTitle(14).setPrimaryColor(ContextCompat.getColor(context, colors[0]))
                        .setAccentColor(ContextCompat.getColor(context, colors[1]));
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                // Same styling as the header, but without the last-refresh time and without
                // changing layout options.
                return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate)
                        .setDrawableArrowSize(16).setDrawableMarginRight(10).setDrawableProgressSize(16).setFinishDuration(400)
                        .setTextSizeTitle(14).setPrimaryColor(ContextCompat.getColor(context, R.color.white))
                        .setAccentColor(ContextCompat.getColor(context, R.color.light_black));
            }
        });
    }

    /**
     * Only logs the content; no page is opened.
     */
    public void jumpToPage(Context context, String content) {
        Log.e("xxx", "jumpToPage=====" + content);

    }

    public static Context getAppContext() {
        return appContext;
    }

    public boolean isGrayMode() {
        return grayMode;
    }

    public void setGrayMode(boolean grayMode) {
        this.grayMode = grayMode;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        // activity 生命周期回调
        this.registerActivityLifecycleCallbacks(AppExitManager.getInstance());
    }
}
