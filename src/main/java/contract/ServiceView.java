/*
 * View side of ServicePresenter: showServices on success; showError, showList(null) and then
 * updateEmptyView on failure.
 */
package contract;

import java.util.List;

import cn.com.jalvonia.toutiao.bean.ServiceBean;

/**
 * 一个服务分类页（ServiceFragment）
 */
public interface ServiceView {

    void showLoadingDialog();

    void showError(String msg);

    void updateEmptyView();

    void showList(List<ServiceBean> list);

    void showServices(String title, List<ServiceBean> list);
}
