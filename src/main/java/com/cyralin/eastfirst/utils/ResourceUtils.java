/*
 * Static resource lookups through the application context from BaseApp, so code with no View or
 * Activity at hand can read strings, colors and drawables. dip2px simply delegates to
 * DensityUtils.
 */
package com.cyralin.eastfirst.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.yang.base.base.BaseApp;

import util.DensityUtils;

/**
 * 用应用 Context 取资源
 */
public class ResourceUtils {

    public static Context getContext() {
        return BaseApp.getAppContext();
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }

    public static int dip2px(int dp) {
        return DensityUtils.dp2px(dp);
    }
}
