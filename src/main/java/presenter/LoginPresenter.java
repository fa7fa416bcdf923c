/*
 * Runs code login: sendCode requests an SMS code for a number, then login submits the number and
 * code. A single reply object supplies both the token and the user fields, and every failure goes
 * to view.onError.
 */
package presenter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;

import cn.com.jalvonia.toutiao.bean.UserInfoBean;
import mvp.BasePresenter;
import network.Api;
import network.ApiClient;

/**
 * 登录：发送短信验证码，手机号+验证码登录
 */
public class LoginPresenter extends BasePresenter<LoginView> {

    public LoginPresenter(LoginView view) {
        super(view);
    }

    public void sendCode(String mobile) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        request(Api.SEND_SMS_CODE, map, JsonElement.class, data -> view.onCodeSent(), msg -> view.onError(msg));
    }

    public void login(String mobile, String code) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", code);
        // Expects a token field in the reply; the whole object, token included, is also mapped
        // onto UserInfoBean.
        request(Api.LOGIN, map, JsonObject.class, (JsonObject data) -> view.onLoginSuccess(data.get("token").getAsString(),
                ApiClient.GSON.fromJson(data, UserInfoBean.class)), msg -> view.onError(msg));
    }
}
