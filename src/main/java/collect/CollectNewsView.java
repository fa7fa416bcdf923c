/*
 * Callbacks used by CollectNewsPresenter: a loaded list or a load failure, and a delete success or
 * an error.
 */
package collect;

import java.util.List;

import cn.com.jalvonia.toutiao.bean.NewsListNewBean;

/**
 * 我的收藏
 */
public interface CollectNewsView {
    void showError(String msg);

    void onLoadFailed(String error);

    void onListLoaded(List<NewsListNewBean> newsList);

    void onDeleteSuccess();
}
