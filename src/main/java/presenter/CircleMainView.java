/*
 * Callbacks for the author page: author info, follow result, or failure text.
 */
package presenter;

import cn.com.jalvonia.toutiao.bean.SubscribeBean;
import cn.com.jalvonia.toutiao.bean.UserInfoBean;

/**
 * 圈子作者主页
 */
public interface CircleMainView {

    void onUserInfo(UserInfoBean userInfoBean);

    void onSubscribeResult(SubscribeBean subscribeBean);

    void onError(String message);
}
