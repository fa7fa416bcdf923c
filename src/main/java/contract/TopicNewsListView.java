/*
 * Callbacks for the topic news presenter: a loading dialog or onLoadMoreStart while a page loads,
 * then a list or an error.
 */
package contract;

import java.util.List;

import cn.com.jalvonia.toutiao.bean.NewsListNewBean;

/**
 * 专题新闻列表
 */
public interface TopicNewsListView {
    void showNewsList(List<NewsListNewBean> list);

    void showError(String message);

    void showMessage(String message);

    void showLoadingDialog();

    void dismissLoadingDialog();

    /**
     * 开始加载下一页
     */
    void onLoadMoreStart();
}
