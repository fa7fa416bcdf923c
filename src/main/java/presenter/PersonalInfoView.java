/*
 * Personal info callbacks: sync, update and log-off done, user reloaded, or error text.
 */
package presenter;

import cn.com.jalvonia.toutiao.bean.UserInfoBean;

/**
 * 个人信息页面
 */
public interface PersonalInfoView {

    void onSyncSuccess();

    void onError(String error);

    void onUpdateSuccess();

    void onUserInfoLoaded(UserInfoBean userInfo);

    void onLogOffSuccess();
}
