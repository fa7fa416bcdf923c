// Replacement for SmartRefreshLayout 1.x: shared base of ClassicsHeader and ClassicsFooter.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * A row of [arrow or progress][title text] centred in the view, built in code (no resources).
 * T is the concrete class, so the setters return it and chains keep the subclass's own setters.
 */
public abstract class InternalClassics<T extends InternalClassics<T>> extends LinearLayout
        implements RefreshInternal {

    protected TextView mTitleText;
    protected ImageView mArrowView;
    protected ProgressBar mProgressView;
    /** Vertical column holding mTitleText; subclasses add lines under it. */
    protected LinearLayout mCenterLayout;
    protected SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;
    protected int mFinishDuration = 500;
    /** Set once setPrimaryColor / setAccentColor were called; the layout's colours then stay out. */
    protected boolean mSetPrimaryColor;
    protected boolean mSetAccentColor;
    /** The text and icon colour in use. */
    protected int mAccentColor;

    private final ArrowDrawable mArrowDrawable = new ArrowDrawable();

    /**
     * The attrs set only reaches LinearLayout, and sizes, colours and texts come from the code
     * below; the library's classic header and footer also read their own styling attributes from
     * it.
     */
    protected InternalClassics(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        int size = dp(20);
        mArrowView = new ImageView(context);
        mArrowView.setImageDrawable(mArrowDrawable);
        LayoutParams arrowParams = new LayoutParams(size, size);
        arrowParams.rightMargin = dp(20);
        addView(mArrowView, arrowParams);

        mProgressView = new ProgressBar(context);
        mProgressView.setIndeterminate(true);
        mProgressView.setVisibility(GONE);
        LayoutParams progressParams = new LayoutParams(size, size);
        progressParams.rightMargin = dp(20);
        addView(mProgressView, progressParams);

        mCenterLayout = new LinearLayout(context);
        mCenterLayout.setOrientation(VERTICAL);
        mCenterLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        mTitleText = new TextView(context);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitleText.setGravity(Gravity.CENTER);
        mCenterLayout.addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mCenterLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        applyAccentColor(0xff666666);
    }

    @SuppressWarnings("unchecked")
    protected final T self() {
        return (T) this;
    }

    protected final int dp(float dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public T setSpinnerStyle(SpinnerStyle style) {
        mSpinnerStyle = style;
        return self();
    }

    public T setDrawableArrowSize(float dp) {
        setSize(mArrowView, dp(dp));
        return self();
    }

    public T setDrawableProgressSize(float dp) {
        setSize(mProgressView, dp(dp));
        return self();
    }

    /** Gap between the arrow / progress and the text, in dp. */
    public T setDrawableMarginRight(float dp) {
        int px = dp(dp);
        for (View v : new View[] {mArrowView, mProgressView}) {
            LayoutParams lp = (LayoutParams) v.getLayoutParams();
            lp.rightMargin = px;
            v.setLayoutParams(lp);
        }
        return self();
    }

    /** How long (ms) the result text stays before the layout moves the view back. */
    public T setFinishDuration(int duration) {
        mFinishDuration = duration;
        return self();
    }

    public T setTextSizeTitle(float sp) {
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return self();
    }

    /** Background colour (a colour value, not a resource id). */
    public T setPrimaryColor(int color) {
        mSetPrimaryColor = true;
        setBackgroundColor(color);
        return self();
    }

    /** Text and icon colour (a colour value, not a resource id). */
    public T setAccentColor(int color) {
        mSetAccentColor = true;
        applyAccentColor(color);
        return self();
    }

    protected void applyAccentColor(int color) {
        mAccentColor = color;
        mTitleText.setTextColor(color);
        mArrowDrawable.setColor(color);
        mProgressView.setIndeterminateTintList(ColorStateList.valueOf(color));
    }

    /** Shows the arrow pointing down (false) or up (true), or the progress instead. */
    protected void showArrow(boolean up) {
        mArrowView.setVisibility(VISIBLE);
        // The arrow turns at once here; the library's classic header and footer animate the
        // arrow's rotation between the two directions.
        mArrowView.setRotation(up ? 180 : 0);
        mProgressView.setVisibility(GONE);
    }

    protected void showProgress() {
        mArrowView.setVisibility(GONE);
        mProgressView.setVisibility(VISIBLE);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return mSpinnerStyle;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0 && !mSetPrimaryColor) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1 && !mSetAccentColor) {
            applyAccentColor(colors[1]);
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        mArrowView.setVisibility(GONE);
        mProgressView.setVisibility(GONE);
        return mFinishDuration;
    }

    private static void setSize(View v, int px) {
        LayoutParams lp = (LayoutParams) v.getLayoutParams();
        lp.width = px;
        lp.height = px;
        v.setLayoutParams(lp);
    }

    /** A downward arrow drawn with a path, filling its bounds. */
    private static final class ArrowDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        void setColor(int color) {
            paint.setColor(color);
            invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            float w = getBounds().width(), h = getBounds().height();
            float l = getBounds().left, t = getBounds().top;
            path.reset();
            path.moveTo(l + w * 0.42f, t);
            path.lineTo(l + w * 0.58f, t);
            path.lineTo(l + w * 0.58f, t + h * 0.6f);
            path.lineTo(l + w * 0.85f, t + h * 0.6f);
            path.lineTo(l + w * 0.5f, t + h);
            path.lineTo(l + w * 0.15f, t + h * 0.6f);
            path.lineTo(l + w * 0.42f, t + h * 0.6f);
            path.close();
            canvas.drawPath(path, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
