/*
 * Feeds the home screen. loadData fetches the column tabs, and refresh fetches the live state for
 * the top bar and can be called repeatedly. Neither call sends parameters.
 */
package presenter;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import cn.com.jalvonia.toutiao.bean.ColumnBean;
import cn.com.jalvonia.toutiao.bean.LiveBean;
import mvp.BasePresenter;
import network.Api;

/**
 * 首页：栏目与顶栏状态（直播、任务角标、新消息）
 */
public class GovernAffairsPresenter extends BasePresenter<GovernAffairsView> {

    public GovernAffairsPresenter(GovernAffairsView view) {
        super(view);
    }

    public void loadData() {
        // Null params means the column request carries no query values; failures go to
        // view.onError.
        request(Api.COLUMN_LIST, null, new TypeToken<List<ColumnBean>>() {
        }.getType(), (List<ColumnBean> data) -> view.onColumnsLoaded(data), msg -> view.onError(msg));
    }

    /**
     * 轮询顶栏状态；失败时不打扰用户，下次轮询再取
     */
    public void refresh() {
        request(Api.LIVE_STATE, null, LiveBean.class, (LiveBean data) -> view.onLiveUpdate(data), msg -> {
        });
    }
}
