/*
 * Backs the vertical video page. Loading a page hands the view that page's items and its pageid as
 * the cursor. Like, share and report reuse the news endpoints, and like and share send an id-only
 * map from NewsDetailPresenter.idParams. Failures of those three calls appear as a toast rather
 * than going through the view.
 */
package presenter;

import com.google.gson.JsonElement;

import java.util.Map;

import cn.com.jalvonia.toutiao.bean.NewsLikeBean;
import mvp.BasePresenter;
import mvp.NewsListPresenter;
import network.Api;
import toast.ToastUtil;

/**
 * 竖屏视频：分页、点赞、转发、举报
 */
public class VerticalVideoListPresenter extends BasePresenter<VerticalVideoListView> {

    public VerticalVideoListPresenter(VerticalVideoListView view) {
        super(view);
    }

    public void loadVideoList(Map<String, Object> params) {
        request(Api.VIDEO_LIST, params, NewsListPresenter.Page.class,
                (NewsListPresenter.Page page) -> view.onVideoListLoaded(page.list, page.pageid), msg -> view.onLoadError(msg));
    }

    public void like(String id) {
        request(Api.NEWS_LIKE, NewsDetailPresenter.idParams(id), NewsLikeBean.class, (NewsLikeBean data) -> view.onLikeResult(data), ToastUtil::show);
    }

    /**
     * 分享成功后计一次转发
     */
    public void share(String id) {
        request(Api.NEWS_SHARE, NewsDetailPresenter.idParams(id), JsonElement.class, data -> {
        }, ToastUtil::show);
    }

    public void report(String id, Map<String, String> params) {
        // Mutates the caller's map, so it must be writable, and any id entry already in it is
        // replaced.
        params.put("id", id);
        request(Api.NEWS_REPORT, params, JsonElement.class, data -> view.onReportSuccess(), ToastUtil::show);
    }
}
