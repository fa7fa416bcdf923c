/*
 * Toggles a timeline row between collapsed and expanded on tap. It flips the bean's select and
 * expandable flags together so the state survives rebinding. Selecting a row reports a page enter
 * for its id and schedules the matching leave 800 ms later through ReportLeavePageRunnable.
 */
package cn.com.jalvonia.toutiao.ui.broadcast;

import android.os.Handler;
import android.view.View;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.bean.NewsListNewBean;
import cn.com.jalvonia.toutiao.widget.ExpandableTextView;

public class ExpandToggleListener implements View.OnClickListener {
    public final BroadcastAdapter adapter;
    public final NewsListNewBean bean;
    public final ExpandableTextView textView;

    public ExpandToggleListener(BroadcastAdapter adapter, NewsListNewBean bean, ExpandableTextView textView) {
        this.adapter = adapter;
        this.bean = bean;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        boolean newSelected = !bean.isSelect();
        boolean newExpandable = !bean.isExpandable();

        bean.setExpandable(newExpandable);
        bean.setSelect(newSelected);
        // The colour is set to the selected colour on each tap; convert picks the colour from
        // isSelect when the row is bound again.
        textView.setTextColor(adapter.fragment.getResources()
                .getColor(R.color.expandable_selected_txt_color));
        textView.setExpandable(newExpandable);

        if (newSelected) {
            adapter.fragment.reportInPage(bean.getId());
            // The Handler uses the clicking thread's looper, so the leave report runs on that
            // thread.
            new Handler().postDelayed(new ReportLeavePageRunnable(this), 800);
        }
    }
}
