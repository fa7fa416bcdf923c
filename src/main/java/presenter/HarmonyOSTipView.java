/*
 * Callbacks for the tip screen: the reloaded user, or error text.
 */
package presenter;

import cn.com.jalvonia.toutiao.bean.UserInfoBean;

/**
 * 鸿蒙系统提示页
 */
public interface HarmonyOSTipView {

    void onLoginSuccess(UserInfoBean userInfo);

    void showError(String message);
}
