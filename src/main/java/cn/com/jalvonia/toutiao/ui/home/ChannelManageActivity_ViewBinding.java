/*
 * Connects a ChannelManageActivity to its layout. The constructor looks up each required view in
 * source, stores it in the activity's fields, and routes clicks on the edit label and the back
 * button to the activity's onClick through debounced listeners. It keeps the activity and both
 * clicked views so that unbind can clear the fields and detach the listeners. unbind may run only
 * once; a second call throws.
 */
package cn.com.jalvonia.toutiao.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.jalvonia.toutiao.R;

/**
 * des:频道管理
 */
public class ChannelManageActivity_ViewBinding implements Unbinder {

    public ChannelManageActivity target;
    public View channelEditView;
    public View titleBackView;

    public ChannelManageActivity_ViewBinding(final ChannelManageActivity target, View source) {
        this.target = target;
        target.myChannelRv = Utils.findRequiredViewAsType(source, R.id.my_channel_rv, "field 'myChannelRv'", RecyclerView.class);
        target.areaChannelRv = Utils.findRequiredViewAsType(source, R.id.area_channel_rv, "field 'areaChannelRv'", RecyclerView.class);
        target.municipalChannelRv = Utils.findRequiredViewAsType(source, R.id.municipal_channel_rv, "field 'municipalChannelRv'", RecyclerView.class);
        // The edit label is both a bound field and a click source, so it is looked up once as a
        // View and then cast to TextView.
        View view = Utils.findRequiredView(source,
                R.id.channel_edit_tv, "field 'mChannelEditTv' and method 'onClick'");
        target.mChannelEditTv = Utils.castView(view, R.id.channel_edit_tv, "field 'mChannelEditTv'", TextView.class);
        channelEditView = view;
        // DebouncingOnClickListener ignores repeated clicks that arrive before it re-enables
        // itself on the main thread, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.title_bar_title = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'title_bar_title'", TextView.class);
        // The back button has no field; it is bound only for its clicks.
        view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onClick'");
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ChannelManageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes any later unbind call throw.
        this.target = null;
        target.myChannelRv = null;
        target.areaChannelRv = null;
        target.municipalChannelRv = null;
        target.mChannelEditTv = null;
        target.title_bar_title = null;
        channelEditView.setOnClickListener(null);
        channelEditView = null;
        titleBackView.setOnClickListener(null);
        titleBackView = null;
    }
}
