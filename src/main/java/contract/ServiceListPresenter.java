/*
 * Loads every service category with its services, after first showing the loading dialog.
 */
package contract;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import cn.com.jalvonia.toutiao.bean.ServiceListBean;
import mvp.BasePresenter;
import network.Api;

/**
 * 取全部服务分类及其服务
 */
public class ServiceListPresenter extends BasePresenter<ServiceListView> {

    public ServiceListPresenter(ServiceListView view) {
        super(view);
    }

    public void loadServiceList() {
        view.showLoadingDialog();
        request(Api.SERVICE_LIST, null, new TypeToken<List<ServiceListBean>>() {
                }.getType(),
                (List<ServiceListBean> data) -> view.showSections(data),
                msg -> {
                    view.showError(msg);
                    // After the error, null is sent so the view can clear its sections;
                    // showSections must therefore accept null.
                    view.showSections(null);
                });
    }
}
