package cn.com.jalvonia.toutiao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import mm.RefreshLayout;

import nm.RefreshState;

public class MRefreshHeader extends ClassicsHeader {


    public MRefreshHeader(Context context) {
        super(context);
    }

    public MRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only the states listed change the header; any other state leaves it as it is.
     */
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        View arrowView = this.e;
        View progressView = this.v;
        switch (newState) {
            // No break: None falls through and also sets the pull-down text and shows arrowView.
            case None:
                progressView.setVisibility(y ? View.VISIBLE : GONE);
            case PullDownToRefresh:
                d.setText(z);
                arrowView.setVisibility(View.VISIBLE);
                break;
            // Refreshing and RefreshReleased share one text and both hide arrowView.
            case Refreshing:
            case RefreshReleased:
                d.setText(A);
                arrowView.setVisibility(GONE);
                break;
            case ReleaseToRefresh:
                d.setText(C);
                break;
            case ReleaseToTwoLevel:
                d.setText(K);
                break;
            // Loading hides arrowView; progressView becomes invisible or gone depending on y.
            case Loading:
                arrowView.setVisibility(GONE);
                progressView.setVisibility(y ? View.INVISIBLE : GONE);
                d.setText(B);
                break;
            default:
        }
    }
}
