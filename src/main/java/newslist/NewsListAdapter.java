/*
 * Base adapter that sorts each item into one of five styles and leaves the binding of each style
 * to a subclass. The constructor takes twelve layout ids in a fixed order and stores them in one
 * array. getItemViewType returns an index into that array, onCreateViewHolder inflates the layout
 * at that index, and onBindViewHolder calls the bind method for that style. Clicks go only to the
 * listener set with setItemClickListener.
 */
package newslist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import adapter.CommonAdapter;
import cn.com.jalvonia.toutiao.bean.NewsListNewBean;
import util.StringUtils;
import viewholder.ViewHolder;

/**
 * 按新闻样式选条目布局的列表适配器（收藏等），每种样式由子类绑定
 */
public abstract class NewsListAdapter<T extends NewsListNewBean> extends RecyclerView.Adapter<ViewHolder> {

    // 样式在布局数组里的位置；头条、轮播、专题、H5 大图与广告样式的数据不会出现在这些列表里
    private static final int PLAIN_TEXT = 1, SINGLE_IMAGE = 2, BIG_PIC = 3, MULTI_IMAGE = 4, VIDEO = 5;

    protected Context mContext;
    protected List<T> mData;
    /**
     * Holds the twelve layouts in constructor order, so PLAIN_TEXT (1) selects plainText and VIDEO
     * (5) selects video; index 0 and indexes 6 to 11 are stored but never returned by
     * getItemViewType.
     */
    private final int[] layouts;
    private CommonAdapter.ItemClickListener itemClickListener;

    public NewsListAdapter(Context context, List<T> data, int headline, int plainText, int singleImage, int bigPic,
                           int multiImage, int video, int slide, int topic, int topics, int h5BigPic, int ad, int adItem) {
        this.mContext = context;
        this.mData = data;
        // The array order must match the parameter order, since the style constants index it
        // directly.
        this.layouts = new int[]{headline, plainText, singleImage, bigPic, multiImage, video, slide, topic, topics, h5BigPic, ad, adItem};
    }

    public abstract void bindPlainText(ViewHolder holder, T item, int pos);

    public abstract void bindSingleImage(ViewHolder holder, T item, int pos);

    public abstract void bindBigPic(ViewHolder holder, T item, int pos);

    public abstract void bindMultiImage(ViewHolder holder, T item, int pos);

    public abstract void bindVideo(ViewHolder holder, T item, int pos);

    public abstract void bindSlide(ViewHolder holder, T item, int pos);

    public abstract void bindTopic(ViewHolder holder, T item, int pos);

    public abstract void bindTopics(ViewHolder holder, T item, int pos);

    public abstract void bindH5BigPic(ViewHolder holder, T item, int pos);

    public abstract void bindAd(ViewHolder holder, T item, int pos);

    public abstract void bindAdItem(ViewHolder holder, T item, int pos);

    /**
     * 各样式共有的部分（标题、信息），由各 bind 方法调用
     */
    public abstract void bindCommon(ViewHolder holder, T item, int pos);

    public void setItemClickListener(CommonAdapter.ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Same as getItemCount, so a null list gives 0.
     */
    public int getDataCount() {
        return getItemCount();
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * 样式：视频、多图（3 张起）、大图（bigpic）、单图（有图）、纯文字
     */
    @Override
    public int getItemViewType(int position) {
        T item = mData.get(position);
        // Checks run in priority order: a video URL wins even when the item also has images or a
        // picture.
        if (StringUtils.isNotEmpty(item.getVideo_url())) {
            return VIDEO;
        }
        // Three or more images; an item with two images falls through to the picture checks.
        if (item.getImglist() != null && item.getImglist().size() >= 3) {
            return MULTI_IMAGE;
        }
        if (StringUtils.isNotEmpty(item.getPic())) {
            // Only a picture whose style is exactly "bigpic" gets the big layout; any other style,
            // including null, gives a single image.
            return "bigpic".equals(item.getStyle()) ? BIG_PIC : SINGLE_IMAGE;
        }
        return PLAIN_TEXT;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is always one of the style constants, so it is always a valid index into
        // layouts.
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(layouts[viewType], parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // Without a listener a click does nothing; NO_POSITION rows, such as one being
                // removed, are ignored.
                if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(v, holder, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        T item = mData.get(position);
        // PLAIN_TEXT reaches the default branch, which would also take any other value.
        switch (getItemViewType(position)) {
            case VIDEO:
                bindVideo(holder, item, position);
                break;
            case MULTI_IMAGE:
                bindMultiImage(holder, item, position);
                break;
            case BIG_PIC:
                bindBigPic(holder, item, position);
                break;
            case SINGLE_IMAGE:
                bindSingleImage(holder, item, position);
                break;
            default:
                bindPlainText(holder, item, position);
        }
    }
}
