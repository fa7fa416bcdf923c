/*
 * Binds each NewsListNewBean into one broadcast row: a date header with separator, a styled
 * expandable body, the read count, an interpretation link, a tag flow, and comment and collect
 * buttons. It reads the owning TagBroadcastListFragment for resources, the current tag name and
 * the header-date callback. Each click goes to a small listener class that keeps references back
 * to this adapter and its fragment. The select, expand and collect state lives on the bean, so a
 * recycled row gets that state back from its item each time it is bound.
 */
package cn.com.jalvonia.toutiao.ui.broadcast;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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

public class BroadcastListAdapter extends CommonAdapter<NewsListNewBean> {

    /**
     * The owning fragment; listeners reach its resources, activity launcher and tag name through
     * this field.
     */
    public final TagBroadcastListFragment fragment;

    public BroadcastListAdapter(TagBroadcastListFragment fragment, Context context, List<NewsListNewBean> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
        this.fragment = fragment;
    }

    /**
     * A static accessor that TagFlowAdapter uses to inflate tag chips with this adapter's context.
     */
    public static Context getContext(BroadcastListAdapter adapter) {
        return adapter.mContext;
    }

    @Override
    public void convert(ViewHolder holder, final NewsListNewBean item, int position) {
        String currentDate = item.getDateStr();

        //日期与分隔符
        holder.setText(R.id.item_datetime, currentDate)
                .setVisible(R.id.item_datetime, item.isShowDate());
        // The separator stays hidden on the first row even when that row shows its date, so the
        // list never starts with a divider.
        holder.setVisible(R.id.item_seperator, position != 0 && item.isShowDate());

        //播报正文部分
        String title = item.getTimeStr();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(title).append("' ");
        // The colour span covers only the time text plus the "' " suffix. For example, time
        // "08:30" gives a span over [0,7). INCLUSIVE_EXCLUSIVE keeps the title and description
        // appended afterwards uncoloured.
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.txt_selected_color)), 0,
                builder.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append("【").append(item.getTitle()).append("】");
        builder.append(item.getDesc());
        ExpandableTextView titleView = holder.getView(R.id.item_title);
        boolean isSelect = item.isSelect();
        // The text colour follows the bean's select flag, so a recycled view does not keep the
        // colour of the item it showed before.
        titleView.setTextColor(fragment.getResources().getColor(isSelect ? R.color.expandable_selected_txt_color :
                R.color.expandable_default_txt_color));
        titleView.setText(builder);
        titleView.setExpandable(item.isExpandable());
        titleView.setOnClickListener(new ExpandClickListener(this, item, titleView));
        //设置阅读量
        holder.setText(R.id.item_read_num, item.getPv());

        //解读
        TextView interpretView = holder.getView(R.id.item_interpret);
        interpretView.setText(fragment.getString(R.string.item_broadcast_interpret, item.getTitle()));
        // When the fragment's tag is "解读" the interpretation link shows on every row; otherwise it
        // shows only for items that contain an interpretation.
        interpretView.setVisibility(TagBroadcastListFragment.getTagName(fragment).equals("解读") || item.containsInterpret()
                ? View.VISIBLE : View.GONE);
        interpretView.setOnClickListener(new DetailClickListener(this, item));

        //标签
        if (!TextUtils.isEmpty(item.getTag())) {
            // The tag string is split on commas and each piece becomes one chip. The same list
            // backs the click listener, so a chip's position maps to its tag text.
            List<String> datas = Arrays.asList(item.getTag().split(","));
            TagFlowLayout flowLayout = holder.getView(R.id.item_tag_flow);
            flowLayout.setAdapter(new TagFlowAdapter(this, datas, flowLayout));
            flowLayout.setOnTagClickListener(new TagItemClickListener(this, datas));
            flowLayout.setVisibility(View.VISIBLE);
        } else {
            // This is hidden explicitly because a recycled row may still show chips from an
            // earlier item.
            holder.setVisible(R.id.item_tag_flow, false);
        }

        //第一条数据时，头部显示第一条数据的时间
        if (position == 0) {
            // Binding position 0 pushes that row's date to the activity header; the fragment's
            // scroll listener updates the header after that.
            TagBroadcastListFragment.dispatchDate(fragment, currentDate);
        }

        //评论
        holder.getView(R.id.item_comment).setOnClickListener(new CommentClickListener(this));

        //收藏
        ImageView collectView = holder.getView(R.id.item_collect);
        // The selected state mirrors the bean's box flag, which onCollectResult updates before it
        // rebinds the list.
        collectView.setSelected(item.isBox());
        collectView.setOnClickListener(new CollectClickListener(this, item));
    }
}
