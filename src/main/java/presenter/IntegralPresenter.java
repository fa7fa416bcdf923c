/*
 * Loads one page of points records, sending the caller's params unchanged. The list is parsed as
 * IntegralBean items through a TypeToken, and failures go to onIntegralFailed.
 */
package presenter;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

import cn.com.jalvonia.toutiao.bean.IntegralBean;
import mvp.BasePresenter;
import network.Api;

/**
 * 积分明细：按类型分页读取
 */
public class IntegralPresenter extends BasePresenter<IntegralView> {

    public IntegralPresenter(IntegralView view) {
        super(view);
    }

    public void getIntegralList(HashMap<String, Object> params) {
        request(Api.INTEGRAL_LIST, params, new TypeToken<List<IntegralBean>>() {
        }.getType(), (List<IntegralBean> data) -> view.onIntegralList(data), msg -> view.onIntegralFailed(msg));
    }
}
