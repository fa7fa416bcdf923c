/*
 * Callbacks for the followed-users screen: onError serves the list request, while
 * onSubscribeFailed serves the follow request.
 */
package subscribe;

import java.util.List;

import cn.com.jalvonia.toutiao.bean.CircleUserBean;
import cn.com.jalvonia.toutiao.bean.SubscribeBean;

/**
 * 我关注的圈子用户
 */
public interface SubscribeCircleView {

    void onError(String error);

    void onSubscribeResult(SubscribeBean bean);

    void onSubscribeFailed(String error);

    void onSubscribeList(List<CircleUserBean> list);
}
