/*
 * Loads one page of mall goods using the paging values the caller puts in params. The list goes to
 * showGoodsList and any failure text to showMessage.
 */
package presenter;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import cn.com.jalvonia.toutiao.bean.GoodsBean;
import mvp.BasePresenter;
import network.Api;

/**
 * 积分商城：分页读取商品
 */
public class IntegralMallPresenter extends BasePresenter<IntegralMallView> {

    public IntegralMallPresenter(IntegralMallView view) {
        super(view);
    }

    public void loadGoodsList(Map<String, Object> params) {
        request(Api.GOODS_LIST, params, new TypeToken<List<GoodsBean>>() {
        }.getType(), (List<GoodsBean> data) -> view.showGoodsList(data), msg -> view.showMessage(msg));
    }
}
