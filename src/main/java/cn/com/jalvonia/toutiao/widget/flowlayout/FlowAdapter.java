/*
 * Supplies one tag view per list item to a TagFlowLayout. The layout attaches itself in
 * setAdapter, and notifyDataChanged then asks it to rebuild all of its tags.
 */
package cn.com.jalvonia.toutiao.widget.flowlayout;

import android.view.View;

import java.util.List;

/**
 * 流式标签的数据适配器：每条数据一个标签 View
 */
public abstract class FlowAdapter<T> {

    private final List<T> datas;
    private TagFlowLayout flowLayout;

    public FlowAdapter(List<T> datas) {
        this.datas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        // A null list counts as zero items.
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        // Unlike getCount, this has no null check, so it assumes a list is present.
        return datas.get(position);
    }

    void attach(TagFlowLayout flowLayout) {
        this.flowLayout = flowLayout;
    }

    /**
     * 数据变化后重建标签
     */
    public void notifyDataChanged() {
        // Before a layout is attached, this call does nothing.
        if (flowLayout != null) {
            flowLayout.rebuild();
        }
    }
}
