/*
 * Loads the current user for the profile tab with no parameters. The UserInfoBean goes to
 * onUserInfoLoaded and failure text to onLoadFailed.
 */
package presenter;

import cn.com.jalvonia.toutiao.bean.UserInfoBean;
import mvp.BasePresenter;
import network.Api;

/**
 * “我的”页：当前用户的资料、积分、签到与消息数
 */
public class MinePresenter extends BasePresenter<MineView> {

    public MinePresenter(MineView view) {
        super(view);
    }

    public void loadUserInfo() {
        request(Api.USER_INFO, null, UserInfoBean.class, (UserInfoBean data) -> view.onUserInfoLoaded(data), msg -> view.onLoadFailed(msg));
    }
}
