/*
 * Shows one news article. A presenter fetches the detail and comments, and the view callbacks fill
 * the title, author, like, collect and comment widgets. The article HTML goes into an X5 WebView
 * whose script measures each image or video placeholder and calls back through the AndroidWebView
 * bridge; layoutWebImages drives that, and ImageReplaceTask overlays native views at the reported
 * spots. Comments and replies use nested RecyclerView adapters over one shared list, and reused
 * dialogs read the tapped row from replyPosition or deletePosition. Images can be QR-scanned or
 * saved after a storage permission request, and onDestroy adds a new article to a read list capped
 * at 99.
 */
package cn.com.jalvonia.toutiao.ui.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.app.MyApp;
import cn.com.jalvonia.toutiao.bean.AllCommentListBean;
import cn.com.jalvonia.toutiao.bean.AllReplyListBean;
import cn.com.jalvonia.toutiao.bean.NewsBoxBean;
import cn.com.jalvonia.toutiao.bean.NewsDetailBean1;
import cn.com.jalvonia.toutiao.bean.NewsLikeBean;
import cn.com.jalvonia.toutiao.bean.UserInfoBean;
import cn.com.jalvonia.toutiao.ui.media.ReporterMainActivity;
import cn.com.jalvonia.toutiao.ui.mine.LoginActivity;
import cn.com.jalvonia.toutiao.widget.X5WebView;

import com.airbnb.lottie.LottieAnimationView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.yang.base.base.BaseActivity;
import com.yang.base.widget.photopicker.ShowLargerDownloadActivity;

import adapter.CommonAdapter;
import analytics.Analytics;
import annotation.LayoutId;
import annotation.Presenter;
import bus.EventBusUtil;
import time.DateUtils;
import dialog.InputDialog;
import dialog.MoreMenuDialog;
import dialog.ShareDialog;
import dialog.PosterDialog;
import event.CancelCollectEvent;
import event.CancelLikeEvent;
import event.CommentChangeEvent;
import event.CommentDeleteEvent;
import event.CommentPublishedEvent;
import event.LikeStateEvent;
import event.LoginSuccessEvent;
import viewholder.ViewHolder;
import image.ImageLoader;
import common.OnItemChildClickListener;
import log.LogUtil;
import network.NetworkUtil;
import permission.PermissionCallback;
import permission.PermissionManager;
import dialog.ImageActionDialog;
import dialog.PermissionDialog;
import presenter.NewsDetailPresenter;
import presenter.NewsDetailView;
import recycler.RecyclerHelper;
import stack.ActivityStack;
import org.greenrobot.eventbus.Subscribe;
import text.TextStyleUtil;
import toast.ToastUtil;
import session.UserSession;
import util.DensityUtils;
import util.ScreenUtils;
import utils.SharedPrefs;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;

import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 新闻详情页
 */
@Presenter
@LayoutId(R.layout.act_news_detail)
public class NewsDetailActivity extends BaseActivity<NewsDetailPresenter>
        implements NewsDetailView, PermissionCallback {

    /**
     * ImageReplaceTask and the Glide targets add native image and video views here. Each view is
     * tagged with its placeholder id, so a repeat layout pass can find it and move it.
     */
    @BindView(R.id.root_view)
    public FrameLayout root_view;       // 根视图
    @BindView(R.id.act_news_detail_title)
    public TextView act_news_detail_title;              // 标题
    /**
     * initWebView adds the X5WebView to this wrapper, and onDestroy removes it again before
     * destroying it.
     */
    @BindView(R.id.act_news_detail_wv_wrapper)
    public FrameLayout act_news_detail_wv_wrapper;

    @BindView(R.id.act_news_detail_time)
    public TextView act_news_detail_time;               // 时间
    @BindView(R.id.act_news_detail_comment_rv)
    public RecyclerView act_news_detail_comment_rv;     // 评论
    @BindView(R.id.author_wrapper)
    public RelativeLayout authorWrapper;
    @BindView(R.id.author_avatar)
    public ImageView authorAvatar;
    @BindView(R.id.author_name)
    public TextView authorName;
    @BindView(R.id.author_details)
    public TextView authorDetails;
    @BindView(R.id.author_collection)
    public TextView authorCollection;

    @BindView(R.id.loading)
    public LottieAnimationView mLoading;
    @BindView(R.id.broadcast_wrapper)
    public RelativeLayout mBroadcastWrapper;
    @BindView(R.id.desc)
    public TextView mDesc;
    @BindView(R.id.interpret_wrapper)
    public RelativeLayout mInterpretWrapper;

    @BindView(R.id.act_news_detail_like)
    public ImageView mLikeImg;
    @BindView(R.id.act_news_detail_like_num)
    public TextView mLikeNum;
    @BindView(R.id.act_news_detail_comment)
    public ImageView mCommentImg;
    @BindView(R.id.act_news_detail_comment_num)
    public TextView mCommentNum;
    @BindView(R.id.act_news_detail_collect)
    public ImageView mCollectImg;
    @BindView(R.id.act_news_detail_share)
    public TextView mShare;

    @BindView(R.id.mProgressbarEmptyLayout)
    public LinearLayout mProgressbarEmptyLayout;       // 进度条
    @BindView(R.id.mProgressbarEmptyTv)
    public TextView mProgressbarEmptyTv;
    @BindView(R.id.mPullEmptyLayout)
    public RelativeLayout mPullEmptyLayout;

    /**
     * Shared by all instances: onCreate increments it and onDestroy decrements it. Above 2,
     * ActivityStack is asked to finish its first activity.
     */
    public static int instanceCount;

    /**
     * Filled from the launch Bundle in initView, and only while still null. originalNewsId is null
     * when buildNewsBundleNoOriginal was used, and onDestroy then skips it.
     */
    public String newsId;                  // 新闻id
    public String originalNewsId;           // 源新闻id
    public String newsType;
    public boolean isNews;

    public long pageEnterTime;      // 页面进入时间

    public CommonAdapter<AllCommentListBean> commentAdapter;    // 评论适配器
    public List<AllCommentListBean> comments;                   // 评论数据
    /**
     * Row index into comments set by showDeleteConfirm. The confirm handler reads it, and
     * onDeleteSuccess reads it again to remove that same row.
     */
    public int deletePosition;
    /**
     * Passed to the presenter on every comment reload. initData sets it to false for its own load,
     * and onCommentsLoaded sets it back to true after any load.
     */
    public boolean commentPageReset = true;

    public NewsDetailBean1 newsDetail;
    public ShareDialog newsActionDialog;
    /**
     * Read from preferences in initView, with a default of 100. onDestroy writes the WebView's
     * current text zoom back under the same key.
     */
    public int textZoom;

    /**
     * Only onLikeSuccess and onCollectSuccess set these flags. That lets the update methods tell a
     * user action from the plain bind after loading; updateCollectState toasts once and clears its
     * flag.
     */
    public boolean likeToastPending = false;
    public boolean collectToastPending;

    public PermissionDialog deleteConfirmDialog;      // 删除提示Dialog

    public MoreMenuDialog moreMenuDialog;
    public PosterDialog posterDialog;

    public View popupView;       // 提示Popup布局
    public PopupWindow permissionPopup;     // 权限提示Popup
    public InputDialog commentDialog;      // 评论Dialog
    public InputDialog replyDialog;      // 回复Dialog
    public InputDialog reportDialog;      // 举报Dialog
    /**
     * Row index of the comment being answered. The reply dialog's submit listener, built once,
     * reads it at submit time, so the reused dialog always answers the row tapped last.
     */
    public int replyPosition;      // 回复位置

    /**
     * Rebuilt on every layoutWebImages pass from the article's image list, leaving out video
     * entries. The image click handlers and the bridge's openImage pass it to the large-image
     * viewer.
     */
    public ArrayList<String> imageUrls;            // 新闻正文中图片地址
    public X5WebView webView;
    public String userId;                          // 用户ID
    public ImageActionDialog saveImageDialog;


    /**
     * Stays null until ImageReplaceTask adds the first player. onPause and onDestroy touch
     * GSYVideoManager only when it is non-empty.
     */
    public List<GSYVideoPlayer> videoPlayers;      // GSYVideoPlayer集合
    public GestureDetector gestureDetector;
    /**
     * Bound to the looper of the thread that built the activity. The JS bridge posts
     * ImageReplaceTask here, and onDestroy clears its queue and nulls it.
     */
    public Handler handler = new Handler();                                  // Handler对象

    /**
     * 通过Activity传递参数
     */
    public static Bundle buildNewsBundle(String newsId, String originalId, String newsType, boolean isNews) {
        // These keys are the ones initView reads back. Bundle.getBoolean gives false when IS_NEWS
        // is absent.
        Bundle bundle = new Bundle();
        bundle.putString("NEWS_ID", newsId);
        bundle.putString("ORIGINAL_NEWS_ID", originalId);
        bundle.putString("NEWS_TYPE", newsType);
        bundle.putBoolean("IS_NEWS", isNews);
        return bundle;
    }

    /**
     * 通过Activity传递参数
     */
    public static Bundle buildNewsBundleNoOriginal(String newsId, String newsType, boolean isNews) {
        // Same keys minus ORIGINAL_NEWS_ID, so initView reads a null originalNewsId and onDestroy
        // adds only newsId to the read list.
        Bundle bundle = new Bundle();
        bundle.putString("NEWS_ID", newsId);
        bundle.putString("NEWS_TYPE", newsType);
        bundle.putBoolean("IS_NEWS", isNews);
        return bundle;
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    public void initView() {
        // The title starts empty, and the more button stays hidden until onNewsLoaded finds a
        // non-empty link.
        super.initTitleBar("");

        titleBarRightImg.setVisibility(View.GONE);
        titleBarRightImg.setImageResource(R.mipmap.title_bar_more);

        Bundle extras = super.getIntent().getExtras();
        // Setup stops here when checkNotNullOrFinish returns true for the extras. The ids are then
        // never read, and initData skips its requests while newsId is null.
        if (checkNotNullOrFinish(extras)) {
            return;
        }

        textZoom = (int) SharedPrefs.get("DEFAULT_TEXT_ZOOM", 100);

        mLoading.playAnimation();
        // Extras are copied only while newsId is still null, so ids this instance already holds
        // are not overwritten.
        if (newsId == null) {
            newsId = extras.getString("NEWS_ID");
            originalNewsId = extras.getString("ORIGINAL_NEWS_ID");
            newsType = extras.getString("NEWS_TYPE");
            isNews = extras.getBoolean("IS_NEWS");
        }
        LogUtil.e("新闻ID：" + newsId + "  类型：" + newsType + "  是否新闻：" + isNews);
        // Cached for the comment adapter, which decides delete-button visibility with
        // getDelVisible(userId).
        userId = UserSession.getUserId();
        // 初始化评论列表
        setupCommentList();
        // 手势监听器
        gestureDetector = new GestureDetector(this, new NewsGestureListener());
        // 设置页面进入时间
        pageEnterTime = System.currentTimeMillis();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Behaviour type 5 is reading, the same label onScoreAdded shows for it. recordBehavior
        // sends it only when a user is logged in.
        super.onCreate(bundle);
        instanceCount++;
        ActivityStack.getInstance().add(this);
        // Example: with two detail pages alive, creating a third raises the count to 3 and
        // triggers finishFirstActivity.
        if (instanceCount > 2) {
            ActivityStack.getInstance().finishFirstActivity();
        }
        // 行为：阅读
        recordBehavior(newsId, 5);
    }

    @Override
    public void initData() {
        // Nothing is requested until newsId is known. The detail and the first comment page start
        // together, and commentPageReset is false for this load only. onLoginSucEvent runs this
        // again after a login.
        if (newsId != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("type", "ios");
            getPresenter().loadNewsDetail(newsId, params);
            commentPageReset = false;
            reloadComments();
        }
        Log.e("xxx", "current time1====" + System.currentTimeMillis());
    }

    /**
     * Static accessors like this one give the package's tasks, targets, listeners and the
     * anonymous callbacks below access to activity fields and methods.
     */
    public static OnItemChildClickListener getCommentListener(NewsDetailActivity context) {
        return context.commentActionListener;
    }

    public static int getReplyPosition(NewsDetailActivity context) {
        return context.replyPosition;
    }

    public static void layoutWebImagesStatic(NewsDetailActivity context) {
        context.layoutWebImages();
    }

    public static void onWebDoubleTap(NewsDetailActivity context) {
        context.handleLikeClick();
    }

    /**
     * This getter and the other Context getters below all return the same inherited context field;
     * they differ only in which caller uses them.
     */
    public static Context getUrlHandlerContext(NewsDetailActivity context) {
        return context.context;
    }

    public static Context getWebNewsContext(NewsDetailActivity context) {
        return context.context;
    }

    public static ArrayList getImageUrls(NewsDetailActivity context) {
        return context.imageUrls;
    }

    public static Context getStartWebPageContext(NewsDetailActivity context) {
        return context.context;
    }

    public static Context getImageClickContext(NewsDetailActivity context) {
        return context.context;
    }

    public static void showImageActionDialogFrom(NewsDetailActivity context, String qrCodeText, Bitmap bitmap) {
        context.showImageActionDialog(qrCodeText, bitmap);
    }

    public static Context getLongImageContext(NewsDetailActivity context) {
        return context.context;
    }

    public static String getUserIdOf(NewsDetailActivity context) {
        return context.userId;
    }

    public static Context getVideoImageContext(NewsDetailActivity context) {
        return context.context;
    }

    public static void scanQrCode(NewsDetailActivity context, Bitmap bitmap) {
        context.scanQrCodeAsync(bitmap);
    }

    public static Context getPlayerContext(NewsDetailActivity context) {
        return context.context;
    }

    public static NewsDetailBean1 getNewsDetail(NewsDetailActivity context) {
        return context.newsDetail;
    }

    public static Context getFullscreenContext(NewsDetailActivity context) {
        return context.context;
    }

    /**
     * Replaces the list and returns it. ImageReplaceTask calls this only while getVideoPlayers
     * still returns null.
     */
    public static List setVideoPlayers(NewsDetailActivity context, List newList) {
        context.videoPlayers = newList;
        return context.videoPlayers;
    }

    public static List getVideoPlayers(NewsDetailActivity context) {
        return context.videoPlayers;
    }

    public static Handler getHandler(NewsDetailActivity context) {
        return context.handler;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    @Override
    public NewsDetailPresenter createPresenter() {
        return new NewsDetailPresenter(this);
    }

    @Override
    public void onNewsLoaded(NewsDetailBean1 news) {
        // A null result is ignored. loadNewsContent must run before bindNewsDetail, because it
        // creates the WebView that bindNewsDetail makes visible. With empty content neither method
        // touches the WebView.
        if (news != null) {
            Log.e("xxx", "current time2====" + System.currentTimeMillis());
            newsDetail = news;

            loadNewsContent(news); // 新闻详情

            titleBar.setVisibility(View.VISIBLE);

            // The bottom share button and the title-bar menu appear only when the article carries
            // a link.
            if (!TextUtils.isEmpty(newsDetail.getLink())) {
                titleBarRightImg.setVisibility(View.VISIBLE);
                mShare.setVisibility(View.VISIBLE);
            }
            // 新闻详情
            bindNewsDetail(news);
            // 作者
            updateAuthorInfo();
            // 点赞
            updateLikeState();
            // 分享
            updateShareCount();
            // 评论
            updateCommentState();
            // 收藏
            updateCollectState();
        }
    }

    @Override
    public void onScoreAdded(int type, int score) {
        // Maps the behaviour type to a label and toasts it with the score. For example, type 6
        // with score 2 shows 点赞文章,积分增加2, while an unknown type leaves only ,积分增加2.
        StringBuffer sb = new StringBuffer();
        switch (type) {
            case 3:
                sb.append("客户端启动");
                break;
            case 5:
                sb.append("阅读文章");
                break;
            case 6:
                sb.append("点赞文章");
                break;
            case 7:
                sb.append("评论文章");
                break;
            case 8:
                sb.append("分享文章");
                break;
            default:
                break;
        }
        Toast.makeText(this, sb.toString() + ",积分增加" + score, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPublishSuccess() {
        // The list is refetched and the local comment count is bumped without reloading the
        // detail. CommentPublishedEvent goes out for EventBus subscribers.
        ToastUtil.showSuccess("发布成功");
        // 刷新列表
        reloadComments();

        if (newsDetail != null) {
            newsDetail.addOneComment();
            updateCommentState();
        }
        EventBusUtil.post(new CommentPublishedEvent());
    }

    @Override
    public void onReplySuccess() {
        // Unlike onPublishSuccess, a reply also records behaviour 7 and posts CommentChangeEvent
        // instead of CommentPublishedEvent.
        ToastUtil.showSuccess("发布成功，请等待审核！");

        reloadComments();

        if (newsDetail != null) {
            newsDetail.addOneComment();
            updateCommentState();
        }
        EventBusUtil.post(new CommentChangeEvent());
        // 行为：评论
        recordBehavior(newsId, 7);
    }

    @Override
    public void onDeleteSuccess() {
        // The row at deletePosition is removed locally instead of reloading, so the list must be
        // unchanged since the user confirmed. CommentDeleteEvent is also the type
        // onCommentDeleteEvent listens for.
        ToastUtil.showSuccess("删除成功");
        comments.remove(deletePosition);
        commentAdapter.notifyDataSetChanged();

        // 评论列表显示空布局
        updateCommentEmptyState();

        if (newsDetail != null) {
            newsDetail.delOneComment();
            updateCommentState();
        }
        EventBusUtil.post(new CommentDeleteEvent());
        EventBusUtil.post(new CommentChangeEvent());
    }

    @Override
    public void onCommentsLoaded(List<AllCommentListBean> data) {
        // The whole list is replaced in place, because the adapter was built on this same list
        // object. commentPageReset becomes true after any load.
        commentPageReset = true;
        comments.clear();
        comments.addAll(data);
        commentAdapter.notifyDataSetChanged();

        // 评论列表显示空布局
        updateCommentEmptyState();
    }

    @Override
    public void onShareSuccess() {
        // Counts the share locally, reports it to Analytics, and records behaviour 8 when logged
        // in.
        newsDetail.addShare();          // 分享次数+1
        updateShareCount();             // 更新分享数
        trackShare();                   // 阅文分享数据统计上传SHW
        // 行为：分享
        recordBehavior(newsId, 8);
    }

    @Override
    public void onLikeSuccess(NewsLikeBean like) {
        // likes is stored as a string because updateLikeState parses it with Double.parseDouble.
        // Behaviour 6 is recorded only when the new state is liked, not on unlike.
        if (newsDetail != null) {
            newsDetail.setIszan(like.getIszan());
            newsDetail.setLikes(like.getLikes() + "");

            likeToastPending = true;
            updateLikeState();

            EventBusUtil.post(new LikeStateEvent(newsId, like.getIszan(), like.getLikes()));
            // 是否是点赞
            if (like.getIszan() == 1) {
                recordBehavior(newsId, 6); // 行为：点赞
            }
        }
    }

    @Override
    public void onCollectSuccess(NewsBoxBean box) {
        // Setting the flag before updateCollectState makes this one refresh show the success or
        // cancel toast, which the bind after loading does not.
        if (newsDetail != null) {
            newsDetail.setIsbox(box.getIsbox());
            collectToastPending = true;
            updateCollectState();
        }
    }

    @Override
    public void onNewsError(String error) {
        ToastUtil.show(error);
        // Only this exact server message closes the page; any other error is just shown as a
        // toast.
        if ("该文章已不存在".equals(error)) {
            super.finish();
        }
    }

    @Override
    public void onLoadFailed(String error) {
        // Comments failed to load, so the empty layout appears if the adapter still has no rows.
        ToastUtil.show(error);
        // 评论列表显示空布局
        updateCommentEmptyState();
    }

    @Override
    public void onReportSuccess() {
        ToastUtil.showSuccess("举报成功");
    }

    @Override
    public void onError(String error) {
        ToastUtil.show(error);
        if ("该文章已不存在".equals(error)) {
            super.finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Calls finish directly instead of super.onBackPressed, so onDestroy's bookkeeping follows
        // the usual finish path.
        Log.e("xxx", "onBackPressed...");
        finish();
    }

    @Override
    public void onResume() {
        // webView exists only once non-empty content has loaded, hence the null check. Page timing
        // then starts through MyApp.onPageEnter with newsId.
        if (webView != null) {
            webView.onResume();
        }
        // 统计阅文阅读量开始SHW
        trackPageResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        // Videos are paused only if this page created players. Page timing stops through
        // MyApp.onPageLeave.
        if (videoPlayers != null && videoPlayers.size() != 0) {
            GSYVideoManager.onPause();
        }
        trackPageLeave();           // 统计阅文阅读量结束SHW
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // 取消所有的授权申请。
        PermissionManager.getInstance().release();

        // Stay time is measured from pageEnterTime, which initView sets. It only matters for a
        // first read below.
        long currentTime = System.currentTimeMillis();
        LogUtil.debug("xxx", "currentTime=====" + currentTime);
        LogUtil.debug("xxx", "inPageTime=====" + pageEnterTime);

        //未阅读过，添加进已阅读列表
        List<String> readArticleList = SharedPrefs.getList(context, "read_article_list", String.class);
        if (readArticleList == null) readArticleList = new ArrayList<>(); // 还没有阅读记录
        // The read list and the daily counter change only the first time newsId is seen. New ids
        // go to the front, and originalNewsId lands ahead of newsId. A list of 99 that gains one
        // entry becomes 100 and is cut back to the first 99, dropping the oldest.
        if (!readArticleList.contains(newsId)) {
            readArticleList.add(0, newsId); // 最新的在前，超出 99 条时丢最早的

            if (!TextUtils.isEmpty(originalNewsId) && !readArticleList.contains(originalNewsId)) {
                readArticleList.add(0, originalNewsId);
            }
            if (readArticleList.size() > 99) {
                readArticleList = readArticleList.subList(0, 99);
            }
            SharedPrefs.putList(context, "read_article_list", readArticleList);        // 已阅读新闻ID表

            // A first read counts toward today_read_articles only after more than 2000 ms on the
            // page, so 1500 ms leaves the counter as it was. Staying at or under 10 only logs.
            if (currentTime - pageEnterTime > 2000) {
                //判断今日文章数量
                int todayReadArticles = (int) SharedPrefs.get("today_read_articles", 0) + 1;
                SharedPrefs.put("today_read_articles", todayReadArticles);     // 今日阅读
                if (todayReadArticles <= 10) {
                    LogUtil.debug("xxx", "增加积分");

                }
            }
        }
        // 移除运行中的Activity
        ActivityStack.getInstance().remove(this);
        instanceCount--;
        if (webView != null) {
            // Saved while webView is still non-null, because the block below nulls it.
            SharedPrefs.put("DEFAULT_TEXT_ZOOM", webView.getSettings().getTextZoom());
        }

        if (webView != null) {
            // remove webview from our wrapper
            act_news_detail_wv_wrapper.removeView(webView);
            // The view is detached from the wrapper first; then loading stops, its children are
            // removed and destroy is called. Nulling the field makes later null checks skip it.
            webView.stopLoading();
            webView.removeAllViewsInLayout();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        // All GSY videos are released only if this page created players.
        if (videoPlayers != null && videoPlayers.size() != 0) {
            GSYVideoManager.releaseAllVideos();
        }
        // 释放资源
        if (handler != null) {
            // Clears queued ImageReplaceTask runs and any other posts so none of them touch views
            // after destruction.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    /**
     * 更新作者信息
     */
    public final void updateAuthorInfo() {
        // The author row shows only for an nch with a non-empty idX, which the author_wrapper
        // click then reads to open the reporter page.
        NewsDetailBean1.NchBean nch = newsDetail.getNch();
        if (nch != null && !TextUtils.isEmpty(nch.getIdX())) {
            authorName.setText(nch.getName());
            authorWrapper.setVisibility(View.VISIBLE);

        } else {
            authorWrapper.setVisibility(View.GONE);
        }
    }

    /**
     * 分享成功后刷新分享数量
     */
    public final void updateShareCount() {
        // Double.parseDouble throws NumberFormatException when sharenum is not numeric, and a null
        // value throws as well.
        double share = Double.parseDouble(newsDetail.getSharenum()); // 分享数量
    }

    /**
     * 更新评论状态
     */
    public final void updateCommentState() {
        // booknum drives the icon. Above zero, it shows the cut icon with getCommentNumShort; at
        // zero or below, the count is hidden.
        int count = newsDetail.getBooknum();
        if (count > 0) {
            mCommentImg.setImageResource(R.mipmap.icon_comment_cut);
            mCommentNum.setText(newsDetail.getCommentNumShort());
            mCommentNum.setVisibility(View.VISIBLE);
        } else {
            mCommentImg.setImageResource(R.mipmap.icon_comment);
            mCommentNum.setVisibility(View.GONE);
        }
    }

    /**
     * 更新评论空布局状态
     */
    public final void updateCommentEmptyState() {
        if (commentAdapter.getItemCount() > 0) {
            mPullEmptyLayout.setVisibility(View.GONE);
        } else {
            mPullEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新收藏状态
     */
    public final void updateCollectState() {
        // In the not-collected branch, CancelCollectEvent is posted on every call, including the
        // first bind from onNewsLoaded.
        if (newsDetail.getIsbox() == 1) {
            if (collectToastPending) {
                Toast.makeText(context, "收藏成功", Toast.LENGTH_SHORT).show();
                collectToastPending = false;
            }
            mCollectImg.setImageResource(R.mipmap.icon_collect_selected);

        } else {
            if (collectToastPending) {
                ToastUtil.show("取消收藏成功");
                collectToastPending = false;
            }
            mCollectImg.setImageResource(R.mipmap.icon_collect);
            EventBusUtil.post(new CancelCollectEvent(newsId));
        }
    }

    /**
     * 更新点赞状态
     */
    public final void updateLikeState() {
        // trackPraise runs whenever the state is liked, including the bind after loading. The
        // pending flag is only cleared here.
        if (newsDetail.getIszan() == 1) {
            if (likeToastPending) {
                likeToastPending = false;
            }
            trackPraise();
            mLikeImg.setImageResource(R.mipmap.icon_like_selected);
        } else {
            if (likeToastPending) {
                likeToastPending = false;
            }
            mLikeImg.setImageResource(R.mipmap.icon_like);
            EventBusUtil.post(new CancelLikeEvent(newsId));
        }
        // Counts of 10000 and up are shown in units of 万 with one decimal: 12345 becomes 1.2345
        // and is formatted as 1.2万. Smaller counts show the raw string, and 0 hides the label.
        double count = Double.parseDouble(newsDetail.getLikes());
        if (count >= 10000) {
            DecimalFormat df = new DecimalFormat("0.0");
            mLikeNum.setText(df.format((count / 10000)) + "万");
        } else {
            mLikeNum.setText(newsDetail.getLikes());
        }
        if (count == 0) {
            mLikeNum.setVisibility(View.GONE);
        } else {
            mLikeNum.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 新闻阅文分享统计SHW
     */
    public final void trackShare() {
        ArrayMap<String, String> params = new ArrayMap<>();
        // userId and sex are added only for a logged-in user. The IP is the Wi-Fi address on Wi-Fi
        // and the local address otherwise.
        boolean isLogin = UserSession.isLogin(); // 是否已登录
        if (isLogin) {
            // 获取用户信息
            UserInfoBean user = UserSession.getUserInfo();
            params.put("userId", UserSession.getUserId());
            params.put("sex", user.getSex());
        }
        params.put("ip", NetworkUtil.isWifi(context) ? NetworkUtil.getWifiIpAddress(context) : NetworkUtil.getLocalIpAddress());
        params.put("targetId", newsId);
        params.put("siteId", "YOUR_SITE_ID");
        Analytics.track("forward", params, true);
    }

    /**
     * 点赞数据统计SHW
     */
    public final void trackPraise() {
        // Sends the same fields as trackShare under the praise event name.
        UserInfoBean user = UserSession.getUserInfo();
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("userId", UserSession.getUserId());
        params.put("sex", user.getSex());
        params.put("ip", NetworkUtil.isWifi(context) ? NetworkUtil.getWifiIpAddress(context) : NetworkUtil.getLocalIpAddress());
        params.put("targetId", newsId);
        params.put("siteId", "YOUR_SITE_ID");
        Analytics.track("praise", params, true);
    }

    @OnClick({R.id.act_news_detail_like, R.id.act_news_detail_comment, R.id.act_news_detail_share
            , R.id.act_news_detail_collect, R.id.act_news_detail_write_comment, R.id.title_bar_right_img, R.id.title_bar_nch_back, R.id.author_wrapper})
    public void onClick(View view) {
        // Comment, collect and write-comment taps send logged-out users to LoginActivity and stop.
        // Like goes through handleLikeClick, which makes the same check.
        switch (view.getId()) {
            case R.id.author_wrapper:
                // 跳转记者详情
                String idX = newsDetail.getNch().getIdX();
                super.openActivityWithBundle(ReporterMainActivity.class, ReporterMainActivity.buildArguments(idX + ""));
                break;
            case R.id.act_news_detail_like:
                handleLikeClick();  // 点赞
                break;
            case R.id.act_news_detail_comment:
                // 进入评论页
                if (UserSession.isNotLoggedIn()) {
                    super.openActivity(LoginActivity.class);
                    return;
                }
                super.openActivityWithBundle(AllCommentsActivity.class, AllCommentsActivity.createArgs(newsId));
                break;
            case R.id.act_news_detail_collect:
                // 收藏
                if (UserSession.isNotLoggedIn()) {
                    super.openActivity(LoginActivity.class);
                    return;
                }
                getPresenter().collect(newsId);
                break;
            // The bottom share button opens MoreMenuDialog through showMoreMenu, while the
            // title-bar button opens ShareDialog through showNewsActionMenu.
            case R.id.act_news_detail_share:
                onShareClick();
                break;
            case R.id.act_news_detail_write_comment:
                // 跳转评论弹框
                if (UserSession.isNotLoggedIn()) {
                    super.openActivity(LoginActivity.class);
                    return;
                }
                showWriteCommentDialog();
                break;
            case R.id.title_bar_right_img:
                showNewsActionMenu();
                break;
            case R.id.title_bar_nch_back:
                finish();
                break;
        }
    }

    /**
     * Shared by the like button and the WebView double tap; the presenter's result arrives in
     * onLikeSuccess.
     */
    public final void handleLikeClick() {
        if (UserSession.isNotLoggedIn()) {
            super.openActivity(LoginActivity.class);
            return;
        }
        getPresenter().like(newsId);
    }

    public final void onShareClick() {
        showMoreMenu();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results are forwarded to PermissionManager, through which checkPermissionAndSave started
        // its request with this activity as callback.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionGranted(String name) {
        // The popup shown while asking is closed on either outcome. Only the READ_EXTERNAL_STORAGE
        // grant saves pendingBitmap, with the format from pendingPng set in the same request.
        if (permissionPopup != null && permissionPopup.isShowing()) {
            permissionPopup.dismiss();
        }
        Log.e("xxx", "permission auth succeed====" + name);
        if (name.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            saveBitmapToGallery(pendingBitmap);
        }
    }

    @Override
    public void onPermissionDenied(String name) {
        if (permissionPopup != null && permissionPopup.isShowing()) {
            permissionPopup.dismiss();
        }
        Log.e("xxx", "permission auth failed====" + name);
    }


    /**
     * 手势监听
     */
    public class NewsGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Returning true consumes the activity-level double tap. Liking on double tap comes from
         * the X5WebView listener set in initWebView instead.
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            Log.e("xxx", "onDoubleTapEvent");
            return super.onDoubleTapEvent(e);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Releasing the back key becomes a click on the title-bar back button and is consumed.
        // Other keys get the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                titleBarBack.performClick();
                break;
            default:
                return super.onKeyUp(keyCode, event);
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every activity-level touch passes through the detector first, and its result is ignored.
        gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    /**
     * 跳转评论弹框
     */
    public final void showWriteCommentDialog() {
        // The dialog and its listener are built once and reused. Each submit sends the text to
        // Analytics before publishing, and the outcome comes back in onPublishSuccess or an error
        // callback.
        if (commentDialog == null) {
            commentDialog = new InputDialog(context);
            commentDialog.setDialogTitle("发布");
            commentDialog.setOnSubmitListener(new InputDialog.OnSubmitListener() {
                @Override
                public void onSubmit(String content) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("content", content);

                    trackComment(content);
                    getPresenter().publishComment(newsId, params);
                }
            });
        }
        commentDialog.show();
    }

    public static void trackCommentFor(NewsDetailActivity context, String content) {
        context.trackComment(content);
    }

    /**
     * comments is created here and handed to the adapter. Later loads and deletes edit this same
     * list before calling notifyDataSetChanged.
     */
    public final void setupCommentList() {
        comments = new ArrayList<>();
        commentAdapter = new CommonAdapter<AllCommentListBean>(context, comments,
                R.layout.item_comment) {

            @SuppressLint("WrongConstant")
            @Override
            public void convert(ViewHolder holder, AllCommentListBean data, int position) {
                // Content is first set as plain text and then set again below, as styled text when
                // orders is 1.
                holder.loadImage(context, data.getHeadimgurl(), R.id.item_comment_head)
                        .setText(R.id.item_comment_nickname, data.getNickname())
                        .setText(R.id.item_comment_content, data.getContent())
                        .setText(R.id.item_comment_time, data.getRoughTime());
                if (data.getOrders() == 1) {
                    holder.setText(R.id.item_comment_content, data.getSpannableContent(context));
                } else {
                    holder.setText(R.id.item_comment_content, data.getContent());
                }
                // 评论Item点击事件
                holder.setOnChildClickListener(R.id.item_comment_head, position, getCommentListener(NewsDetailActivity.this));
                holder.setOnChildClickListener(R.id.item_comment_reply, position, getCommentListener(NewsDetailActivity.this));
                // Delete shows only when getDelVisible approves the current userId. Head, reply
                // and delete taps all report to commentActionListener with this row's position.
                holder.setVisible(R.id.item_comment_delete, data.getDelVisible(getUserIdOf(NewsDetailActivity.this)))
                        .setOnChildClickListener(R.id.item_comment_delete, position, getCommentListener(NewsDetailActivity.this));
                //回复列表
                RecyclerView replyRv = holder.getView(R.id.item_comment_rv);
                // Replies show only when hfnum is above zero and the bean's showReply flag is set.
                // A new reply adapter is built on every bind.
                replyRv.setVisibility(data.getHfnum() > 0 && data.isShowReply() ? View.VISIBLE : View.GONE);
                setupReplyListFor(NewsDetailActivity.this, replyRv, data.getHflist());
                //展开
                holder.setVisible(R.id.item_comment_reply_num, data.getLookReplyVisible())
                        .setText(R.id.item_comment_reply_num, data.getReplyText())
                        .setOnChildClickListener(R.id.item_comment_reply_num, position, getCommentListener(NewsDetailActivity.this));
                // Toggles showReply on the bean itself, so the expanded state survives rebinding.
                // Expanded shows 收起 with an up arrow; collapsed restores getReplyText with a down
                // arrow.
                holder.getView(R.id.item_comment_reply_num).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean showReply = !data.isShowReply();
                        data.setShowReply(showReply);
                        holder.setVisible(R.id.item_comment_rv, showReply);

                        TextView replyNum = holder.getView(R.id.item_comment_reply_num);
                        if (showReply) {
                            replyNum.setText("收起");
                            replyNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.order_arrow_up_icon, 0);
                        } else {
                            replyNum.setText(data.getReplyText());

                            replyNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.order_arrow_down_icon, 0);
                        }

                    }
                });
            }
        };
        act_news_detail_comment_rv.setLayoutManager(RecyclerHelper.linearLayoutManager(context));
        act_news_detail_comment_rv.setAdapter(commentAdapter);

        // 设置动画执行器
        RecyclerHelper.configure(act_news_detail_comment_rv);
    }

    /**
     * 评论Item点击事件
     */
    public OnItemChildClickListener commentActionListener = new OnItemChildClickListener() {

        // Logged-out users go to login before any action. Reply opens the reply dialog and delete
        // opens the confirmation, both keyed by row position.
        @Override
        public void onItemChildClick(View view, int position) {
            // 是否登录
            if (UserSession.isNotLoggedIn()) {
                openActivity(LoginActivity.class);
                return;
            }

            switch (view.getId()) {
                case R.id.item_comment_reply:
                    replyComment(NewsDetailActivity.this, position);
                    break;
                case R.id.item_comment_delete:
                    deleteComment(NewsDetailActivity.this, position);
                    break;
            }
        }
    };

    public static void replyComment(NewsDetailActivity context, int position) {
        context.showReplyDialog(position);
    }

    public static void deleteComment(NewsDetailActivity context, int position) {
        context.showDeleteConfirm(position);
    }

    public static int getDeletePosition(NewsDetailActivity context) {
        return context.deletePosition;
    }

    /**
     * 评论列表刷新
     */
    public final void reloadComments() {
        // Always requests with loadnum 0 and tpp 5 and passes the current commentPageReset; the
        // result replaces the list in onCommentsLoaded.
        Map<String, Object> params = new HashMap<>();
        params.put("id", newsId);
        params.put("loadnum", 0);
        params.put("tpp", 5);
        getPresenter().loadComments(params, commentPageReset);
    }

    /**
     * 显示回复编辑弹框
     */
    public final void showReplyDialog(int position) {
        // The position is stored before showing, because the submit listener, created once, looks
        // up comments.get(replyPosition) when the user sends. That comment's id goes out as pid.
        replyPosition = position;
        if (replyDialog == null) {
            replyDialog = new InputDialog(context);
            replyDialog.setDialogTitle("发布");
            replyDialog.setOnSubmitListener(new InputDialog.OnSubmitListener() {
                @Override
                public void onSubmit(String content) {
                    String id = comments.get(replyPosition).getId();
                    HashMap<String, String> params = new HashMap<>();
                    params.put("pid", id);
                    params.put("content", content);

                    trackComment(content);
                    getPresenter().publishReply(newsId, params);
                }
            });
        }
        replyDialog.show();
    }

    /**
     * 显示删除提示
     *
     * @param position 位置
     */
    public final void showDeleteConfirm(int position) {
        // Same pattern as replies: onConfirm reads deletePosition at confirm time, and
        // onDeleteSuccess removes that same index. Cancel does nothing.
        deletePosition = position;
        if (deleteConfirmDialog == null) {
            deleteConfirmDialog = new PermissionDialog(context, "确定删除？");
            deleteConfirmDialog.setListener(new PermissionDialog.PermissionDialogListener() {
                @Override
                public void onConfirm() {
                    String id = comments.get(deletePosition).getId();
                    HashMap<String, String> params = new HashMap<>();
                    params.put("pid", id);
                    getPresenter().deleteComment(newsId, params);
                }

                @Override
                public void onCancel() {

                }
            });
        }
        deleteConfirmDialog.show();
    }

    public static Context getCommentReportContext(NewsDetailActivity context) {
        return context.context;
    }

    public static Context getNewsReportContext(NewsDetailActivity context) {
        return context.context;
    }

    public static List getComments(NewsDetailActivity context) {
        return context.comments;
    }

    /**
     * 加载新闻正文，图片耗时
     *
     * @param news 新闻
     */
    public final void loadNewsContent(final NewsDetailBean1 news) {
        Log.e("xxx", "current time3====" + System.currentTimeMillis());
        // Empty content returns before any WebView is created, leaving webView null.
        if (TextUtils.isEmpty(news.getContent())) {
            return;
        }
        initWebView();
        // component-index attributes become id attributes, so measureImagePlaceHolder can find
        // each placeholder with getElementById using the image ref.
        String strHtml = news.getContent().replaceAll("component-index", "id");
        // The head's script defines measureImagePlaceHolder. It sets a placeholder div to the
        // given width and height, reads its left and top from getBoundingClientRect, and passes
        // everything to replaceImgWithImageView on the AndroidWebView bridge.
        String htmlHead = "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'>"
                + "<style>p {font-size: 18px; line-height: 1.6; margin: 18px 0; padding: 0; }" + "body {font-family: serif;width: 100%; margin:0; padding:0; text-align:justify;height:auto;} " + "img {max-width:100%; width:auto;height: auto;}" + "video{max-width:100%; width:auto; height:auto;}</style></head>"
                + "<script>"
                + "\t\t  // 测量图片的大小和位置\n"
                + "\t\t function measureImagePlaceHolder(id, width, height, src, videoImg, url) {\t\n"
                + "\t\t\tvar div = document.getElementById(id);\n"
                + "\t\t\tdiv.style.background = 'transparent';\n"
                + "\t\t\tdiv.style.width = width + 'px';\n"
                + "\t\t\tdiv.style.height = height + 'px';\n"
                + "\t\t\tvar left = div.getBoundingClientRect().left + div.scrollLeft;\n"
                + "\t\t\tvar top = div.getBoundingClientRect().top + div.scrollTop;\n"
                + "\t\t\tconsole.log(left + \"left;\" + top + \"top;\" + width + \"width;\" + height + \"height;\" + videoImg + \"videoImg;\"); AndroidWebView.replaceImgWithImageView(id, left, top, width, height, src, videoImg, url);\t\t  }\t"
                + "</script>"
                + "<body>";
        String htmlFoot = "</body></html>";
        String strNewsContent = htmlHead + strHtml + htmlFoot;
        if (this.webView != null) {
            this.webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // After the page loads, the spinner is hidden and the image layout pass
                    // starts; the measure function exists in the page by then.
                    super.onPageFinished(view, url);

                    if (mLoading != null) {
                        mProgressbarEmptyLayout.setVisibility(View.GONE);
                        mLoading.setVisibility(View.GONE);
                        mLoading.cancelAnimation();
                    }

                    layoutWebImagesStatic(NewsDetailActivity.this);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    LogUtil.debug("xxx", "s=====" + url);
                    // Links with the app's own scheme prefix are URL-decoded and handed to
                    // MyApp.handleLink, and any http link opens in WebNewsDetailActivity.
                    // Everything else goes to the system as ACTION_VIEW, and a missing handler is
                    // only logged. Every branch returns true, so the article WebView never
                    // navigates itself.
                    if (url.startsWith("jalvonia")) {
                        String decodedUrl = Uri.decode(url);
                        MyApp.getInstance().handleLink(getUrlHandlerContext(NewsDetailActivity.this), null, decodedUrl, null, null, null, null);
                        return true;
                    }
                    if (url.startsWith("http") || url.startsWith("https")) {
                        WebNewsDetailActivity.start(getWebNewsContext(NewsDetailActivity.this), null, url, null, null);
                        return true;
                    }
                    // 其它协议交给系统处理
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.addCategory("android.intent.category.DEFAULT");
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            });

            // The HTML is loaded as a string after the client is set, so onPageFinished reaches
            // the client above.
            webView.loadDataWithBaseURL("file://android_asset/", strNewsContent, "text/html", "utf-8", null);
            Log.e("xxx", "current time4====" + System.currentTimeMillis());
            webView.setVisibility(View.VISIBLE);
        } else {

            mLoading.setVisibility(View.GONE);
            mLoading.cancelAnimation();
            webView.setVisibility(View.GONE);
        }
    }

    /**
     * A new X5WebView is made on every call and added to the wrapper. The end of a pinch zoom
     * reruns layoutWebImages so the overlays follow the new sizes, and a double tap likes the
     * article. The bridge is registered under AndroidWebView, the name the page script calls.
     */
    public final void initWebView() {
        webView = new X5WebView(context);
        webView.setAbleZoom(true);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // 图片缩放完成监听器
        webView.setWebScaleFinishListener(new X5WebView.ScaleFinishListener() {
            @Override
            public void onScaleFinish() {
                layoutWebImagesStatic(NewsDetailActivity.this);
            }
        });
        // 双击点赞
        webView.setWebDoubleTapListener(new X5WebView.DoubleTapListener() {
            @Override
            public void onDoubleTap() {
                onWebDoubleTap(NewsDetailActivity.this);
            }
        });

        webView.setHorizontalScrollBarEnabled(false);

        IX5WebViewExtension iX5WebViewExtension = webView.getX5WebViewExtension();
        if (iX5WebViewExtension != null) {
            iX5WebViewExtension.setScrollBarFadingEnabled(false);
        }
        WebJsBridge jsBridge = new WebJsBridge(this);
        webView.addJavascriptInterface(jsBridge, "AndroidWebView");
        // 硬件加速
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        act_news_detail_wv_wrapper.addView(webView);
    }

    /**
     * WebView 调用原生方法
     */
    @SuppressLint("JavascriptInterface")
    public class WebJsBridge {
        /**
         * The activity itself, passed in initWebView; openImage starts the viewer from it.
         */
        public Context context;

        public WebJsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void openImage(String url) {
            // Opens the large-image viewer on the clicked url, within the current imageUrls list.
            ShowLargerDownloadActivity.startAt(context, getImageUrls(NewsDetailActivity.this), url);
        }

        @JavascriptInterface
        public void replaceImgWithImageView(String id, final int left, final int top, final int width, final int height, String src, String videoImg, String url) {
            // The screen sizes only feed the logs. The JS width, height, left and top are turned
            // into pixel layout params with dp2px. The task is then posted to the activity
            // handler, so view work runs on that handler's thread and not on the bridge's calling
            // thread.
            int screenWidth = ScreenUtils.getScreenWidth();
            int screenWidthDp = DensityUtils.px2dp(screenWidth);
            int screenWidthSp = DensityUtils.px2sp(screenWidth);
            Log.e("xxx", "replaceImgWithImageView: " + id + ";" + left + ";" + top + ";" + width + ";" + height + ";" + src + ";" + videoImg + ";" + url);
            Log.e("xxx", "screenWidth====" + screenWidth + ";2dp===" + screenWidthDp + ";1dp====" + screenWidthSp);
            // ImageTarget's Glide load later uses this application context through task.context.
            Context applicationContext = getApplicationContext();

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtils.dp2px(width), DensityUtils.dp2px(height));
            params.leftMargin = DensityUtils.dp2px(left);
            params.topMargin = DensityUtils.dp2px(top);

            getHandler(NewsDetailActivity.this).post(new ImageReplaceTask(NewsDetailActivity.this, videoImg, id, width, height, src, params, url, applicationContext));
        }

        @JavascriptInterface
        public void resize(final float height) {
            NewsDetailActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Width is the screen width minus 32 dp. Height is the page height plus 36,
                    // times the density: a 2000-unit body at density 3 gives (2000 + 36) × 3 =
                    // 6108 px.
                    int screenWidth = getResources().getDisplayMetrics().widthPixels - (int) (getResources().getDisplayMetrics().density * 32.0F);
                    int screenHeight = (int) ((height + 36) * getResources().getDisplayMetrics().density);

                    FrameLayout.LayoutParams params =
                            new FrameLayout.LayoutParams(
                                    screenWidth,
                                    screenHeight);
                    webView.setLayoutParams(params);
                }
            });
        }

        @JavascriptInterface
        public void startWebPage(String url) {
            WebNewsDetailActivity.start(getStartWebPageContext(NewsDetailActivity.this), null, url, null, null);
        }
    }

    /**
     * A black FrameLayout whose onTouchEvent returns true, so touches dispatched to it are
     * consumed.
     */
    public static class TouchBlockLayout extends FrameLayout {
        public TouchBlockLayout(Context context) {
            super(context);
            setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return true;
        }
    }

    /**
     * 扫描二维码
     */
    public final void scanQrCodeAsync(final Bitmap bitmap) {
        // Decoding runs on a new single-thread executor created for each call, and QrDecodeTask
        // then returns to the UI thread to show the dialog.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new QrDecodeTask(this, bitmap));
    }

    /**
     * Copies every pixel into an int array of width × height entries, so 1000 × 1000 means a
     * million ints. HybridBinarizer is tried first; if that throws and the source exists,
     * GlobalHistogramBinarizer is tried. Returns null when neither finds a code.
     */
    public static String decodeQrCode(Bitmap bitmap) {
        RGBLuminanceSource source = null;
        try {
            int width = bitmap.getWidth();   //位图的宽
            int height = bitmap.getHeight(); //位图的高
            int[] pixels = new int[width * height];  //存放位图中像素数据的数组
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height); //获取到pixels这个数组中

            //用像素数据初始化亮度源
            source = new RGBLuminanceSource(width, height, pixels);
            BinaryBitmap hybridBitmap = new BinaryBitmap(new HybridBinarizer(source));
            MultiFormatReader hybridReader = new MultiFormatReader();
            return hybridReader.decode(hybridBitmap, new EnumMap<>(DecodeHintType.class)).getText();
        } catch (Exception e) {
            e.printStackTrace();
            if (source != null) {
                try {
                    BinaryBitmap globalBitmap = new BinaryBitmap(new GlobalHistogramBinarizer(source));
                    MultiFormatReader globalReader = new MultiFormatReader();
                    return globalReader.decode(globalBitmap, new EnumMap<>(DecodeHintType.class)).getText();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * The dialog is created once, but the QR text and listener are reset on every call, so both
     * actions use this call's text and bitmap. A null text comes from a failed scan or from the
     * long-image path.
     */
    public final void showImageActionDialog(final String qrCodeText, final Bitmap bitmap) {
        if (saveImageDialog == null) {
            saveImageDialog = new ImageActionDialog(this);
        }
        saveImageDialog.setQrContent(qrCodeText);
        saveImageDialog.setImageActionListener(new ImageActionDialog.ImageActionListener() {
            @Override
            public void onOpenPage() {
                // The decoded QR text is passed to handleLink as the link to open.
                MyApp.getInstance().handleLink(getShareContext(NewsDetailActivity.this), null, qrCodeText, null, null, null, null);
            }

            @Override
            public void onSaveImage() {
                saveBitmapWithPermission(NewsDetailActivity.this, bitmap, false);
            }
        });
        saveImageDialog.show();
    }

    /**
     * 绑定新闻标题、来源等信息
     *
     * @param newsDetail 新闻详情
     */
    public final void bindNewsDetail(NewsDetailBean1 newsDetail) {
        // 标题
        act_news_detail_title.setText(newsDetail.getTitle());
        // Appending 000 to the dateline string turns seconds into milliseconds for DateUtils; for
        // example, 12 becomes 12000.
        TextStyleUtil.setBold(act_news_detail_title, true);
        // 来源
        act_news_detail_time.setText(String.format("来源：%s  发布时间：%s",
                newsDetail.getFrom(), DateUtils.formatMillis(newsDetail.getDateline() + "000", "yyyy-MM-dd HH:mm")));

        // Broadcast items show the description block, and with content the interpretation block
        // too. webView is non-null here only because loadNewsContent ran first with non-empty
        // content.
        if (!TextUtils.isEmpty(newsDetail.getDesc()) && newsDetail.isBroadcast()) {
            mDesc.setText(newsDetail.getDesc());
            mBroadcastWrapper.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(newsDetail.getContent()) && newsDetail.isBroadcast()) {
            webView.setVisibility(View.VISIBLE);
            mInterpretWrapper.setVisibility(View.VISIBLE);
        }
        // Without content, the loading animation and progress layout are hidden here, since no
        // page will load to hide them in onPageFinished.
        if (TextUtils.isEmpty(newsDetail.getContent()) || newsDetail.getContent().length() == 0) {
            mLoading.setVisibility(View.GONE);
            mLoading.cancelAnimation();
            mProgressbarEmptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The title-bar menu is a ShareDialog built once for the loaded news. Refresh asks the
     * presenter to share, and report requires login and opens reportDialog. Without news data,
     * only a toast appears. reportDialog is shared with showMoreMenu, so whichever menu creates it
     * first fixes its context and submit listener.
     */
    public final void showNewsActionMenu() {
        if (this.newsDetail != null) {
            if (this.newsActionDialog == null) {
                this.newsActionDialog = new ShareDialog(this);
                this.newsActionDialog.setNewsDetail(this.newsDetail);
                this.newsActionDialog.setShareDialogListener(new ShareDialog.ShareDialogListener() {
                    @Override
                    public void onRefresh() {
                        getPresenter().share(getNewsIdOf(NewsDetailActivity.this));
                    }
                });
                this.newsActionDialog.setOnReportListener(new ShareDialog.OnReportListener() {
                    @Override
                    public void onReport() {
                        if (UserSession.isNotLoggedIn()) {
                            NewsDetailActivity.this.openActivity(LoginActivity.class);
                            return;
                        }

                        if (getReportDialog(NewsDetailActivity.this) == null) {
                            setReportDialog(NewsDetailActivity.this, new InputDialog(getNewsReportContext(NewsDetailActivity.this)));
                            getReportDialog(NewsDetailActivity.this).setDialogTitle("举报");
                            getReportDialog(NewsDetailActivity.this).setHint("请输入举报原由...");
                            getReportDialog(NewsDetailActivity.this).setOnSubmitListener(new InputDialog.OnSubmitListener() {
                                @Override
                                public void onSubmit(String content) {
                                    Map<String, String> params = new HashMap<>();
                                    params.put("content", content);
                                    params.put("s", "2");

                                    getPresenter().report(getNewsIdOf(NewsDetailActivity.this), params);
                                }
                            });
                        }
                        getReportDialog(NewsDetailActivity.this).show();
                    }
                });
            }
            this.newsActionDialog.show();
        } else {
            ToastUtil.show("数据获取失败，请重新进入试试~");
        }
        if (this.newsDetail != null) {
            if (this.newsActionDialog == null) {
                this.newsActionDialog = new ShareDialog(this);
                this.newsActionDialog.setNewsDetail(this.newsDetail);
                this.newsActionDialog.setShareDialogListener(new ShareDialog.ShareDialogListener() {
                    @Override
                    public void onRefresh() {
                        getPresenter().share(getNewsIdOf(NewsDetailActivity.this));
                    }
                });
                this.newsActionDialog.setOnReportListener(new ShareDialog.OnReportListener() {
                    @Override
                    public void onReport() {
                        if (UserSession.isNotLoggedIn()) {
                            NewsDetailActivity.this.openActivity(LoginActivity.class);
                            return;
                        }

                        if (getReportDialog(NewsDetailActivity.this) == null) {
                            setReportDialog(NewsDetailActivity.this, new InputDialog(getMoreMenuContext(NewsDetailActivity.this)));
                            getReportDialog(NewsDetailActivity.this).setDialogTitle("举报");
                            getReportDialog(NewsDetailActivity.this).setHint("请输入举报原由...");
                            getReportDialog(NewsDetailActivity.this).setOnSubmitListener(new InputDialog.OnSubmitListener() {
                                @Override
                                public void onSubmit(String content) {
                                    Map<String, String> params = new HashMap<>();
                                    params.put("content", content);
                                    params.put("s", "2");

                                    getPresenter().report(getNewsIdOf(NewsDetailActivity.this), params);
                                }
                            });
                        }
                        getReportDialog(NewsDetailActivity.this).show();
                    }
                });
            }
            this.newsActionDialog.show();
        } else {
            ToastUtil.show("数据获取失败，请重新进入试试~");
        }
    }

    public static InputDialog getReportDialog(NewsDetailActivity context) {
        return context.reportDialog;
    }

    public static InputDialog setReportDialog(NewsDetailActivity context, InputDialog dialog) {
        context.reportDialog = dialog;
        return context.reportDialog;
    }

    public static String getNewsIdOf(NewsDetailActivity context) {
        return context.newsId;
    }


    /**
     * 新闻正文图片自适应
     */
    public final void layoutWebImages() {
        // Target width is the screen width less 16 dp on each side, expressed in dp. For each
        // image, the pixel field W*H gives the height at that width: 800*600 at width 344 yields
        // 600 × 344 / 800 = 258 with integer division.
        int maxImgWidth = DensityUtils.px2dp(ScreenUtils.getScreenWidth() - DensityUtils.dp2px(16.0F) * 2);
        List<NewsDetailBean1.ImageBean> imageBeans = newsDetail.getImglist();
        // Rebuilt from scratch on every pass, once at page finish and again at each zoom end.
        imageUrls = new ArrayList<>();
        if (imageBeans != null && imageBeans.size() > 0) {
            for (int x = 0; x < imageBeans.size(); x++) {
                NewsDetailBean1.ImageBean bean = imageBeans.get(x);
                // An empty src, or a pixel field without two parts, stops the whole loop, so later
                // images get neither an overlay nor a viewer entry. A non-numeric size throws
                // NumberFormatException, and a zero width divides by zero.
                if (TextUtils.isEmpty(imageBeans.get(x).getSrc())) {
                    break;
                }
                String[] imageSizes = imageBeans.get(x).getPixel().split("\\*");  //像素字段
                if (imageSizes.length < 2) { //没有像素字段的图片停止执行后面代码
                    break;
                }

                int fixedImgWidth = Integer.parseInt(imageSizes[0]);  //获取宽度像素
                int fixedImgHeight = Integer.parseInt(imageSizes[1]); //获取高度像素

                int startWidth = maxImgWidth;
                int startHeight = fixedImgHeight * startWidth / fixedImgWidth;
                Log.e("xxx", "ref====" + bean.getRef() + ";width====" + startWidth + "; height=====" + startHeight);

                // Each value is escaped before being spliced into a single-quoted JavaScript
                // literal inside a javascript: URL. The page function then reports back through
                // replaceImgWithImageView.
                webView.loadUrl("javascript:measureImagePlaceHolder('" + escapeJsString(bean.getRef()) + "', " + startWidth + ", " + startHeight + ",'" + escapeJsString(bean.getSrc()) + "', '" + escapeJsString(bean.getVideo_img()) + "', '" + escapeJsString(bean.getUrl()) + "');");

                // 显示大图
                if (TextUtils.isEmpty(bean.getVideo_img())) {
                    // Only entries without a video cover go into the large-image list.
                    imageUrls.add(bean.getSrc());
                }
            }
        }
        // Lastly the page reports its body height to resize, so the WebView grows to the full
        // content height.
        webView.loadUrl("javascript:AndroidWebView.resize(document.body.getBoundingClientRect().height)");
        Log.e("xxx", "current time6====" + System.currentTimeMillis());
    }

    /**
     * 转义为JavaScript字符串字面量内容
     */
    private static String escapeJsString(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\' || c == '\'' || c == '"' || c == '%' || c == '<' || c == '>'
                    || c < 0x20 || c == 0x2028 || c == 0x2029) {
                sb.append('\\').append('u').append(String.format("%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }


    /**
     * 行为统计
     *
     * @param newsId id
     * @param type   行为类型
     */
    public final void recordBehavior(String newsId, int type) {
        // 是否登录
        if (UserSession.isLogin()) {
            // Only logged-in users are reported. The types used here are 5 read, 6 like, 7 comment
            // and 8 share, matching the labels in onScoreAdded.
            Map<String, Object> params = new HashMap<>();
            params.put("id", newsId);
            params.put("type", type);
            getPresenter().reportBehavior(params);
        }
    }


    /**
     * These hold the bitmap and format between checkPermissionAndSave and the later permission
     * result, where onPermissionGranted saves pendingBitmap.
     */
    public Bitmap pendingBitmap;
    public boolean pendingPng;

    public final void checkPermissionAndSave(Bitmap bitmap, boolean isPng) {
        pendingBitmap = bitmap;
        pendingPng = isPng;
        // Both storage permissions must already be granted to save at once. Otherwise the
        // explanation popup appears, both permissions are requested, and saving continues in
        // onPermissionGranted.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED) {
            showPermissionPopup(Manifest.permission.READ_EXTERNAL_STORAGE);
            PermissionManager.getInstance().with(this)
                    .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .request(this);
            return;
        }
        saveBitmapToGallery(bitmap);
    }

    /**
     * Files go to Pictures/<app folder name>, named down plus the current milliseconds, with .png
     * when pendingPng is set and .jpg otherwise. If the folder neither exists nor can be created,
     * nothing is written and no toast is shown.
     */
    public final void saveBitmapToGallery(Bitmap bitmap) {
        StringBuffer sb = new StringBuffer();
        sb.append("down").append(System.currentTimeMillis()).append(pendingPng ? ".png" : ".jpg");
        File filePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + "/" + context.getString(R.string.app_folder_name));
        if (filePath.exists() || filePath.mkdirs()) {
            File f = new File(filePath, sb.toString());
            String imagePath = f.getAbsolutePath();
            try {
                OutputStream fOut = new FileOutputStream(f);
                // PNG is written at quality 100 and JPEG at 80. Any exception shows a failure
                // toast and skips the media scan.
                if (pendingPng) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                } else {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fOut);
                }
                fOut.close();
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showError("保存失败");
                return;
            }
            // The media scanner broadcast makes the saved file show up in gallery apps.
            scanMediaFile(imagePath);
            ToastUtil.showSuccess("保存成功");
        }
    }

    public final void scanMediaFile(String path) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(path));
        intent.setData(uri);
        context.sendBroadcast(intent);
    }

    public final void trackPageResume() {
        LogUtil.debug("xxx", NewsDetailActivity.class.getSimpleName() + "=inPageToSHWAnalytics====" + newsId);
        // Paired with trackPageLeave in onPause; both hand newsId to MyApp.
        MyApp.getInstance().onPageEnter(newsId);
    }

    public final void trackPageLeave() {
        LogUtil.debug("xxx", NewsDetailActivity.class.getSimpleName() + "=leavePageToSHWAnalytics=====" + newsId);
        MyApp.getInstance().onPageLeave(newsId);
    }

    public final void showPermissionPopup(String permission) {
        // The popup view is inflated once and reused. Its texts are rewritten for storage or
        // camera, and any other permission keeps the previous texts. It shows at the top of the
        // wrapper view and is dismissed in either permission callback.
        if (permissionPopup == null) {
            popupView = getLayoutInflater().inflate(R.layout.popup_layout, null);
            permissionPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        TextView titleText = popupView.findViewById(R.id.popup_title);
        TextView descText = popupView.findViewById(R.id.popup_desc);

        if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            titleText.setText(context.getString(R.string.permission_usage_instructions, context.getString(R.string.permission_storage)));
            descText.setText(R.string.permission_storage_desc);
        } else if (permission.equals(Manifest.permission.CAMERA)) {
            titleText.setText(context.getString(R.string.permission_usage_instructions, context.getString(R.string.permission_camera)));
            descText.setText(R.string.permission_camera_desc);
        }
        permissionPopup.showAtLocation((View) findViewById(R.id.wrapper), Gravity.TOP, 0, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSucEvent(LoginSuccessEvent event) {
        // Runs on the main thread and reloads the detail and comments through initData after a
        // login.
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentDeleteEvent(CommentDeleteEvent event) {
        // A CommentDeleteEvent triggers a fresh comment load.
        reloadComments();
    }

    public final void trackComment(final String content) {
        // Sends the same fields as trackPraise plus the comment text, under the comment event
        // name.
        UserInfoBean user = UserSession.getUserInfo();
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("userId", UserSession.getUserId());
        params.put("sex", user.getSex());
        params.put("ip", NetworkUtil.isWifi(context) ? NetworkUtil.getWifiIpAddress(context) : NetworkUtil.getLocalIpAddress());
        params.put("targetId", newsId);
        params.put("siteId", "YOUR_SITE_ID");
        params.put("comment", content);
        Analytics.track("comment", params, true);
    }

    public final void showSharePoster(Bitmap shareBitmap) {
        // The poster dialog is built once, from the first bitmap and only after news data exists;
        // later calls show that same dialog. Saving from it asks for PNG output.
        if (newsDetail != null && posterDialog == null) {
            posterDialog = new PosterDialog(this, shareBitmap);
            posterDialog.setOnSaveListener(new PosterDialog.OnSaveListener() {
                @Override
                public void onSaveClick() {
                    saveBitmapWithPermission(NewsDetailActivity.this, shareBitmap, true);
                }
            });
            posterDialog.setOnRefreshListener(new ShareDialog.ShareDialogListener() {
                @Override
                public void onRefresh() {
                    getPresenter().share(getNewsIdOf(NewsDetailActivity.this));
                }
            });
        }
        posterDialog.show();
    }

    public final void showMoreMenu() {
        // The bottom share menu is built once per page. Refresh triggers the presenter's share,
        // report requires login and reuses reportDialog, and the poster option opens
        // showSharePoster with the bitmap the menu supplies.
        if (this.newsDetail != null) {
            if (this.moreMenuDialog == null) {
                this.moreMenuDialog = new MoreMenuDialog(this, newsDetail);
                this.moreMenuDialog.setOnRefreshListener(new MoreMenuDialog.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        getPresenter().share(getNewsIdOf(NewsDetailActivity.this));
                    }
                });
                this.moreMenuDialog.setOnReportListener(new MoreMenuDialog.OnReportListener() {
                    @Override
                    public void onReport() {
                        if (UserSession.isNotLoggedIn()) {
                            NewsDetailActivity.this.openActivity(LoginActivity.class);
                            return;
                        }
                        if (getReportDialog(NewsDetailActivity.this) == null) {
                            setReportDialog(NewsDetailActivity.this, new InputDialog(getCommentReportContext(NewsDetailActivity.this)));
                            getReportDialog(NewsDetailActivity.this).setDialogTitle("举报");
                            getReportDialog(NewsDetailActivity.this).setHint("请输入举报原由...");
                            getReportDialog(NewsDetailActivity.this).setOnSubmitListener(new InputDialog.OnSubmitListener() {
                                @Override
                                public void onSubmit(String content) {
                                    Map<String, String> params = new HashMap<>();

                                    params.put("content", content);
                                    params.put("s", "2");

                                    // On this report path the text also goes to trackComment; the
                                    // ShareDialog report path in showNewsActionMenu does not do
                                    // that.
                                    trackCommentFor(NewsDetailActivity.this, content);
                                    getPresenter().report(getNewsIdOf(NewsDetailActivity.this), params);
                                }
                            });
                        }
                        getReportDialog(NewsDetailActivity.this).show();
                    }
                });

                this.moreMenuDialog.setOnPosterListener(new MoreMenuDialog.OnPosterListener() {
                    @Override
                    public void onPoster(Bitmap shareBitmap) {
                        showSharePoster(shareBitmap);
                    }
                });
            }
            this.moreMenuDialog.show();
        } else {
            ToastUtil.show("数据获取失败，请重新进入试试~");
        }
    }

    public static Context getShareContext(NewsDetailActivity context) {
        return context.context;
    }

    public static void sharePosterFromBitmap(NewsDetailActivity context, Bitmap shareBitmap) {
        context.showSharePoster(shareBitmap);
    }

    public static Context getMoreMenuContext(NewsDetailActivity context) {
        return context.context;
    }

    public static void saveBitmapWithPermission(NewsDetailActivity context, Bitmap bitmap, boolean isPng) {
        context.checkPermissionAndSave(bitmap, isPng);
    }

    public static void setupReplyListFor(NewsDetailActivity context, RecyclerView replyRv, List replyList) {
        context.setupReplyList(replyRv, replyList);
    }

    /**
     * Each comment row gets its own reply adapter. The avatar state marker shows only when wid
     * equals "1".
     */
    public final void setupReplyList(RecyclerView rv, List<AllReplyListBean> replies) {
        CommonAdapter<AllReplyListBean> replyAdapter = new CommonAdapter<AllReplyListBean>(context, replies,
                R.layout.item_reply) {

            @Override
            public void convert(ViewHolder holder, AllReplyListBean data, int position) {

                ImageView itemAvatarImg = holder.getView(R.id.item_comment_reply_avatar);
                ImageLoader.load(context, data.getHeadimgurl(), itemAvatarImg, R.mipmap.default_avatar);
                holder.setVisible(R.id.item_comment_reply_avatar_state, data.getWid().equals("1"));

                holder.setText(R.id.item_comment_reply_name, String.format("%s：", data.getNickname()))
                        .setText(R.id.item_comment_reply_content, data.getContent());

            }
        };
        rv.setLayoutManager(RecyclerHelper.linearLayoutManager(context));
        rv.setAdapter(replyAdapter);

        // 设置动画执行器
        RecyclerHelper.configure(rv);
    }

}
