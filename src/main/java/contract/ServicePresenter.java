/*
 * Loads one category by its id and passes the category's name and sub list to showServices.
 */
package contract;

import java.util.HashMap;
import java.util.Map;

import cn.com.jalvonia.toutiao.bean.ServiceListBean;
import mvp.BasePresenter;
import network.Api;

/**
 * 按分类 id 取该分类的名称和服务
 */
public class ServicePresenter extends BasePresenter<ServiceView> {

    public ServicePresenter(ServiceView view) {
        super(view);
    }

    public void loadServices(String serviceId) {
        view.showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("id", serviceId);
        request(Api.SERVICE_DETAIL, params, ServiceListBean.class,
                (ServiceListBean data) -> view.showServices(data.getName(), data.getSub()),
                msg -> {
                    view.showError(msg);
                    // The list is cleared with null first and updateEmptyView runs after, so the
                    // empty state reflects the cleared list.
                    view.showList(null);
                    view.updateEmptyView();
                });
    }
}
