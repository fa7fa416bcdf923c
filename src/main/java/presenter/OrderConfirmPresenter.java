/*
 * Confirms a points exchange in two steps: send an SMS code, then submit the goods id with that
 * code. Both failures go to onRequestError, and successes pass the raw JSON reply on.
 */
package presenter;

import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

import mvp.BasePresenter;
import network.Api;

/**
 * 确认兑换：向绑定手机发验证码，凭验证码提交兑换
 */
public class OrderConfirmPresenter extends BasePresenter<OrderConfirmView> {

    public OrderConfirmPresenter(OrderConfirmView view) {
        super(view);
    }

    /**
     * @param params mobile、type（2 兑换）
     */
    public void sendSmsCode(Map<String, String> params) {
        request(Api.SEND_SMS_CODE, params, JsonElement.class, (JsonElement data) -> view.showSmsCodeDialog(data), msg -> view.onRequestError(msg));
    }

    /**
     * @param params smsseccode：验证码
     */
    public void submitOrder(String goodsId, Map<String, String> params) {
        // Copies params into a new Object-valued map before adding id, so the caller's map is left
        // unchanged.
        HashMap<String, Object> map = new HashMap<>(params);
        map.put("id", goodsId);
        request(Api.GOODS_EXCHANGE, map, JsonElement.class, (JsonElement data) -> view.onOrderSuccess(data), msg -> view.onRequestError(msg));
    }
}
