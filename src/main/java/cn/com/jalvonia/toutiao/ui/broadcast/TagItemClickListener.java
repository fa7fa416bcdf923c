/*
 * Opens a new TagAggregationActivity for a tapped tag chip and passes the chip's text under "TAG"
 * in the extras. The click position indexes the same comma-split list the chips were built from,
 * so it picks the tapped tag.
 */
package cn.com.jalvonia.toutiao.ui.broadcast;

import android.os.Bundle;
import android.view.View;

import cn.com.jalvonia.toutiao.widget.flowlayout.FlowLayout;
import cn.com.jalvonia.toutiao.widget.flowlayout.TagFlowLayout;

import java.util.List;

public class TagItemClickListener implements TagFlowLayout.OnTagClickListener {

    public final BroadcastListAdapter adapter;
    public final List<String> tags;

    public TagItemClickListener(BroadcastListAdapter adapter, List<String> tags) {
        this.adapter = adapter;
        this.tags = tags;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        Bundle bundle = new Bundle();
        bundle.putString("TAG", tags.get(position));
        adapter.fragment.openActivityWithExtras(TagAggregationActivity.class, bundle);
        return false;
    }
}
