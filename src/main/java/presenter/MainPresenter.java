/*
 * Checks for a new version and claims daily launch points; failure text from either call goes to
 * showMessage.
 */
package presenter;

import com.google.gson.JsonObject;

import java.util.Map;

import cn.com.jalvonia.toutiao.bean.UpdateBean;
import mvp.BasePresenter;
import network.Api;

/**
 * 主页：检查新版本、领取每日启动积分
 */
public class MainPresenter extends BasePresenter<MainView> {

    public MainPresenter(MainView view) {
        super(view);
    }

    public void checkUpdate() {
        request(Api.CHECK_UPDATE, null, UpdateBean.class, (UpdateBean data) -> view.onUpdateChecked(data), msg -> view.showMessage(msg));
    }

    /**
     * @param params type：积分类型（3 客户端启动）
     */
    public void addIntegral(Map<String, Object> params) {
        // Reads type and integral from the reply as ints and passes them on; for example, {type:3,
        // integral:5} gives onIntegralAdded(3, 5).
        request(Api.DAILY_INTEGRAL, params, JsonObject.class,
                (JsonObject data) -> view.onIntegralAdded(data.get("type").getAsInt(), data.get("integral").getAsInt()), msg -> view.showMessage(msg));
    }
}
