/*
 * Opens the tag aggregation screen for a clicked tag chip, passing the tag text under "TAG". The
 * tags list is the same one the row's BroadcastTagAdapter shows, so a chip's position indexes it
 * directly.
 */
package cn.com.jalvonia.toutiao.ui.broadcast;

import android.os.Bundle;
import android.view.View;

import cn.com.jalvonia.toutiao.widget.flowlayout.FlowLayout;
import cn.com.jalvonia.toutiao.widget.flowlayout.TagFlowLayout;

import java.util.List;

public class TagClickListener implements TagFlowLayout.OnTagClickListener{
    public final BroadcastAdapter adapter;
    public final List<String> tags;

    public TagClickListener(BroadcastAdapter adapter, List<String> tags) {
        this.adapter = adapter;
        this.tags = tags;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        String tag = tags.get(position);
        Bundle args = new Bundle();
        args.putString("TAG", tag);
        adapter.fragment.openActivityWithExtras(TagAggregationActivity.class, args);
        return false;
    }
}
