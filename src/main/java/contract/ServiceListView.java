/*
 * View side of ServiceListPresenter; showSections receives null when loading fails.
 */
package contract;

import java.util.List;

import cn.com.jalvonia.toutiao.bean.ServiceListBean;

/**
 * 服务首页（ServiceListFragment）
 */
public interface ServiceListView {

    void showLoadingDialog();

    void showError(String msg);

    void showSections(List<ServiceListBean> list);
}
