/*
 * Loads a tag's info with one page of its news from TAG_LIST and collects news through
 * NEWS_COLLECT. Failures from both requests go to onLoadError.
 */
package mvp;

import java.util.HashMap;
import java.util.Map;

import cn.com.jalvonia.toutiao.bean.NewsBoxBean;
import cn.com.jalvonia.toutiao.bean.TagBean;
import network.Api;

/**
 * 标签聚合：标签信息与它的联播或文章（分页），收藏
 */
public class TagPresenter extends BasePresenter<TagView> {

    public TagPresenter(TagView view) {
        super(view);
    }

    public void loadTagList(Map<String, Object> params) {
        request(Api.TAG_LIST, params, TagBean.class, (TagBean tag) -> view.onTagListLoaded(tag), msg -> view.onLoadError(msg));
    }

    public void collect(String id) {
        // collect builds its own params from just the news id, while loadTagList takes the
        // caller's map.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        request(Api.NEWS_COLLECT, params, NewsBoxBean.class, (NewsBoxBean box) -> view.onCollectResult(box), msg -> view.onLoadError(msg));
    }
}
