/*
 * Loads one page of exchange orders, sending the caller's params unchanged. The list is parsed as
 * OrderBean items, and failures go to onRequestError.
 */
package presenter;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import cn.com.jalvonia.toutiao.bean.OrderBean;
import mvp.BasePresenter;
import network.Api;

/**
 * 我的兑换订单：分页读取
 */
public class MyOrderPresenter extends BasePresenter<MyOrderView> {

    public MyOrderPresenter(MyOrderView view) {
        super(view);
    }

    public void loadOrders(Map<String, Object> params) {
        request(Api.ORDER_LIST, params, new TypeToken<List<OrderBean>>() {
        }.getType(), (List<OrderBean> data) -> view.onOrdersLoaded(data), msg -> view.onRequestError(msg));
    }
}
