/*
 * Shows a tip screen with close and refresh buttons. Refresh sends a user without a token to
 * LoginActivity and closes this screen; with a token it asks the presenter for user info.
 * onLoginSuccess then saves the info, refreshes the session, returns RESULT_OK and posts a
 * LoginSuccessEvent. For a new user flagged by the IS_NEW_USER extra it also opens NewUserActivity
 * before finishing.
 */
package cn.com.jalvonia.toutiao.ui.mine;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import bus.EventBusUtil;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.bean.UserInfoBean;

import com.yang.base.base.BaseActivity;

import presenter.HarmonyOSTipPresenter;
import presenter.HarmonyOSTipView;

import annotation.LayoutId;

import session.UserSession;

import toast.ToastUtil;

import event.LoginSuccessEvent;

@LayoutId(R.layout.act_harmony_os_tip)
public class HarmonyOSTipActivity extends BaseActivity<HarmonyOSTipPresenter> implements HarmonyOSTipView {

    /**
     * Read from the launching intent in initView; false when the extra is absent.
     */
    public boolean isNewUser;

    @Override
    public void initData() {

    }

    @Override
    public HarmonyOSTipPresenter createPresenter() {
        return new HarmonyOSTipPresenter(this);
    }

    public final void loadUserInfo() {
        getPresenter().fetchUserInfo();
    }
    
    @Override
    public void initView() {
        isNewUser = getIntent().getBooleanExtra("IS_NEW_USER",false);
    }

    @OnClick({R.id.close,R.id.refresh})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.close:
                finish();
                break;
            case R.id.refresh:
                
                if (TextUtils.isEmpty(UserSession.getToken())){
                    openActivity(LoginActivity.class);
                    finish();
                }else {
                    loadUserInfo();
                }
                
                break;
        }
    }

    @Override
    public void onLoginSuccess(UserInfoBean userInfo) {
        userInfo.getUnionid();
        ToastUtil.showSuccess("登录成功");
        UserSession.saveUserInfo(userInfo);
        UserSession.refresh();
        setResult(Activity.RESULT_OK);
        EventBusUtil.post(new LoginSuccessEvent());
        if (isNewUser){
            openActivity(NewUserActivity.class);
        }
        // Finishes after NewUserActivity has been opened, so this tip screen does not stay behind
        // it.
        super.finish();
    }

    @Override
    public void showError(String message) {

    }
}
