/*
 * Loads one page of topic news through the inherited request helper and passes it to the view, and
 * separately reports that an item was opened. A loadnum of 0 shows the loading dialog; any other
 * value only tells the view that load-more started. Both outcomes of a page load close the dialog.
 */
package contract;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

import cn.com.jalvonia.toutiao.bean.NewsListNewBean;
import mvp.BasePresenter;
import network.Api;

/**
 * 专题的新闻列表（按专题标签分页）与点开条目时的阅读数
 */
public class TopicNewsListPresenter extends BasePresenter<TopicNewsListView> {

    public TopicNewsListPresenter(TopicNewsListView view) {
        super(view);
    }

    public void getNewsList(HashMap<String, Object> params) {
        // Integer.valueOf(0).equals avoids unboxing a null, so a missing loadnum or a Long 0 takes
        // the load-more branch instead of throwing.
        if (Integer.valueOf(0).equals(params.get("loadnum"))) {
            view.showLoadingDialog();
        } else {
            view.onLoadMoreStart();
        }
        // The anonymous TypeToken subclass keeps the generic List<NewsListNewBean> type available
        // at runtime for parsing.
        request(Api.TOPIC_NEWS, params, new TypeToken<List<NewsListNewBean>>() {
        }.getType(), (List<NewsListNewBean> data) -> {
            view.dismissLoadingDialog();
            view.showNewsList(data);
        }, msg -> {
            view.dismissLoadingDialog();
            view.showError(msg);
        });
    }

    /**
     * 点开条目：阅读数加一
     */
    public void requestItemAction(HashMap<String, String> params) {
        // The success body is empty, so only a failure reaches the view, as a message.
        request(Api.NEWS_READ, params, JsonElement.class, data -> {
        }, msg -> view.showMessage(msg));
    }
}
