/*
 * Compound view that shows a text body with a toggle for expanding and collapsing it. The
 * constructor inflates the layout, reads the text and line limit from XML and calls
 * updateTruncation. That method's one-shot pre-draw listener measures the laid-out body and
 * decides whether a truncated copy and the toggle are needed. setExpandable swaps the body between
 * the full text and that copy, and a toggle click flips the stored flag.
 */
package cn.com.jalvonia.toutiao.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.jalvonia.toutiao.R;

/**
 * 带收起全文的文本展示
 */
public class CircleExpandableTextView extends FrameLayout {
    public TextView contentView;
    public TextView toggleView;
    public int maxLines;
    public String content;
    /**
     * Holds the shortened body plus "..." when the text overflows maxLines, and null when it fits,
     * which makes collapsing a no-op.
     */
    public String truncatedText;
    public boolean expanded = false;

    public CircleExpandableTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.layout_toggle_txt_view, this);
        contentView = findViewById(R.id.content);
        toggleView = findViewById(R.id.toggle);
        // Without XML attributes, content stays null and maxLines stays 0.
        if (attributeSet != null) {
            TypedArray ta = context.obtainStyledAttributes(attributeSet,
                    com.ncwb.hongguan.R.styleable.CircleExpandableTextView);
            // maxLines defaults to 3 lines when unset.
            content = ta.getString(com.ncwb.hongguan.R.styleable.CircleExpandableTextView_expandText);
            maxLines = ta.getInt(com.ncwb.hongguan.R.styleable.CircleExpandableTextView_expandMaxLines, 3);
            ta.recycle();
        }
        // Measurement waits for a pre-draw pass because the body has no width until it is laid
        // out.
        updateTruncation();
        toggleView.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View view) {
                boolean status = getExpandableStatus();
                setExpandable(!status);
            }
        });
    }

    public final void updateTruncation() {
        contentView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself, so each updateTruncation call measures only once.
                contentView.getViewTreeObserver().removeOnPreDrawListener(this);
                if (TextUtils.isEmpty(content)) {
                    // Returning false cancels this frame's draw; with empty text the toggle and
                    // body keep their previous state.
                    return false;
                }
                Paint paint = contentView.getPaint();
                float contentWidth = paint.measureText(content);
                float visibleWidth = contentView.getWidth() - contentView.getPaddingLeft() - contentView.getPaddingRight();
                if (contentWidth > visibleWidth) {
                    // Each line is treated as visibleWidth of single-line text: with visibleWidth
                    // 300 and maxLines 3, characters are dropped from the end until the prefix
                    // measures at most 900.
                    int startIndex = content.length();

                    Log.e("xxx", maxLines + "========lines");
                    // shorten until the text fits into maxLines lines
                    while (paint.measureText(content, 0, startIndex) > maxLines * visibleWidth
                            && startIndex > 0) {
                        startIndex--;
                    }
                    // The kept prefix loses four more characters to make room for the appended
                    // "..."; if nothing fits or nothing was dropped, the full text is shown
                    // without a toggle.
                    if (startIndex > 0 && startIndex < content.length()) {
                        // prepare the truncated text
                        truncatedText = content.substring(0, startIndex - 4) + "...";
                        // truncation must be expandable
                        toggleView.setVisibility(VISIBLE);
                        contentView.setText(truncatedText);
                    } else {
                        truncatedText = null;
                        toggleView.setVisibility(GONE);
                        contentView.setText(content);
                    }
                } else {
                    // no hidden contents, no more expanding
                    truncatedText = null;
                    toggleView.setVisibility(GONE);
                    contentView.setText(content);
                }
                return true;
            }
        });
        // This runs immediately, before the listener fires, so it sees the truncatedText left by
        // any earlier pass.
        setExpandable(false);
    }

    public boolean getExpandableStatus() {
        return expanded;
    }

    public void setContent(final String content) {
        this.content = content;
        updateTruncation();
    }

    /**
     * Collapsing only changes the body when a truncated copy exists; the expanded flag is recorded
     * in either case.
     */
    public void setExpandable(boolean expanded) {
        if (expanded) {
            contentView.setText(content);
            contentView.setMaxLines(Integer.MAX_VALUE);
            contentView.setEllipsize(null);
            toggleView.setText("收起");
        } else if (truncatedText != null) {
            contentView.setText(truncatedText);
            contentView.setMaxLines(maxLines);
            contentView.setEllipsize(TextUtils.TruncateAt.END);
            toggleView.setText("展开");
        }
        this.expanded = expanded;
    }
}
