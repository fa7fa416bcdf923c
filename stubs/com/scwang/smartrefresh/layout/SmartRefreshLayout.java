// Replacement for SmartRefreshLayout 1.x: a ViewGroup wrapping one content view with pull-down refresh and pull-up load-more.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Children: at most one header (a child implementing RefreshHeader), one footer (RefreshFooter)
 * and one content view (the first other child). A missing header or footer is made by the
 * default creators, or is a ClassicsHeader / ClassicsFooter.
 *
 * The header sits just above the top edge and the footer just below the bottom edge; dragging
 * moves content, header and footer together by one vertical offset (translationY). Touches are
 * taken over in dispatchTouchEvent once a vertical drag starts where the content cannot scroll
 * further, so children asking not to be intercepted cannot block it.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    /** Used for every layout created afterwards that has no header of its own. */
    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    /** Used for every layout created afterwards that has no footer of its own. */
    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    /** Finger movement to offset ratio while dragging. */
    private static final float DRAG_RATE = 0.5f;

    private View mContent;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;

    private int mHeaderHeight;
    private int mFooterHeight;
    private int[] mPrimaryColors;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mManualLoadMore = false;
    private boolean mEnableAutoLoadMore = true;
    private boolean mEnableOverScrollBounce = true;
    private boolean mEnableOverScrollDrag = true;
    private boolean mNoMoreData = false;
    private int mReboundDuration = 300;
    private Interpolator mReboundInterpolator = new DecelerateInterpolator();
    private OnRefreshLoadMoreListener mListener;

    private RefreshState mState = RefreshState.None;
    /** Current vertical shift of the content: above 0 shows the header, below 0 the footer. */
    private int mOffset;
    private ValueAnimator mAnimator;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;
    private boolean mDragDown;
    /** Set when the gesture went sideways first: the children keep it. */
    private boolean mChildOwnsGesture;
    private float mDragStartY;
    private int mDragStartOffset;
    /** The view under the last touch that scrolls vertically, or the content. */
    private View mScrollTarget;
    /** Auto load-more fires at most once per touch gesture (and the fling after it). */
    private boolean mAutoLoadArmed;

    private final ViewTreeObserver.OnScrollChangedListener mScrollWatcher =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    checkAutoLoadMore();
                }
            };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = dp(100);
        mFooterHeight = dp(60);
    }

    private int dp(float dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    // ---------------------------------------------------------------- children

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureViews();
        getViewTreeObserver().addOnScrollChangedListener(mScrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollWatcher);
        if (mAnimator != null) {
            mAnimator.end();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == mContent) {
            mContent = null;
        }
    }

    /** Sorts the children into header, footer and content, and makes a missing header or footer. */
    private void ensureViews() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (mHeader == null && child instanceof RefreshHeader) {
                mHeader = (RefreshHeader) child;
                int h = child.getLayoutParams() == null ? 0 : child.getLayoutParams().height;
                if (h > 0) {
                    mHeaderHeight = h;
                }
            } else if (mFooter == null && child instanceof RefreshFooter) {
                mFooter = (RefreshFooter) child;
                int h = child.getLayoutParams() == null ? 0 : child.getLayoutParams().height;
                if (h > 0) {
                    mFooterHeight = h;
                }
            } else if (mContent == null && !isHeaderOrFooter(child)) {
                mContent = child;
            }
        }
        if (mHeader == null) {
            mHeader = sHeaderCreator != null
                    ? sHeaderCreator.createRefreshHeader(getContext(), this)
                    : new ClassicsHeader(getContext());
            addView(mHeader.getView(), 0, new MarginLayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight));
            applyPrimaryColors();
        }
        if (mFooter == null) {
            mFooter = sFooterCreator != null
                    ? sFooterCreator.createRefreshFooter(getContext(), this)
                    : new ClassicsFooter(getContext());
            mFooter.setNoMoreData(mNoMoreData);
            addView(mFooter.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT, mFooterHeight));
            applyPrimaryColors();
        }
    }

    private boolean isHeaderOrFooter(View child) {
        return (mHeader != null && child == mHeader.getView()) || (mFooter != null && child == mFooter.getView());
    }

    private void applyPrimaryColors() {
        if (mPrimaryColors == null) {
            return;
        }
        if (mHeader != null) {
            mHeader.setPrimaryColors(mPrimaryColors);
        }
        if (mFooter != null) {
            mFooter.setPrimaryColors(mPrimaryColors);
        }
    }

    // ---------------------------------------------------------------- measure, layout, draw

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ensureViews();
        int padH = getPaddingLeft() + getPaddingRight();
        int padV = getPaddingTop() + getPaddingBottom();
        int contentW = 0, contentH = 0;
        if (mContent != null && mContent.getVisibility() != GONE) {
            measureChildWithMargins(mContent, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            contentW = mContent.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            contentH = mContent.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        int width = resolveSize(Math.max(contentW + padH, getSuggestedMinimumWidth()), widthMeasureSpec);
        int height = resolveSize(Math.max(contentH + padV, getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerW = MeasureSpec.makeMeasureSpec(Math.max(0, width - padH), MeasureSpec.EXACTLY);
        mHeader.getView().measure(innerW, MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
        mFooter.getView().measure(innerW, MeasureSpec.makeMeasureSpec(mFooterHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getMeasuredWidth() - getPaddingRight();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        if (mContent != null && mContent.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            mContent.layout(cl, ct, cl + mContent.getMeasuredWidth(), ct + mContent.getMeasuredHeight());
        }
        mHeader.getView().layout(left, top - mHeaderHeight, right, top);
        mFooter.getView().layout(left, bottom, right, bottom + mFooterHeight);
        moveTo(mOffset);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Header and footer rest outside the bounds: keep them hidden there even when the parent
        // does not clip its children.
        int save = canvas.save();
        canvas.clipRect(0, 0, getWidth(), getHeight());
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    /** Shifts content, and the header or footer that is active on that side, by offset. */
    private void moveTo(int offset) {
        mOffset = offset;
        if (mContent != null) {
            mContent.setTranslationY(offset);
        }
        if (mHeader != null) {
            mHeader.getView().setTranslationY(offset > 0 && mEnableRefresh ? offset : 0);
        }
        if (mFooter != null) {
            mFooter.getView().setTranslationY(offset < 0 && mEnableLoadMore ? offset : 0);
        }
    }

    private void animateTo(int target, final Runnable onEnd) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (mOffset == target) {
            if (onEnd != null) {
                onEnd.run();
            }
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofInt(mOffset, target);
        animator.setDuration(mReboundDuration);
        animator.setInterpolator(mReboundInterpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                moveTo((Integer) a.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator a) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator a) {
                if (mAnimator == animator) {
                    mAnimator = null;
                }
                if (!cancelled && onEnd != null) {
                    onEnd.run();
                }
            }
        });
        mAnimator = animator;
        animator.start();
    }

    private void setState(RefreshState state) {
        if (mState == state) {
            return;
        }
        RefreshState old = mState;
        mState = state;
        if (mHeader != null) {
            mHeader.onStateChanged(this, old, state);
        }
        if (mFooter != null) {
            mFooter.onStateChanged(this, old, state);
        }
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = e.getX();
                mDownY = y;
                mDragging = false;
                mChildOwnsGesture = false;
                mAutoLoadArmed = true;
                mScrollTarget = findScrollTarget(e.getX(), y);
                // Keep the gesture even when no child takes the down event, so later moves arrive.
                super.dispatchTouchEvent(e);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && !mChildOwnsGesture) {
                    float dx = e.getX() - mDownX;
                    float dy = y - mDownY;
                    if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                        mChildOwnsGesture = true;
                    } else if (Math.abs(dy) > mTouchSlop && canStartDrag(dy > 0)) {
                        startDrag(e, dy > 0);
                    }
                }
                if (mDragging) {
                    drag(e);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    private boolean canStartDrag(boolean down) {
        if (!isEnabled() || mContent == null || mState != RefreshState.None) {
            return false;
        }
        View target = mScrollTarget != null ? mScrollTarget : mContent;
        if (down) {
            return !target.canScrollVertically(-1) && (mEnableRefresh || mEnableOverScrollDrag);
        }
        return !target.canScrollVertically(1) && (mEnableLoadMore || mEnableOverScrollDrag);
    }

    private void startDrag(MotionEvent e, boolean down) {
        mDragging = true;
        mDragDown = down;
        // Measured from where the slop was crossed, so the view does not jump by the slop.
        mDragStartY = mDownY + (down ? mTouchSlop : -mTouchSlop);
        mDragStartOffset = mOffset;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // The children lose the gesture from here on.
        MotionEvent cancel = MotionEvent.obtain(e);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    private void drag(MotionEvent e) {
        int offset = mDragStartOffset + (int) ((e.getY() - mDragStartY) * DRAG_RATE);
        if (mDragDown ? offset < 0 : offset > 0) {
            // Back at rest: give the rest of the gesture to the content, so it scrolls again.
            moveTo(0);
            setState(RefreshState.None);
            mDragging = false;
            mDownX = e.getX();
            mDownY = e.getY();
            MotionEvent down = MotionEvent.obtain(e);
            down.setAction(MotionEvent.ACTION_DOWN);
            super.dispatchTouchEvent(down);
            down.recycle();
            return;
        }
        // The pull moves linearly with the finger until it hits a hard limit: the larger of half
        // the layout's height and three header (or footer) heights. For example, a 1000 px tall
        // layout with a 300 px header stops at max(500, 900) = 900 px. The library instead damps
        // the drag, so the offset slows smoothly as it nears its maximum.
        int max = Math.max(getHeight() / 2, 3 * (mDragDown ? mHeaderHeight : mFooterHeight));
        offset = Math.max(-max, Math.min(max, offset));
        moveTo(offset);
        if (mDragDown && mEnableRefresh) {
            setState(offset >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else if (!mDragDown && mEnableLoadMore) {
            setState(-offset >= mFooterHeight && !mNoMoreData
                    ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        }
    }

    private void release() {
        if (mState == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (mState == RefreshState.ReleaseToLoad) {
            startLoadMore();
        } else {
            setState(RefreshState.None);
            animateTo(0, null);
        }
    }

    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mState != RefreshState.None) {
            return false;
        }
        startRefresh();
        return true;
    }

    private void startRefresh() {
        setState(RefreshState.RefreshReleased);
        animateTo(mHeaderHeight, null);
        setState(RefreshState.Refreshing);
        if (mListener != null) {
            mListener.onRefresh(this);
        } else {
            finishRefresh(true);
        }
    }

    private void startLoadMore() {
        mAutoLoadArmed = false;
        setState(RefreshState.LoadReleased);
        animateTo(-mFooterHeight, null);
        setState(RefreshState.Loading);
        if (mListener != null) {
            mListener.onLoadMore(this);
        } else {
            finishLoadMore(0, true, false);
        }
    }

    private void checkAutoLoadMore() {
        if (!mAutoLoadArmed || mDragging || mState != RefreshState.None || !mEnableAutoLoadMore
                || !mEnableLoadMore || mNoMoreData || mListener == null) {
            return;
        }
        View target = mScrollTarget;
        if (target != null && target.isShown() && target.canScrollVertically(-1)
                && !target.canScrollVertically(1)) {
            startLoadMore();
        }
    }

    /** The innermost view under (x, y) that can scroll vertically, else the content. */
    private View findScrollTarget(float x, float y) {
        if (mContent == null) {
            return null;
        }
        View found = findScrollable(mContent,
                x - mContent.getLeft() - mContent.getTranslationX(),
                y - mContent.getTop() - mContent.getTranslationY());
        return found != null ? found : mContent;
    }

    private static View findScrollable(View v, float x, float y) {
        if (x < 0 || y < 0 || x >= v.getWidth() || y >= v.getHeight()) {
            return null;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View c = group.getChildAt(i);
                if (c.getVisibility() != VISIBLE) {
                    continue;
                }
                View found = findScrollable(c,
                        x + group.getScrollX() - c.getLeft() - c.getTranslationX(),
                        y + group.getScrollY() - c.getTop() - c.getTranslationY());
                if (found != null) {
                    return found;
                }
            }
        }
        boolean vertical = v.canScrollVertically(1) || v.canScrollVertically(-1);
        return isScrollingView(v) && vertical ? v : null;
    }

    private static boolean isScrollingView(View v) {
        return v instanceof ScrollingView || v instanceof AbsListView || v instanceof ScrollView
                || v instanceof WebView;
    }

    // ---------------------------------------------------------------- RefreshLayout

    @Override
    public RefreshLayout setHeaderHeight(float heightDp) {
        mHeaderHeight = dp(heightDp);
        requestLayout();
        return this;
    }

    @Override
    public RefreshLayout setFooterHeight(float heightDp) {
        mFooterHeight = dp(heightDp);
        requestLayout();
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... colorResIds) {
        int[] colors = new int[colorResIds.length];
        for (int i = 0; i < colorResIds.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), colorResIds[i]);
        }
        mPrimaryColors = colors;
        applyPrimaryColors();
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollBounce(boolean enabled) {
        // The flag is stored but nothing in this layout reads it, so no rebound happens past the
        // content's ends. In the library, this setting turns the over-scroll bounce on or off.
        mEnableOverScrollBounce = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        mEnableOverScrollDrag = enabled;
        return this;
    }

    @Override
    public RefreshLayout setReboundDuration(int duration) {
        mReboundDuration = duration;
        return this;
    }

    @Override
    public RefreshLayout setReboundInterpolator(Interpolator interpolator) {
        mReboundInterpolator = interpolator;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mListener = listener;
        if (!mManualLoadMore) {
            mEnableLoadMore = listener != null;
        }
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (mState != RefreshState.Refreshing && mState != RefreshState.RefreshReleased) {
            return this;
        }
        setState(RefreshState.RefreshFinish);
        int delay = mHeader != null ? mHeader.onFinish(this, success) : 0;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.RefreshFinish) {
                    animateTo(0, new Runnable() {
                        @Override
                        public void run() {
                            setState(RefreshState.None);
                        }
                    });
                }
            }
        }, Math.max(0, delay));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed, final boolean success, final boolean noMoreData) {
        Runnable finish = new Runnable() {
            @Override
            public void run() {
                if (noMoreData) {
                    setNoMoreData(true);
                }
                if (mState != RefreshState.Loading && mState != RefreshState.LoadReleased) {
                    return;
                }
                setState(RefreshState.LoadFinish);
                int delay = mFooter != null ? mFooter.onFinish(SmartRefreshLayout.this, success) : 0;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mState != RefreshState.LoadFinish) {
                            return;
                        }
                        View target = mScrollTarget != null ? mScrollTarget : mContent;
                        if (success && target != null
                                && target.canScrollVertically(1)) {
                            // New items are below: scroll them up into the footer's place in one step.
                            if (mAnimator != null) {
                                mAnimator.cancel();
                            }
                            target.scrollBy(0, -mOffset);
                            moveTo(0);
                            setState(RefreshState.None);
                        } else {
                            animateTo(0, new Runnable() {
                                @Override
                                public void run() {
                                    setState(RefreshState.None);
                                }
                            });
                        }
                    }
                }, Math.max(0, delay));
            }
        };
        if (delayed <= 0) {
            finish.run();
        } else {
            mHandler.postDelayed(finish, delayed);
        }
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mFooter != null) {
            mFooter.setNoMoreData(noMoreData);
        }
        return this;
    }
}
