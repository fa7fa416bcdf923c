/*
 * Binds each feed post to a row. It loads the avatar and fills in the nickname, time, like count
 * and the follow and delete buttons. It then splits the post's url on commas to choose between a
 * video cover and a three-column image grid. Every tap goes to a single OnCircleClickListener
 * whose methods default to doing nothing, so a page overrides only the callbacks it uses. Click
 * lambdas read the listener field when they fire, so a listener set after binding still receives
 * taps on rows that are already bound.
 */
package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.bean.CircleListBean;
import cn.com.jalvonia.toutiao.widget.CircleExpandableTextView;
import image.ImageLoader;
import session.UserSession;
import viewholder.ViewHolder;

/**
 * 圈子动态列表：作者、时间、文字、图片九宫格或视频封面、点赞与评论；按需显示关注和删除按钮
 */
public class CircleListAdapter extends CommonAdapter<CircleListBean> {

    /**
     * 动态上的各种点击；页面只覆写自己用到的
     */
    public interface OnCircleClickListener {
        default void onVideoClick(int position) {
        }

        default void onImageClick(List<String> images, int position) {
        }

        default void onAuthorClick(String authorId) {
        }

        default void onLikeClick(int position) {
        }

        default void onMoreClick(int position) {
        }

        default void onDetailsClick(int position) {
        }

        default void onDeleteClick(int position) {
        }

        default void onExtraClick(int position) {
        }

        default void onFollowClick(int position) {
        }

        default void onCommentClick(int position) {
        }

        default void onEmptyClick(int position) {
        }
    }

    /**
     * Fixed at construction. When true, the delete button shows on every row regardless of who
     * wrote the post.
     */
    private final boolean showDelete;
    /**
     * The follow button needs both this flag and a post wid that differs from
     * UserSession.getUserId(), so the user never sees a follow button on their own posts.
     */
    private final boolean showSubscribe;
    /**
     * An empty implementation, so taps that happen before a page registers its own listener reach
     * the no-op defaults.
     */
    private OnCircleClickListener listener = new OnCircleClickListener() {
    };

    public CircleListAdapter(Context context, List<CircleListBean> data, boolean showDelete, boolean showSubscribe) {
        super(context, data, R.layout.item_circle_list);
        this.showDelete = showDelete;
        this.showSubscribe = showSubscribe;
    }

    public void setOnCircleClickListener(OnCircleClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the adapter's backing list itself. Changes made to it show only after the adapter is
     * notified.
     */
    public List<CircleListBean> getData() {
        return mData;
    }

    @Override
    public void convert(ViewHolder holder, final CircleListBean item, final int position) {
        ImageLoader.load(mContext, item.getHeadimgurl(), holder.getView(R.id.item_circle_avatar), R.mipmap.default_avatar);
        holder.setText(R.id.item_circle_nickname, item.getNickname())
                .setText(R.id.item_circle_time, item.getRoughTime())
                .setText(R.id.item_circle_like, String.valueOf(item.getLikes()))
                .setVisible(R.id.item_circle_delete, showDelete)
                .setVisible(R.id.item_circle_follow, showSubscribe && !TextUtils.equals(item.getWid(), UserSession.getUserId()));
        // Liked and followed both use 1 for set. Any other value draws the unselected state and,
        // for follow, the not-subscribed text.
        holder.getView(R.id.item_circle_like).setSelected(item.getIs_like() == 1);
        TextView follow = holder.getView(R.id.item_circle_follow);
        follow.setSelected(item.getIsfollower() == 1);
        follow.setText(item.getIsfollower() == 1 ? R.string.nch_subscribed : R.string.nch_to_be_subscribed);

        CircleExpandableTextView content = holder.getView(R.id.item_circle_content);
        content.setVisibility(TextUtils.isEmpty(item.getContent()) ? View.GONE : View.VISIBLE);
        content.setContent(item.getContent());

        // 视频的 url 为 "视频地址,封面地址"，图文为逗号分隔的图片
        List<String> urls = new ArrayList<>();
        // A null or empty url leaves urls empty, which hides both the video and the image grid.
        // Example: "a.mp4,b.jpg" with type 2 shows a video with cover "b.jpg"; the same string
        // with type 1 shows two grid images.
        if (!TextUtils.isEmpty(item.getUrl())) {
            urls.addAll(Arrays.asList(item.getUrl().split(",")));
        }
        // A type 2 post needs at least two parts to count as video. A type 2 post with a single
        // url falls back to the grid and shows that url as an image.
        boolean video = item.getType() == 2 && urls.size() > 1;
        holder.setVisible(R.id.item_circle_video, video)
                .setVisible(R.id.item_circle_images, !video && !urls.isEmpty());
        if (video) {
            ImageLoader.loadImage(mContext, urls.get(1), holder.<ImageView>getView(R.id.item_circle_video_cover));
        } else {
            // Runs even when urls is empty. The grid is hidden but still receives an adapter with
            // no items.
            bindImages(holder.getView(R.id.item_circle_images), urls);
        }

        holder.getView(R.id.item_circle_avatar).setOnClickListener(v -> listener.onAuthorClick(item.getWid()));
        holder.getView(R.id.item_circle_nickname).setOnClickListener(v -> listener.onAuthorClick(item.getWid()));
        // position is captured at bind time, so if rows shift without being rebound, the callback
        // receives the old index.
        holder.getView(R.id.item_circle_video).setOnClickListener(v -> listener.onVideoClick(position));
        holder.getView(R.id.item_circle_like).setOnClickListener(v -> listener.onLikeClick(position));
        holder.getView(R.id.item_circle_more).setOnClickListener(v -> listener.onMoreClick(position));
        holder.getView(R.id.item_circle_delete).setOnClickListener(v -> listener.onDeleteClick(position));
        holder.getView(R.id.item_circle_follow).setOnClickListener(v -> listener.onFollowClick(position));
        // 评论：详情页弹出评论框，列表页打开详情
        holder.getView(R.id.item_circle_comment).setOnClickListener(v -> {
            // Both callbacks fire on every tap, comment first and then details.
            listener.onCommentClick(position);
            listener.onDetailsClick(position);
        });
    }

    /**
     * Creates a new layout manager and adapter on every bind, so a recycled row's grid is replaced
     * outright rather than updated.
     */
    private void bindImages(RecyclerView recycler, final List<String> urls) {
        recycler.setLayoutManager(new GridLayoutManager(mContext, 3));
        CommonAdapter<String> images = new CommonAdapter<String>(mContext, urls, R.layout.item_circle_image) {
            @Override
            public void convert(ViewHolder holder, String url, int position) {
                holder.loadImage(mContext, url, R.id.item_circle_image);
            }
        };
        // Passes the whole url list and the tapped index so a viewer can open at that image. The
        // index comes from CommonAdapter's click-time adapter position.
        images.setOnItemClickListener((itemView, holder, position) -> listener.onImageClick(urls, position));
        recycler.setAdapter(images);
    }
}
