/*
 * Supplies one inflated tag chip per tag string to a row's TagFlowLayout, using the same context
 * as the list adapter so chips are styled like the rows.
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

public class BroadcastTagAdapter extends FlowAdapter<String> {
    public final BroadcastAdapter adapter;
    public final TagFlowLayout tagLayout;

    public BroadcastTagAdapter(BroadcastAdapter adapter, List<String> datas, TagFlowLayout tagLayout) {
        super(datas);
        this.adapter = adapter;
        this.tagLayout = tagLayout;
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // The flow layout is passed as parent only so the chip gets matching layout params.
        // attachToRoot is false, so the view is returned unattached.
        TextView tv_tag = (TextView) LayoutInflater.from(BroadcastAdapter.getAdapterContext(adapter))
                .inflate(R.layout.item_tag, tagLayout, false);
        tv_tag.setText(s);
        return tv_tag;
    }
}
