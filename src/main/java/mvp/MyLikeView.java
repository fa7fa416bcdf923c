/*
 * Receives one page of liked news or a load error.
 */
package mvp;

import java.util.List;

import cn.com.jalvonia.toutiao.bean.NewsListNewBean;

/**
 * 我的点赞
 */
public interface MyLikeView {
    void onLoadError(String error);

    void showLikes(List<NewsListNewBean> likes);
}
