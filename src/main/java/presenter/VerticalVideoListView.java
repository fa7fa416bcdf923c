/*
 * Receives the video presenter's results; the cursor passed with each loaded list is the pageid
 * field of that page.
 */
package presenter;

import java.util.List;

import cn.com.jalvonia.toutiao.bean.NewsLikeBean;
import cn.com.jalvonia.toutiao.bean.NewsListNewBean;

/**
 * 竖屏视频列表页
 */
public interface VerticalVideoListView {
    void onVideoListLoaded(List<NewsListNewBean> data, String cursor);

    void onLoadError(String msg);

    void onLikeResult(NewsLikeBean resultBean);

    void onReportSuccess();
}
