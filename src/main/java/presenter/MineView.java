/*
 * Profile tab callbacks: user loaded, or failure text.
 */
package presenter;

import cn.com.jalvonia.toutiao.bean.UserInfoBean;

/**
 * “我的”页
 */
public interface MineView {

    void onUserInfoLoaded(UserInfoBean userInfo);

    void onLoadFailed(String message);
}
