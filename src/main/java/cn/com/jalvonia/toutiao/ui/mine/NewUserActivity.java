/*
 * Lets a new user enter an invitation code and submit it, or leave with close or skip. The text
 * watcher keeps submit enabled only while the field holds text. A submit click sends the code
 * through the presenter, and onSubmitSuccess shows a success toast and closes the screen. Errors
 * and failures only show a toast and keep the screen open.
 */
package cn.com.jalvonia.toutiao.ui.mine;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.jalvonia.toutiao.R;

import com.yang.base.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import presenter.NewUserPresenter;
import presenter.NewUserView;

import toast.ToastUtil;

import annotation.LayoutId;

/**
 * 功能：新用户登记（填写邀请码）
 */
@LayoutId(R.layout.act_new_user)
public class NewUserActivity extends BaseActivity<NewUserPresenter> implements NewUserView{
    @BindView(R.id.invitation_code)
    public EditText mInvitationCode;
    @BindView(R.id.submit)
    public TextView mSubmit;

    @Override
    public void onError(String error) {
        showToast(error);
    }

    @Override
    public void onSubmitSuccess() {
        ToastUtil.showSuccess("邀请码填写成功，对方获得积分");
        finish();
    }

    @Override
    public void initView() {
        mInvitationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text enables submit, even spaces, and emptying the field disables
                // it again. Before the first edit, the enabled state is whatever the layout sets.
                int length = s.length();
                mSubmit.setEnabled(length > 0);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtil.showError(msg);
    }

    @OnClick({R.id.close, R.id.skip, R.id.submit})
    public void onClick(View source) {
        switch (source.getId()) {
            case R.id.close:
            case R.id.skip:
                // Close and skip both just finish, sending nothing.
                finish();
                break;
            case R.id.submit:
                // The raw text is sent untrimmed under the key "invitation_code".
                String invitationCode = mInvitationCode.getText().toString();
                Map<String, String> params = new HashMap<>();
                params.put("invitation_code", invitationCode);
                getPresenter().submitInvitation(params);
                break;
        }
    }

    @Override
    public NewUserPresenter createPresenter() {
        return new NewUserPresenter(this);
    }
}
