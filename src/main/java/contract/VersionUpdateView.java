/*
 * Receives the version check result or an error message, and progress as a current count and a
 * total.
 */
package contract;

import cn.com.jalvonia.toutiao.bean.UpdateBean;

/**
 * 版本更新页面
 */
public interface VersionUpdateView {

    void showUpdateInfo(UpdateBean info);

    void showMessage(String msg);

    void onProgress(int progress, int total);
}
