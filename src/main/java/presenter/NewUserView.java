/*
 * Callbacks for the invitation-code screen: submitted, or error text.
 */
package presenter;

/**
 * 新用户填写邀请码
 */
public interface NewUserView {

    void onError(String error);

    void onSubmitSuccess();

    void onFailure(int code, String msg);
}
