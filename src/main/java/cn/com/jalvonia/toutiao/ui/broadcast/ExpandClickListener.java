/*
 * When the body text is tapped, this flips the bean's expand and select flags, then applies the
 * new expanded state and the selected colour to the view directly, so the change shows without a
 * rebind. The bean keeps the flags, so the adapter restores them the next time the row is bound.
 */
package cn.com.jalvonia.toutiao.ui.broadcast;

import android.view.View;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.bean.NewsListNewBean;
import cn.com.jalvonia.toutiao.widget.ExpandableTextView;

public class ExpandClickListener implements View.OnClickListener{

    public final BroadcastListAdapter adapter;
    public final NewsListNewBean bean;
    public final ExpandableTextView textView;

    public ExpandClickListener(BroadcastListAdapter adapter, NewsListNewBean bean, ExpandableTextView textView) {
        this.adapter = adapter;
        this.bean = bean;
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        boolean isSelect = !bean.isSelect();
        boolean isExpandable = !bean.isExpandable();

        bean.setExpandable(isExpandable);
        bean.setSelect(isSelect);
        textView.setTextColor(adapter.fragment.getResources().getColor(R.color.expandable_selected_txt_color));
        textView.setExpandable(isExpandable);
    }
}
