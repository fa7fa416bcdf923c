/*
 * Callbacks for the goods details screen: the item, or a message.
 */
package presenter;

import cn.com.jalvonia.toutiao.bean.GoodsBean;

/**
 * 商品详情
 */
public interface GoodsDetailsView {

    void showGoodsDetails(GoodsBean bean);

    void showMessage(String message);
}
