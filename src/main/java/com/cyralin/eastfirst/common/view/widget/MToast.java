/*
 * A thin wrapper that builds a platform Toast and shows it immediately.
 */
package com.cyralin.eastfirst.common.view.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 提示
 */
public class MToast {

    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
