// Replacement for SmartRefreshLayout 1.x: the classic pull-down header (arrow, title, last update time).
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Subclasses may override {@link #onStateChanged} and use the protected views and texts to show
 * their own look; the layout calls it on every state change.
 */
public class ClassicsHeader extends InternalClassics<ClassicsHeader> implements RefreshHeader {

    protected TextView mLastUpdateText;
    protected boolean mEnableLastTime = true;
    /**
     * The last update time starts at construction and lives only in this object; the library's
     * classic header keeps it in shared preferences, so it carries over between header instances.
     */
    protected Date mLastTime = new Date();
    protected DateFormat mLastUpdateFormat = new SimpleDateFormat("'上次更新' M-d HH:mm", Locale.CHINA);

    protected String mTextPulling = "下拉可以刷新";
    protected String mTextRefreshing = "正在刷新...";
    protected String mTextLoading = "正在加载...";
    protected String mTextRelease = "释放立即刷新";
    protected String mTextFinish = "刷新完成";
    protected String mTextFailed = "刷新失败";
    protected String mTextSecondary = "释放进入二楼";

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLastUpdateText = new TextView(context);
        mLastUpdateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mCenterLayout.addView(mLastUpdateText, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mLastUpdateText.setText(mLastUpdateFormat.format(mLastTime));
        applyAccentColor(mAccentColor);
        mTitleText.setText(mTextPulling);
        showArrow(false);
    }

    public ClassicsHeader setEnableLastTime(boolean enabled) {
        mEnableLastTime = enabled;
        mLastUpdateText.setVisibility(enabled ? VISIBLE : GONE);
        return this;
    }

    public ClassicsHeader setTextSizeTime(float sp) {
        mLastUpdateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    /** Gap between the title and the last update time, in dp. */
    public ClassicsHeader setTextTimeMarginTop(float dp) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mLastUpdateText.getLayoutParams();
        lp.topMargin = dp(dp);
        mLastUpdateText.setLayoutParams(lp);
        return this;
    }

    @Override
    protected void applyAccentColor(int color) {
        super.applyAccentColor(color);
        if (mLastUpdateText != null) {
            // Slightly transparent, so the time reads as secondary to the title.
            mLastUpdateText.setTextColor((color & 0x00ffffff) | 0xcc000000);
        }
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
                mLastUpdateText.setVisibility(mEnableLastTime ? VISIBLE : GONE);
                // fall through
            case PullDownToRefresh:
                mTitleText.setText(mTextPulling);
                showArrow(false);
                break;
            case ReleaseToRefresh:
                mTitleText.setText(mTextRelease);
                showArrow(true);
                break;
            case ReleaseToTwoLevel:
                mTitleText.setText(mTextSecondary);
                showArrow(false);
                break;
            case RefreshReleased:
            case Refreshing:
                mTitleText.setText(mTextRefreshing);
                showProgress();
                break;
            case Loading:
                mTitleText.setText(mTextLoading);
                mArrowView.setVisibility(GONE);
                mProgressView.setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        if (success) {
            mTitleText.setText(mTextFinish);
            mLastTime = new Date();
            mLastUpdateText.setText(mLastUpdateFormat.format(mLastTime));
        } else {
            mTitleText.setText(mTextFailed);
        }
        return super.onFinish(refreshLayout, success);
    }
}
