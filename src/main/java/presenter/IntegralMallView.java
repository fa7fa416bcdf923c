/*
 * Callbacks for the points mall: a goods page, or a message.
 */
package presenter;

import java.util.List;

import cn.com.jalvonia.toutiao.bean.GoodsBean;

/**
 * 积分商城
 */
public interface IntegralMallView {

    void showGoodsList(List<GoodsBean> list);

    void showMessage(String message);
}
