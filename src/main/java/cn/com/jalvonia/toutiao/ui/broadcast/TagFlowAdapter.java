/*
 * Supplies one TextView chip per tag string to a TagFlowLayout. Each chip is inflated from
 * item_tag with the list adapter's context. Passing the flow layout as parent with attachToRoot
 * false gives the chip that parent's layout params but returns it unattached.
 */
package cn.com.jalvonia.toutiao.ui.broadcast;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.widget.flowlayout.FlowAdapter;
import cn.com.jalvonia.toutiao.widget.flowlayout.FlowLayout;
import cn.com.jalvonia.toutiao.widget.flowlayout.TagFlowLayout;

import java.util.List;

public class TagFlowAdapter extends FlowAdapter<String> {

    public final BroadcastListAdapter adapter;
    public final TagFlowLayout flowLayout;

    public TagFlowAdapter(BroadcastListAdapter adapter, List<String> datas, TagFlowLayout flowLayout) {
        super(datas);
        this.adapter = adapter;
        this.flowLayout = flowLayout;
    }

    @Override
    public View getView(FlowLayout parent, int position, String itemData) {
        TextView tagView = (TextView) LayoutInflater.from(BroadcastListAdapter.getContext(adapter))
                .inflate(R.layout.item_tag, flowLayout, false);
        tagView.setText(itemData);
        return tagView;
    }
}
