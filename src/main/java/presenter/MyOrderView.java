/*
 * Order list callbacks: a page of orders, or error text.
 */
package presenter;

import java.util.List;

import cn.com.jalvonia.toutiao.bean.OrderBean;

/**
 * 我的兑换订单列表
 */
public interface MyOrderView {

    void onOrdersLoaded(List<OrderBean> orderList);

    void onRequestError(String errorMsg);
}
