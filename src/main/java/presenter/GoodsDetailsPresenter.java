/*
 * Loads one goods item by id for the details screen. Success goes to showGoodsDetails and failure
 * text to showMessage.
 */
package presenter;

import java.util.HashMap;

import cn.com.jalvonia.toutiao.bean.GoodsBean;
import mvp.BasePresenter;
import network.Api;

/**
 * 商品详情
 */
public class GoodsDetailsPresenter extends BasePresenter<GoodsDetailsView> {

    public GoodsDetailsPresenter(GoodsDetailsView view) {
        super(view);
    }

    public void loadGoodsDetails(String goodsId) {
        // Each call builds a fresh map holding the id under the key id.
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", goodsId);
        request(Api.GOODS_DETAIL, params, GoodsBean.class, (GoodsBean data) -> view.showGoodsDetails(data), msg -> view.showMessage(msg));
    }
}
