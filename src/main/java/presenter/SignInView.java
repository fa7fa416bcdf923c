/*
 * Callbacks the sign-in presenter calls: one for each successful response type, and one
 * error-message callback that both requests share.
 */
package presenter;

import cn.com.jalvonia.toutiao.bean.SignCalendarBean;
import cn.com.jalvonia.toutiao.bean.SignSucceedBean;

/**
 * 签到页
 */
public interface SignInView {

    void showSignCalendar(SignCalendarBean data);

    void showSignSucceed(SignSucceedBean bean);

    void showError(String data);
}
