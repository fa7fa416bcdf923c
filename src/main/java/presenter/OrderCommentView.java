/*
 * Order review callbacks: review sent, error text, or task flow finished.
 */
package presenter;

import com.google.gson.JsonElement;

/**
 * 订单评价页面
 */
public interface OrderCommentView {

    void onSuccess(JsonElement response);

    void onFailure(int status, int responseCode);

    void onError(String msg);

    void onComplete();
}
