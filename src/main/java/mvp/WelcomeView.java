/*
 * Receives the splash ad bean or a failure message as text.
 */
package mvp;

import cn.com.jalvonia.toutiao.bean.WelcomeBean;

/**
 * 启动页
 */
public interface WelcomeView {

    void onWelcomeLoaded(WelcomeBean data);

    void onWelcomeFailed(String data);
}
