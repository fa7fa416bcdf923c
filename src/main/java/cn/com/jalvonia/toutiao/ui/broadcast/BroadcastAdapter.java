/*
 * Binds each broadcast entry to a row of the timeline list. A row holds a date header shown only
 * where the date changes, a coloured time stamp followed by the bracketed title and description in
 * an expandable text view, a read count, an optional interpret link, comma-separated tags, and
 * comment and collect buttons. Each click goes to a small listener object that holds this adapter
 * and reaches the hosting BroadcastFragment through the fragment field for navigation, presenter
 * calls and analytics. The showDate flags read here are set beforehand by the fragment's
 * appendNewItems.
 */
package cn.com.jalvonia.toutiao.ui.broadcast;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.bean.NewsListNewBean;
import cn.com.jalvonia.toutiao.widget.ExpandableTextView;
import cn.com.jalvonia.toutiao.widget.flowlayout.TagFlowLayout;

import java.util.Arrays;
import java.util.List;

import adapter.CommonAdapter;
import viewholder.ViewHolder;

public class BroadcastAdapter extends CommonAdapter<NewsListNewBean> {
    /**
     * Host fragment; every listener created in convert reaches screens, the presenter and the date
     * bar through it.
     */
    public final BroadcastFragment fragment;

    public BroadcastAdapter(BroadcastFragment fragment, Context context, List<NewsListNewBean> datas, int layoutId) {
        super(context, datas, layoutId);
        this.fragment = fragment;
    }

    // Exposes the inherited context to the tag adapter
    public static Context getAdapterContext(BroadcastAdapter adapter) {
        // Static so that BroadcastTagAdapter can inflate tag chips with the same context the rows
        // use.
        return adapter.mContext;
    }

    @Override
    public void convert(ViewHolder holder, final NewsListNewBean bean, int position) {
        String datetime = bean.getDateStr();
        holder.setText(R.id.item_datetime, datetime)
                .setVisible(R.id.item_datetime, bean.isShowDate());
        // The separator sits above a date header, so the first row never gets one, even when it
        // shows its date.
        holder.setVisible(R.id.item_seperator, position != 0 && bean.isShowDate());

        String time = bean.getTimeStr();
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(time).append("\' ");
        // The span covers only the time and the quote mark. With INCLUSIVE_EXCLUSIVE, text
        // appended at the end afterwards falls outside it, so the title and description keep the
        // view's own colour.
        style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.txt_selected_color)), 0, style.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        style.append("【").append(bean.getTitle()).append("】");
        style.append(bean.getDesc());

        ExpandableTextView textView = holder.getView(R.id.item_title);
        boolean isSelected = bean.isSelect();
        textView.setTextColor(fragment.getResources()
                .getColor(isSelected ? R.color.expandable_selected_txt_color : R.color.expandable_default_txt_color));
        textView.setText(style);
        textView.setExpandable(bean.isExpandable());

        holder.setText(R.id.item_read_num, bean.getPv());

        // Listeners are created on every bind so that a recycled row's listeners hold the bean now
        // shown in it.
        textView.setOnClickListener(new ExpandToggleListener(this, bean, textView));

        TextView textInterpret = holder.getView(R.id.item_interpret);
        textInterpret.setText(fragment.getString(R.string.item_broadcast_interpret, bean.getTitle()));
        textInterpret.setVisibility(bean.containsInterpret() ? View.VISIBLE : View.GONE);
        textInterpret.setOnClickListener(new DetailClickListener(this, bean));

        if (!TextUtils.isEmpty(bean.getTag())) {
            // A tag string "a,b" becomes two chips, and the same list backs both the tag adapter
            // and the click listener.
            List<String> tags = Arrays.asList(bean.getTag().split(","));
            TagFlowLayout flowLayout = holder.getView(R.id.item_tag_flow);
            BroadcastTagAdapter flowAdapter = new BroadcastTagAdapter(this, tags, flowLayout);
            flowLayout.setAdapter(flowAdapter);
            flowLayout.setOnTagClickListener(new TagClickListener(this, tags));
            flowLayout.setVisibility(View.VISIBLE);
        } else {
            holder.setVisible(R.id.item_tag_flow, false);
        }

        if (position == 0) {
            // The first row also seeds the fragment's sticky date bar before any scroll has
            // updated it.
            this.fragment.setDateText(datetime);
        }

        View comment = holder.getView(R.id.item_comment);
        comment.setOnClickListener(new CommentClickListener(this, bean));

        ImageView collect = holder.getView(R.id.item_collect);
        collect.setSelected(bean.isBox());
        collect.setOnClickListener(new CollectClickListener(this, bean));
    }
}
