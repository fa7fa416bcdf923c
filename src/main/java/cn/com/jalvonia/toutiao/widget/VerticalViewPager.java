/*
 * Turns the horizontal ViewPager into a vertical one. Touch coordinates are swapped before the
 * base class sees them, and a page transformer converts the horizontal page offset into a vertical
 * one with scaling. Both constructors install the transformer and turn off the overscroll glow.
 */
package cn.com.jalvonia.toutiao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class VerticalViewPager extends ViewPager {

    public static class VerticalPageTransformer implements PageTransformer {

        @Override
        public void transformPage(View view, float position) {
            int pageWidth = view.getWidth();
            int pageHeight = view.getHeight();
            view.setPivotX(pageWidth / 2f);
            view.setPivotY(pageHeight / 2f);

            if (position < -1) {
                view.setAlpha(0f);
            } else if (position <= 1) {
                view.setAlpha(1f);
                // Translation X of width times -position cancels the base pager's horizontal
                // slide, and translation Y moves the page vertically by the same fraction.
                view.setTranslationX(pageWidth * -position);
                view.setTranslationY(pageHeight * position);
                // Scale runs from 1 at position 0 to 0.85 at ±1; position 0.5 gives 0.925.
                float scale = 0.85f + (1 - Math.abs(position)) * (1 - 0.85f);
                view.setScaleX(scale);
                view.setScaleY(scale);
            } else {
                view.setAlpha(0f);
            }
        }
    }

    public VerticalViewPager(Context context) {
        super(context);
        setupPageTransformer();
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupPageTransformer();
    }

    public final void setupPageTransformer() {
        // 设置页面切换效果
        setPageTransformer(true, new VerticalPageTransformer());
        // 去除滑动发光
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    // 将触摸事件从水平转换为垂直
    public final MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Coordinates are swapped and rescaled to the other axis: on a 1080x1920 view, (540, 480)
        // becomes (270, 960), and swapping again returns (540, 480).
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // The event is swapped back so that children receiving it after the interception check see
        // the original coordinates.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
