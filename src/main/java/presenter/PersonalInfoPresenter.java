/*
 * Backs the personal info screen with four independent calls: reload the user, run the account
 * sync, update profile fields from the caller's params, and log off. Only the reload returns data
 * to the view, and every failure goes to view.onError.
 */
package presenter;

import com.google.gson.JsonElement;

import java.util.Map;

import cn.com.jalvonia.toutiao.bean.UserInfoBean;
import mvp.BasePresenter;
import network.Api;

/**
 * 个人信息：重新读取、同步微信资料、修改单项资料、注销账户
 */
public class PersonalInfoPresenter extends BasePresenter<PersonalInfoView> {

    public PersonalInfoPresenter(PersonalInfoView view) {
        super(view);
    }

    public void refreshUserInfo() {
        request(Api.USER_INFO, null, UserInfoBean.class, (UserInfoBean data) -> view.onUserInfoLoaded(data), msg -> view.onError(msg));
    }

    public void syncWechat() {
        request(Api.SYNC_WECHAT, null, JsonElement.class, data -> view.onSyncSuccess(), msg -> view.onError(msg));
    }

    public void updateUserInfo(Map<String, String> params) {
        request(Api.UPDATE_USER_INFO, params, JsonElement.class, data -> view.onUpdateSuccess(), msg -> view.onError(msg));
    }

    public void logOff() {
        request(Api.LOG_OFF, null, JsonElement.class, data -> view.onLogOffSuccess(), msg -> view.onError(msg));
    }
}
