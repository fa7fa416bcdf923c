/*
 * Loads one category of accounts page by page and subscribes to them. loadList shows the loading
 * dialog before it requests, while subscribe shows none.
 */
package mvp;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

import cn.com.jalvonia.toutiao.bean.NchBean;
import cn.com.jalvonia.toutiao.bean.SubscribeBean;
import network.Api;

/**
 * 一类洪观号的列表（分页）与关注
 */
public class NchListPresenter extends BasePresenter<NchListView> {

    public NchListPresenter(NchListView view) {
        super(view);
    }

    public void loadList(HashMap<String, Object> params) {
        view.showLoadingDialog();
        request(Api.NCH_LIST, params, new TypeToken<List<NchBean>>() {
        }.getType(), (List<NchBean> data) -> view.onListLoaded(data), msg -> view.onLoadFailed(msg));
    }

    public void subscribe(HashMap<String, String> params) {
        // Subscribe failures use their own callback, separate from list failures, so the view can
        // react to each in its own way.
        request(Api.NCH_SUBSCRIBE, params, SubscribeBean.class, (SubscribeBean data) -> view.onSubscribed(data), msg -> view.onSubscribeFailed(msg));
    }
}
