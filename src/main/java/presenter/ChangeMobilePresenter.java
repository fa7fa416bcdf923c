/*
 * Drives a phone-number change in two calls: send a code to the new number, then submit the number
 * with that code. Success goes to a view callback, and any failure message goes to view.onError.
 */
package presenter;

import com.google.gson.JsonElement;

import java.util.HashMap;

import mvp.BasePresenter;
import network.Api;

/**
 * 更换手机号：向新手机号发送验证码，提交新手机号与验证码
 */
public class ChangeMobilePresenter extends BasePresenter<ChangeMobileView> {

    public ChangeMobilePresenter(ChangeMobileView view) {
        super(view);
    }

    public void sendCode(String mobile) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        request(Api.SEND_SMS_CODE, map, JsonElement.class, data -> view.onCodeSent(), msg -> view.onError(msg));
    }

    public void changeMobile(final String mobile, String code) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", code);
        // The lambda captures mobile, so onMobileChanged gets the number sent in this call.
        request(Api.CHANGE_MOBILE, map, JsonElement.class, data -> view.onMobileChanged(mobile), msg -> view.onError(msg));
    }
}
