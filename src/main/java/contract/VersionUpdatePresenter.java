/*
 * Asks the server for the latest version and passes the parsed UpdateBean to the view, or the
 * failure message.
 */
package contract;

import cn.com.jalvonia.toutiao.bean.UpdateBean;
import mvp.BasePresenter;
import network.Api;

/**
 * 检查服务器上的最新版本
 */
public class VersionUpdatePresenter extends BasePresenter<VersionUpdateView> {

    public VersionUpdatePresenter(VersionUpdateView view) {
        super(view);
    }

    public void checkUpdate() {
        // Params are null because the check sends no fields.
        request(Api.CHECK_UPDATE, null, UpdateBean.class, (UpdateBean data) -> view.showUpdateInfo(data), msg -> view.showMessage(msg));
    }
}
