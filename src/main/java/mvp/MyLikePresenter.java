/*
 * Fetches a page of the user's liked news from LIKE_LIST as a list of news beans. Paging params
 * are passed straight through, and failures go to onLoadError.
 */
package mvp;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import cn.com.jalvonia.toutiao.bean.NewsListNewBean;
import network.Api;

/**
 * 我点赞的新闻（分页）
 */
public class MyLikePresenter extends BasePresenter<MyLikeView> {

    public MyLikePresenter(MyLikeView view) {
        super(view);
    }

    public void loadLikes(Map<String, Object> params) {
        request(Api.LIKE_LIST, params, new TypeToken<List<NewsListNewBean>>() {
        }.getType(), (List<NewsListNewBean> data) -> view.showLikes(data), msg -> view.onLoadError(msg));
    }
}
