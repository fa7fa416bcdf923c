/*
 * Reloads the current user from the user-info endpoint with no parameters. The result goes to
 * onLoginSuccess and failure text to showError.
 */
package presenter;

import cn.com.jalvonia.toutiao.bean.UserInfoBean;
import mvp.BasePresenter;
import network.Api;

/**
 * 用已保存的 token 重新读取当前用户
 */
public class HarmonyOSTipPresenter extends BasePresenter<HarmonyOSTipView> {

    public HarmonyOSTipPresenter(HarmonyOSTipView view) {
        super(view);
    }

    public void fetchUserInfo() {
        request(Api.USER_INFO, null, UserInfoBean.class, (UserInfoBean data) -> view.onLoginSuccess(data), msg -> view.showError(msg));
    }
}
