/*
 * Receives tag page data, a collect result, or an error from either request.
 */
package mvp;

import cn.com.jalvonia.toutiao.bean.NewsBoxBean;
import cn.com.jalvonia.toutiao.bean.TagBean;

/**
 * 标签聚合页的列表
 */
public interface TagView {
    void onTagListLoaded(TagBean result);

    void onCollectResult(NewsBoxBean result);

    void onLoadError(String error);
}
