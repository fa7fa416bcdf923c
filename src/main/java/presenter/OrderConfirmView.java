/*
 * Exchange confirm callbacks: code sent, order placed, or error text.
 */
package presenter;

import com.google.gson.JsonElement;

/**
 * 确认兑换
 */
public interface OrderConfirmView {

    void showSmsCodeDialog(JsonElement data);

    void onOrderSuccess(JsonElement data);

    void onRequestError(String message);
}
