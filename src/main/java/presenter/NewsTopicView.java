/*
 * Topic screen callbacks: the topic, load failure text, or share counted.
 */
package presenter;

import cn.com.jalvonia.toutiao.bean.NewsTopicBean;

/**
 * 专题页
 */
public interface NewsTopicView {
    void showTopic(NewsTopicBean bean);

    void onLoadFailed(String msg);

    void onShareSuccess();
}
