/*
 * Text view that always reports itself focused, so a marquee ellipsize setting keeps scrolling
 * without the view holding real focus.
 */
package cn.com.jalvonia.toutiao.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 自带跑马灯效果textview
 */
public class MarqueeTextView extends AppCompatTextView {


    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean isFocused() {
        return true;
    }
}
