/*
 * Static helpers for list setup: a linear layout manager (vertical by default) and settings for a
 * list placed inside an outer scroller.
 */
package recycler;

import android.content.Context;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 的常用设置
 */
public class RecyclerHelper {

    public static RecyclerView.LayoutManager linearLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    /**
     * 嵌在外层滚动里的列表：固定大小、不单独嵌套滚动、默认动画
     */
    public static void configure(RecyclerView recyclerView) {
        // Fixed size lets adapter changes skip relayout of the list itself, which assumes the
        // list's own size never depends on its items.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }
}
