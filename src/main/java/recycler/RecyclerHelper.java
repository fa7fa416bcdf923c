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
     * 固定大小、不随外层滚动、默认动画（用于嵌在别的列表或滚动视图里的列表）
     */
    public static void configure(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }
}
