/*
 * Drives the sign-in page: each method sends one request with no parameters through the inherited
 * request helper. It passes the parsed calendar or sign result to the matching view callback, and
 * any error message to showError.
 */
package presenter;

import cn.com.jalvonia.toutiao.bean.SignCalendarBean;
import cn.com.jalvonia.toutiao.bean.SignSucceedBean;
import mvp.BasePresenter;
import network.Api;

/**
 * 签到页：本周签到日历与任务，签到
 */
public class SignInPresenter extends BasePresenter<SignInView> {

    public SignInPresenter(SignInView view) {
        super(view);
    }

    public void loadSignCalendar() {
        request(Api.SIGN_CALENDAR, null, SignCalendarBean.class, (SignCalendarBean data) -> view.showSignCalendar(data), msg -> view.showError(msg));
    }

    public void signIn() {
        request(Api.SIGN_IN, null, SignSucceedBean.class, (SignSucceedBean data) -> view.showSignSucceed(data), msg -> view.showError(msg));
    }
}
