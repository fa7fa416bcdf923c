/*
 * Replaces the mobile number of the logged-in user. onClick checks the typed number and code, then
 * hands them to ChangeMobilePresenter. onCodeSent starts the 60-second countdown on the get-code
 * button. onMobileChanged writes the new number into the session's user, posts MobileUpdateEvent
 * so listeners can refresh, and closes the screen. onDestroy cancels the countdown so its ticks
 * stop touching the button once the screen is gone.
 */
package cn.com.jalvonia.toutiao.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.yang.base.base.BaseActivity;

import annotation.LayoutId;
import bus.EventBusUtil;
import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.bean.UserInfoBean;
import event.MobileUpdateEvent;
import presenter.ChangeMobilePresenter;
import presenter.ChangeMobileView;
import session.UserSession;

/**
 * 更换绑定的手机号：新手机号+短信验证码，标题栏“提交”
 */
@LayoutId(R.layout.act_change_mobile)
public class ChangeMobileActivity extends BaseActivity<ChangeMobilePresenter> implements ChangeMobileView {

    public EditText mMobile;
    public ImageView mClear;
    public EditText mCode;
    public TextView mGetCode;

    public CodeCountDown countDown;

    @Override
    public ChangeMobilePresenter createPresenter() {
        return new ChangeMobilePresenter(this);
    }

    @Override
    public void initView() {
        initTitleBar(getString(R.string.change_mobile_title));
        titleBarRightTv.setText(R.string.change_mobile_submit);
        titleBarRightTv.setVisibility(View.VISIBLE);
        // The countdown needs the get-code view, so initView must run before onCodeSent or
        // onDestroy uses it.
        countDown = new CodeCountDown(mGetCode);
    }

    @Override
    public void initData() {
    }

    /**
     * Handles the clear icon, the get-code button and the title bar's submit. The number is read
     * and trimmed once, up front, for all three cases.
     */
    public void onClick(View view) {
        String mobile = mMobile.getText().toString().trim();
        switch (view.getId()) {
            case R.id.clear:
                mMobile.setText("");
                break;
            case R.id.get_code:
                // Because of the trim, a number made only of spaces counts as empty and sends
                // nothing.
                if (mobile.isEmpty()) {
                    showToastById(R.string.account_phone_empty);
                } else {
                    getPresenter().sendCode(mobile);
                }
                break;
            // Submit checks the number first and then the code, and reports only the first one
            // that is missing.
            case R.id.title_bar_right_tv:
                String code = mCode.getText().toString().trim();
                if (mobile.isEmpty()) {
                    showToastById(R.string.account_phone_empty);
                } else if (code.isEmpty()) {
                    showToastById(R.string.account_code_empty);
                } else {
                    getPresenter().changeMobile(mobile, code);
                }
                break;
        }
    }

    @Override
    public void onCodeSent() {
        showToastById(R.string.account_code_sent);
        countDown.start();
    }

    @Override
    public void onMobileChanged(String mobile) {
        // The session's user is changed and saved again, so its stored mobile matches the new one
        // without reloading the profile.
        UserInfoBean user = UserSession.getUserInfo();
        user.setMobile(mobile);
        UserSession.saveUserInfo(user);
        // The event is posted after saving, so receivers that read UserSession see the new number.
        EventBusUtil.post(new MobileUpdateEvent());
        showToastById(R.string.change_mobile_success);
        finish();
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    public void onDestroy() {
        // Stops any pending ticks before the activity and its button go away.
        countDown.cancel();
        super.onDestroy();
    }
}
