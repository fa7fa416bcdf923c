/*
 * Refresh header that replaces the stock state handling with its own choice of title text, arrow
 * visibility and last-update visibility for each RefreshState.
 */
package cn.com.jalvonia.toutiao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public class MRefreshHeader extends ClassicsHeader {


    public MRefreshHeader(Context context) {
        super(context);
    }

    public MRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        View arrowView = this.mArrowView;
        View lastUpdateView = this.mLastUpdateText;
        switch (newState) {
            // None has no break, so after setting last-update visibility it falls through into the
            // PullDownToRefresh title and arrow steps.
            case None:
                lastUpdateView.setVisibility(mEnableLastTime ? View.VISIBLE : GONE);
            case PullDownToRefresh:
                mTitleText.setText(mTextPulling);
                arrowView.setVisibility(View.VISIBLE);
                break;
            // Both the active and the released refresh states show the refreshing text and hide
            // the arrow.
            case Refreshing:
            case RefreshReleased:
                mTitleText.setText(mTextRefreshing);
                arrowView.setVisibility(GONE);
                break;
            // The two release states change only the title; the arrow and last-update views keep
            // their earlier visibility.
            case ReleaseToRefresh:
                mTitleText.setText(mTextRelease);
                break;
            case ReleaseToTwoLevel:
                mTitleText.setText(mTextSecondary);
                break;
            // Loading hides arrowView; lastUpdateView becomes invisible or gone depending on mEnableLastTime.
            case Loading:
                arrowView.setVisibility(GONE);
                lastUpdateView.setVisibility(mEnableLastTime ? View.INVISIBLE : GONE);
                mTitleText.setText(mTextLoading);
                break;
            // Any other state leaves the views untouched.
            default:
        }
    }
}
