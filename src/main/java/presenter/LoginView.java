/*
 * Login screen callbacks: code sent, logged in with token and user, or error text.
 */
package presenter;

import cn.com.jalvonia.toutiao.bean.UserInfoBean;

/**
 * 登录页面
 */
public interface LoginView {

    void onCodeSent();

    void onLoginSuccess(String token, UserInfoBean user);

    void onError(String msg);
}
