/*
 * Callbacks for the phone-number change flow: code sent, number changed, or failure text.
 */
package presenter;

/**
 * 更换手机号页面
 */
public interface ChangeMobileView {

    void onCodeSent();

    void onMobileChanged(String mobile);

    void onError(String msg);
}
