/*
 * As MyMessagePresenter wires them, showError handles delete failures and onLoadError handles list
 * failures.
 */
package mvp;

import java.util.List;

import cn.com.jalvonia.toutiao.bean.ReporterMessageBean;

/**
 * 我的消息
 */
public interface MyMessageView {
    void showError(String msg);

    void onLoadError(String error);

    void deleteSelected();

    void showMessages(List<ReporterMessageBean> messages);
}
