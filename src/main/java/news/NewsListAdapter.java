/*
 * Feeds a RecyclerView with news items, choosing one of five layouts per item from its style mode,
 * video URL, image list and picture. onCreateViewHolder inflates the layout for the chosen type
 * and installs one click handler per holder. onBindViewHolder fills in titles and images, or hands
 * banners and inline videos to their own binders. A click first reaches the optional
 * OnNewsClickListener, then goes to the listener from setOnItemClickListener, to a vertical video
 * feed for videos without a link, or to the app's link handler. Play events read pageId, and
 * columnId is passed on to the video feed.
 */
package news;

import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

import adapter.CommonAdapter;
import analytics.Analytics;
import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.app.MyApp;
import cn.com.jalvonia.toutiao.bean.NewsListNewBean;
import cn.com.jalvonia.toutiao.ui.main.VerticalVideoListActivity;
import cn.com.jalvonia.toutiao.widget.video.StandardVideoPlayer;
import image.ImageLoader;
import util.StringUtils;
import viewholder.ViewHolder;

/**
 * 新闻列表：按样式显示条目（纯文字、单图、三图、视频、轮播）。点条目先通知 OnNewsClickListener，
 * 再交给 setOnItemClickListener 设的监听；没设时按条目的链接打开
 */
public class NewsListAdapter extends RecyclerView.Adapter<ViewHolder> {

    public interface OnNewsClickListener {
        void onNewsClick(NewsListNewBean bean);
    }

    /**
     * These values double as indexes into the layouts array in onCreateViewHolder, so that array's
     * order must match these numbers.
     */
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_IMAGES = 2;
    public static final int TYPE_VIDEO = 3;
    public static final int TYPE_BANNER = 4;

    private final Context context;
    private final List<NewsListNewBean> data;
    private final OnNewsClickListener newsClickListener;
    /**
     * 视频条目是否在列表里直接播放；否则按单图条目显示，点开看详情
     */
    private final boolean playInList;
    /**
     * Handed to the vertical video feed so it can go on loading from the same column; null when
     * the short constructor is used.
     */
    private final String columnId;
    /**
     * Not final: setPageId can replace it, and each play event reads the value current at that
     * moment.
     */
    private String pageId;
    private CommonAdapter.ItemClickListener itemClickListener;

    public NewsListAdapter(Context context, List<NewsListNewBean> data, OnNewsClickListener listener, boolean playInList) {
        this(context, data, listener, playInList, null, null);
    }

    public NewsListAdapter(Context context, List<NewsListNewBean> data, OnNewsClickListener listener, boolean playInList, String columnId, String pageId) {
        this.context = context;
        this.data = data;
        this.newsClickListener = listener;
        this.playInList = playInList;
        this.columnId = columnId;
        this.pageId = pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setOnItemClickListener(CommonAdapter.ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never asks for a position and the other
        // methods never index a null list.
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        NewsListNewBean bean = data.get(position);
        // Checks run in priority order: a slide item is always a banner, even when it also has a
        // video or images.
        if ("MODE_SLIDE".equals(bean.styleMode())) {
            return TYPE_BANNER;
        }
        // A video gets the video layout only when playInList is true; otherwise it falls through
        // and, with a picture, becomes TYPE_IMAGE with a play icon.
        if (playInList && StringUtils.isNotEmpty(bean.getVideo_url())) {
            return TYPE_VIDEO;
        }
        // Three or more images give the three-image layout; two images with a pic give a single
        // image, and with no pic the item is text only.
        if (bean.getImglist() != null && bean.getImglist().size() >= 3) {
            return TYPE_IMAGES;
        }
        return StringUtils.isNotEmpty(bean.getPic()) ? TYPE_IMAGE : TYPE_TEXT;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Indexed by viewType, so e.g. TYPE_VIDEO (3) inflates item_news_video.
        int[] layouts = {R.layout.item_news_text, R.layout.item_news_image, R.layout.item_news_images, R.layout.item_news_video, R.layout.item_news_banner};
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(layouts[viewType], parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is looked up at click time rather than captured at bind time,
                // because holders are reused and items can move; NO_POSITION means the row is on
                // its way out, so the click is ignored.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    onItemClick(v, holder, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final NewsListNewBean bean = data.get(position);
        // Recomputed here so the binding always matches the layout that was inflated for this
        // position.
        int type = getItemViewType(position);
        if (type == TYPE_BANNER) {
            bindBanner(holder, bean);
            return;
        }
        // A null info is shown as empty text; the title is passed on unchanged.
        holder.setText(R.id.item_news_title, bean.getTitle())
                .setText(R.id.item_news_info, bean.getInfo() == null ? "" : bean.getInfo());
        if (type == TYPE_IMAGE) {
            // TYPE_IMAGE with a video URL only occurs when playInList is false, so the play icon
            // marks videos that open elsewhere.
            holder.setVisible(R.id.item_news_play, StringUtils.isNotEmpty(bean.getVideo_url()));
            holder.loadImage(context, bean.getPic(), R.id.item_news_img);
        } else if (type == TYPE_IMAGES) {
            // Only the first three images are shown; getItemViewType guarantees at least three, so
            // get(i) stays in range.
            int[] ids = {R.id.item_news_img1, R.id.item_news_img2, R.id.item_news_img3};
            for (int i = 0; i < ids.length; i++) {
                holder.loadImage(context, bean.getImglist().get(i), ids[i]);
            }
        } else if (type == TYPE_VIDEO) {
            bindVideo(holder, bean);
        }
    }

    /**
     * 列表内播放：封面、地址；开始播放时记一次播放统计
     */
    private void bindVideo(ViewHolder holder, final NewsListNewBean bean) {
        final StandardVideoPlayer player = holder.getView(R.id.item_news_video);
        player.setUp(bean.getVideo_url(), true, bean.getTitle());
        // A new cover ImageView is made on every bind, so a reused holder shows this item's cover
        // and not the previous one.
        ImageView thumb = new ImageView(context);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.loadImage(context, bean.getPic(), thumb);
        player.setThumbImageView(thumb);
        // The start button is rewired so that a tap pauses a playing video and otherwise starts
        // it; only starts are tracked.
        player.getStartButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player.isInPlayingState()) {
                    player.onVideoPause();
                    return;
                }
                player.startPlayLogic();
                ArrayMap<String, String> props = new ArrayMap<>();
                props.put("targetId", bean.getId());
                // pageId is read at tap time, so a value set later through setPageId is used.
                props.put("pageId", pageId);
                props.put("videoUrl", bean.getVideo_url());
                Analytics.track("playVideo", props, true);
            }
        });
    }

    /**
     * 轮播：每页一张图和标题，点一页按它的链接打开
     */
    private void bindBanner(ViewHolder holder, NewsListNewBean bean) {
        XBanner banner = holder.getView(R.id.item_news_banner);
        // Each page's model is an element of getSlidelist, which is what the SlidelistBean casts
        // in both callbacks below rely on.
        banner.setBannerData(R.layout.item_news_banner_page, bean.getSlidelist());
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner xBanner, Object model, View view, int position) {
                NewsListNewBean.SlidelistBean slide = (NewsListNewBean.SlidelistBean) model;
                ImageLoader.loadImage(context, slide.getPic(), (ImageView) view.findViewById(R.id.item_banner_img));
                ((TextView) view.findViewById(R.id.item_banner_title)).setText(slide.getTitle());
            }
        });
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner xBanner, Object model, View view, int position) {
                NewsListNewBean.SlidelistBean slide = (NewsListNewBean.SlidelistBean) model;
                // Unlike a list item, a slide passes null for the description argument of
                // handleLink.
                MyApp.getInstance().handleLink(context, slide.getId(), slide.getUrl(), null, slide.getStyle(), slide.getTitle(), slide.getPic());
            }
        });
    }

    private void onItemClick(View view, ViewHolder holder, int position) {
        NewsListNewBean bean = data.get(position);
        // The news listener is notified first, whichever path the click takes next.
        if (newsClickListener != null) {
            newsClickListener.onNewsClick(bean);
        }
        // A listener from setOnItemClickListener replaces the default navigation entirely.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, holder, position);
        } else if (getItemViewType(position) == TYPE_VIDEO && StringUtils.isEmpty(bean.getUrl())) {
            openVideoFeed(bean);
        } else {
            MyApp.getInstance().handleLink(context, bean.getId(), bean.getUrl(), bean.getDesc(), bean.getStyle(), bean.getTitle(), bean.getPic());
        }
    }

    /**
     * 打开竖屏视频流：本列表的视频条目，从点的这条开始，往后按栏目继续加载
     */
    private void openVideoFeed(NewsListNewBean clicked) {
        // Collects every item with a video URL in list order, including items that are not laid
        // out as videos.
        ArrayList<NewsListNewBean> videos = new ArrayList<>();
        for (NewsListNewBean bean : data) {
            if (StringUtils.isNotEmpty(bean.getVideo_url())) {
                videos.add(bean);
            }
        }
        Intent intent = new Intent(context, VerticalVideoListActivity.class);
        // The clicked item is TYPE_VIDEO, so it has a video URL and is in videos; indexOf gives
        // its place there, e.g. the third video in the list opens at index 2.
        intent.putExtras(VerticalVideoListActivity.buildArguments(videos.indexOf(clicked), columnId, videos));
        context.startActivity(intent);
    }
}
