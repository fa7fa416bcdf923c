/*
 * Makes the pager as tall as one child. onMeasure measures the child at childIndex with
 * unconstrained height, then passes that height to ViewPager as an exact size. When no child
 * exists at that index, the incoming height spec is used unchanged.
 */
package cn.com.jalvonia.toutiao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class WrapContentHeightViewPager extends ViewPager {

    /**
     * Index among the pager's current child views, read on every measure pass.
     */
    public int childIndex = 0;

    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View view = getChildAt(childIndex);
        if (view != null) {
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = view.getMeasuredHeight();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
