/*
 * Shows a list of tips as a vertically scrolling, auto-advancing banner with one indicator dot per
 * tip. init inflates the layout and reads styled attributes; setData copies the tips, installs
 * TipsPagerAdapter, builds the dots and starts auto play. With more than one tip, the adapter
 * reports an effectively endless page count, and each position is reduced modulo the tip count
 * both for the text shown and for the dot highlighted. AutoPlayRunnable advances one page and
 * reposts itself; attaching to and detaching from the window start and stop it.
 */
package cn.com.jalvonia.toutiao.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.bean.TipsBean;

import java.util.ArrayList;
import java.util.List;

public class XBannerVertical extends RelativeLayout {

    public VerticalViewPager viewPager;
    public LinearLayout pointContainer;
    /**
     * setData copies into this list, and the adapter, the dots and the page listener all read its
     * size.
     */
    public List<TipsBean> tips = new ArrayList<>();
    /**
     * Dot size and vertical margin are in dp and are converted to pixels in addPoints.
     */
    public int pointWidth = 8;
    public int pointMargin = 8;
    public int selectedColor = 0xFFFFFFFF;  // 默认白色选中
    public int normalColor = Color.parseColor("#80FFFFFF");

    public boolean autoPlay = true;
    /**
     * Delay in milliseconds between automatic page advances.
     */
    public int autoPlayInterval = 3000;  // 默认3秒
    /**
     * A single instance is reused for every post, so removeCallbacks in stopAutoPlay can find the
     * pending run.
     */
    public AutoPlayRunnable autoPlayTask;

    public OnItemClickListener listener;

    public XBannerVertical(Context context) {
        super(context);
        init(context, null);
    }

    public XBannerVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public XBannerVertical(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Converts dp to pixels with the display density, truncating the result; at density 3, 8dp
     * gives 24 px.
     */
    public final int dipToPx(Context context, float dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    public final void addPoints() {
        // Existing dots are removed first so repeated setData calls do not stack dots.
        pointContainer.removeAllViews();
        int pointSize = dipToPx(getContext(), pointWidth);
        int margin = dipToPx(getContext(), pointMargin);
        for (int i = 0; i < tips.size(); i++) {
            View point = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pointSize, pointSize);
            params.setMargins(0, margin, 0, margin);
            point.setLayoutParams(params);
            // Dot 0 starts selected, matching the adapter's first page.
            point.setBackgroundResource(i == 0 ? R.drawable.drawable_point_selected : R.drawable.drawable_point_normal);
            pointContainer.addView(point);
        }
    }

    public final void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_xbanner_vertical, this, true);
        viewPager = findViewById(R.id.vp_banner);
        pointContainer = findViewById(R.id.ll_point_container);
        if (attrs != null) {
            // Attribute values fall back to the same defaults as the field initialisers, and the
            // TypedArray is recycled after reading.
            TypedArray a = context.obtainStyledAttributes(attrs, com.ncwb.hongguan.R.styleable.XBannerVertical);
            pointWidth = a.getInt(com.ncwb.hongguan.R.styleable.XBannerVertical_pointWidth, 8);
            pointMargin = a.getInt(com.ncwb.hongguan.R.styleable.XBannerVertical_pointMargin, 8);
            selectedColor = a.getColor(com.ncwb.hongguan.R.styleable.XBannerVertical_pointSelectedColor, 0xFFFFFFFF);
            normalColor = a.getColor(com.ncwb.hongguan.R.styleable.XBannerVertical_pointNormalColor, Color.parseColor("#80FFFFFF"));
            autoPlay = a.getBoolean(com.ncwb.hongguan.R.styleable.XBannerVertical_isAutoPlay, true);
            autoPlayInterval = a.getInt(com.ncwb.hongguan.R.styleable.XBannerVertical_autoPlayInterval, 3000);
            a.recycle();
        }
        // Created during construction, so startAutoPlay from onAttachedToWindow has a runnable to
        // post.
        autoPlayTask = new AutoPlayRunnable();
    }

    public void setData(List<TipsBean> tips, OnItemClickListener listener) {
        // Null or empty input is ignored, leaving any previous tips, adapter and dots as they
        // were.
        if (tips == null || tips.isEmpty()) return;
        this.tips.clear();
        this.tips.addAll(tips);
        this.listener = listener;

        viewPager.setAdapter(new TipsPagerAdapter());
        addPoints();
        // Auto play starts only when there are at least two tips, a condition checked in
        // startAutoPlay.
        startAutoPlay();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The pager position keeps growing, so it is reduced to a tip index; with 3 tips,
                // page 7 highlights dot 1.
                updateIndicator(position % XBannerVertical.this.tips.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void startAutoPlay() {
        if (autoPlay && tips.size() > 1) {
            // Removing any pending run first keeps at most one advance scheduled, even when
            // setData, attach and the setters each call this.
            stopAutoPlay();
            postDelayed(autoPlayTask, autoPlayInterval);
        }
    }

    public void stopAutoPlay() {
        removeCallbacks(autoPlayTask);
    }

    public final void updateIndicator(int position) {
        for (int i = 0; i < pointContainer.getChildCount(); i++) {
            View point = pointContainer.getChildAt(i);
            // Dot index matches tip index because addPoints creates exactly one dot per tip, in
            // order.
            point.setBackgroundResource(i == position
                    ? R.drawable.drawable_point_selected
                    : R.drawable.drawable_point_normal);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoPlay();
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (autoPlay) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
    }

    public void setAutoPlayTime(int intervalMillis) {
        // When auto play is on, the new interval takes effect at once, because startAutoPlay drops
        // the pending run and reposts with the new delay; otherwise it applies at the next start.
        this.autoPlayInterval = intervalMillis;
        if (autoPlay) {
            startAutoPlay();
        }
    }

    public class TipsPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // With two or more tips, the count is Integer.MAX_VALUE so the pager can keep
            // advancing; one tip gives a single fixed page.
            return tips.size() > 1 ? Integer.MAX_VALUE : tips.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Maps the virtual position to a real tip index; the click callback receives this real
            // index, not the pager position.
            final int finalPosition = position % tips.size();
            TextView textView = new TextView(getContext());
            textView.setText(tips.get(finalPosition).getName());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(getResources().getColor(R.color.list_title_txt_color));
            //设置点击回调
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(finalPosition);
                    }
                }
            });
            container.addView(textView);
            return textView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are plain TextViews created per position, so a destroyed page is simply
            // removed from the container.
            container.removeView((View) object);
        }
    }

    public class AutoPlayRunnable implements Runnable {
        @Override
        public void run() {
            int currentItem = viewPager.getCurrentItem();
            // Moves forward one virtual page with animation and reposts itself, so the loop
            // continues until stopAutoPlay removes it.
            viewPager.setCurrentItem(currentItem + 1, true);
            postDelayed(this, autoPlayInterval);
        }
    }

    /**
     * The callback receives the tip's index in the list given to setData.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
