/*
 * Text view that switches on tap between a three-line ellipsized view and its full text; the
 * constructor starts it collapsed, and a one-shot pre-draw listener records the laid-out line
 * count.
 */
package cn.com.jalvonia.toutiao.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatTextView;

import com.ncwb.hongguan.R;

/**
 * 文本折叠展开显示
 */
public class ExpandableTextView extends AppCompatTextView {

    public final int maxCollapsedLines = 3;
    public int lineCount;
    public boolean expanded = false;
    /**
     * Lets the anonymous listener reach this view, since inside the listener this refers to the
     * listener itself.
     */
    public ExpandableTextView self = this;

    public ExpandableTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setupListeners();
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs,
                    R.styleable.ExpandableTextView);
            ta.recycle();
        }
    }

    public final void setupListeners() {
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                self.getViewTreeObserver().removeOnPreDrawListener(this);
                // Read before the first draw, after layout, so it reflects the text as wrapped at
                // the view's width.
                lineCount = getLineCount();
                return true;
            }
        });
        setExpandable(false);
        // A click anywhere on the text flips the stored expanded flag.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                boolean status = getExpandableStatus();
                setExpandable(!status);
            }
        });
    }

    public boolean getExpandableStatus() {
        return expanded;
    }

    /**
     * Expanding lifts the line limit and drops the ellipsis; collapsing restores three lines
     * ending in an ellipsis.
     */
    public void setExpandable(final boolean expanded) {
        if (expanded) {
            setMaxLines(Integer.MAX_VALUE);
            setEllipsize(null);
        } else {
            setMaxLines(maxCollapsedLines);
            setEllipsize(TextUtils.TruncateAt.END);
        }
        this.expanded = expanded;
    }
}
