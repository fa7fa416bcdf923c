/*
 * Creates solid-color backgrounds with the same radius on all four corners. Callers holding dp
 * values must convert them first, for example with ResourceUtils.dip2px.
 */
package com.cyralin.eastfirst.utils;

import android.graphics.drawable.GradientDrawable;

/**
 * 代码生成的背景
 */
public class DrawableUtils {

    /**
     * 纯色圆角背景，radius 为像素
     */
    public static GradientDrawable createRadiusDrawable(int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
