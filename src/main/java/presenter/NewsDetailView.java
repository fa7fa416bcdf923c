/*
 * Callbacks for the news details screen. Failures arrive on three paths: onNewsError for the
 * article, onLoadFailed for comment loads with reload false, and onError for everything else.
 */
package presenter;

import java.util.List;

import cn.com.jalvonia.toutiao.bean.AllCommentListBean;
import cn.com.jalvonia.toutiao.bean.NewsBoxBean;
import cn.com.jalvonia.toutiao.bean.NewsDetailBean1;
import cn.com.jalvonia.toutiao.bean.NewsLikeBean;

/**
 * 新闻详情页
 */
public interface NewsDetailView {
    void onNewsLoaded(NewsDetailBean1 news);

    void onNewsError(String error);

    void onCommentsLoaded(List<AllCommentListBean> data);

    /**
     * Reached only when comments fail to load with reload false.
     */
    void onLoadFailed(String error);

    void onLikeSuccess(NewsLikeBean like);

    void onCollectSuccess(NewsBoxBean box);

    void onPublishSuccess();

    void onReplySuccess();

    void onDeleteSuccess();

    void onShareSuccess();

    void onReportSuccess();

    /**
     * 行为加了积分
     */
    void onScoreAdded(int type, int score);

    void onError(String error);
}
