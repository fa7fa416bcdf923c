/*
 * Fills a FlowLayout with tag views from a FlowAdapter and reports taps by position. setAdapter
 * attaches this layout to the adapter and builds the tags. After that, the adapter's
 * notifyDataChanged triggers each rebuild. Every rebuild removes all children and asks for fresh
 * views, so any state held on the old tag views is lost.
 */
package cn.com.jalvonia.toutiao.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 标签流：由 FlowAdapter 提供标签，点击标签回调位置
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        /**
         * The boolean result is not read by this class.
         */
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private FlowAdapter adapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FlowAdapter adapter) {
        this.adapter = adapter;
        // The layout is attached before the first build, so later notifyDataChanged calls reach
        // it. A null adapter fails here.
        adapter.attach(this);
        rebuild();
    }

    public FlowAdapter getAdapter() {
        return adapter;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    void rebuild() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each tap listener keeps its own copy of the index in this final local.
            final int position = i;
            View tag = adapter.getView(this, i, adapter.getItem(i));
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so one set after the tags were built still
                    // receives taps.
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tag);
        }
    }
}
