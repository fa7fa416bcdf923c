/*
 * Main screen callbacks: update info, points added by type, or a message.
 */
package presenter;

import cn.com.jalvonia.toutiao.bean.UpdateBean;

/**
 * 主页
 */
public interface MainView {

    void onUpdateChecked(UpdateBean update);

    void onIntegralAdded(int type, int integral);

    void showMessage(String msg);
}
