/*
 * Submits an order review, then lets the screen finish the review task. commentOrder reports
 * success with the raw reply and failure with text, while completeTask calls onComplete on either
 * outcome.
 */
package presenter;

import com.google.gson.JsonElement;

import java.util.Map;

import mvp.BasePresenter;
import network.Api;

/**
 * 订单评价：提交评价，再完成“评价订单”积分任务
 */
public class OrderCommentPresenter extends BasePresenter<OrderCommentView> {

    public OrderCommentPresenter(OrderCommentView view) {
        super(view);
    }

    public void commentOrder(Map<String, ?> params) {
        request(Api.ORDER_COMMENT, params, JsonElement.class, (JsonElement data) -> view.onSuccess(data), msg -> view.onError(msg));
    }

    /**
     * 任务成功与否都结束评价流程
     */
    public void completeTask(Map<String, Object> params) {
        request(Api.COMPLETE_TASK, params, JsonElement.class, data -> view.onComplete(), msg -> view.onComplete());
    }
}
