/*
 * Logs the user in with a phone number and SMS code through LoginPresenter, or asks the installed
 * WeChat app for authorization. Sending a code starts a CodeCountDown on the get-code button. A
 * successful login stores the token and user in UserSession, returns RESULT_OK and posts
 * LoginSuccessEvent. Closing instead posts LoginCancelEvent, so listeners learn the outcome either
 * way. On the WeChat path this class only sends the request, and nothing here handles the reply.
 */
package cn.com.jalvonia.toutiao.ui.mine;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yang.base.base.BaseActivity;

import annotation.LayoutId;
import bus.EventBusUtil;
import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.bean.UserInfoBean;
import event.LoginCancelEvent;
import event.LoginSuccessEvent;
import presenter.LoginPresenter;
import presenter.LoginView;
import session.UserSession;

/**
 * 登录：手机号+短信验证码登录，微信登录
 */
@LayoutId(R.layout.act_login)
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {

    public EditText mEtPhone;
    public ImageView mIvClear;
    public EditText mEtCode;
    public TextView mTvGetCode;
    public LinearLayout mRlCode;
    public TextView mTvLogin;
    public CheckBox mCBAgreement;
    public ImageView mTvWechatLogin;
    public TextView mTvAgreement;
    public TextView mLoginProblem;

    public CodeCountDown countDown;

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void initView() {
        // The countdown needs the get-code view, and it is later started by onCodeSent and
        // cancelled in onDestroy.
        countDown = new CodeCountDown(mTvGetCode);
    }

    @Override
    public void initData() {
    }

    /**
     * The phone number is read and trimmed once for every case, even those that don't use it.
     */
    public void onViewClicked(View view) {
        String phone = mEtPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.iv_clear:
                mEtPhone.setText("");
                break;
            case R.id.tv_get_code:
                if (phone.isEmpty()) {
                    showToastById(R.string.account_phone_empty);
                } else {
                    getPresenter().sendCode(phone);
                }
                break;
            // Checks run in a fixed order: phone, then code, then the agreement checkbox. Only the
            // first failure is shown, and no request is made until all of them pass.
            case R.id.tv_login:
                String code = mEtCode.getText().toString().trim();
                if (phone.isEmpty()) {
                    showToastById(R.string.account_phone_empty);
                } else if (code.isEmpty()) {
                    showToastById(R.string.account_code_empty);
                } else if (!mCBAgreement.isChecked()) {
                    showToastById(R.string.login_agreement_unchecked);
                } else {
                    getPresenter().login(phone, code);
                }
                break;
            case R.id.tv_wechat_login:
                // Builds a WeChat API handle with the app id from resources. If WeChat isn't
                // installed, a toast is shown and no request is sent.
                IWXAPI api = WXAPIFactory.createWXAPI(this, getString(R.string.wechat_app_id));
                if (!api.isWXAppInstalled()) {
                    showToastById(R.string.login_wechat_not_installed);
                } else {
                    // The app id is registered before the auth request is sent.
                    api.registerApp(getString(R.string.wechat_app_id));
                    SendAuth.Req req = new SendAuth.Req();
                    // The snsapi_userinfo scope asks for access to the user's profile. WeChat
                    // returns the state value with its response, so "login" marks which request
                    // the reply belongs to.
                    req.scope = "snsapi_userinfo";
                    req.state = "login";
                    api.sendReq(req);
                }
                break;
            case R.id.login_problem:
                showToastById(R.string.login_problem_tip);
                break;
            case R.id.close:
                // The cancel event is posted before finishing, so screens waiting for a login
                // learn that it was abandoned.
                EventBusUtil.post(new LoginCancelEvent());
                finish();
                break;
        }
    }

    @Override
    public void onCodeSent() {
        showToastById(R.string.account_code_sent);
        countDown.start();
    }

    @Override
    public void onLoginSuccess(String token, UserInfoBean user) {
        // The session is saved before the event is posted, so receivers already see the logged-in
        // state.
        UserSession.login(token, user);
        showToastById(R.string.login_success);
        // The result is set for callers that started this screen for a result, while the event
        // reaches everyone else.
        setResult(Activity.RESULT_OK);
        EventBusUtil.post(new LoginSuccessEvent());
        finish();
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    public void onDestroy() {
        // Stops pending ticks so they don't update the button after the screen is destroyed.
        countDown.cancel();
        super.onDestroy();
    }
}
