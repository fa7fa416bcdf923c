/*
 * Callbacks the circle-post presenter drives. Each success callback carries the parsed reply for
 * its action, while comment, reply and delete report success with no data.
 */
package presenter;

import cn.com.jalvonia.toutiao.bean.CircleDetailsBean;
import cn.com.jalvonia.toutiao.bean.NewsLikeBean;
import cn.com.jalvonia.toutiao.bean.SubscribeBean;

/**
 * 圈子动态详情页面
 */
public interface CircleDetailsView {

    void onError(String msg);

    void onWarning(String msg);

    void onDetailsLoaded(CircleDetailsBean bean);

    void onLikeResult(NewsLikeBean bean);

    void onSubscribeResult(SubscribeBean bean);

    void onCommentSuccess();

    void onReplySuccess();

    void onDeleteSuccess();
}
