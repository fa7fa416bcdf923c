/*
 * Lets the user edit one text value and hands it back to the caller as an activity result. A
 * caller builds the launch extras with createArguments, and initView reads them back to fill the
 * field and pick the title. The Done button in the title bar checks the trimmed input before
 * finishWithResult returns it under RESULT_TEXT with RESULT_OK. Only the types "realname" and
 * "company" get a title and can be saved.
 */
package cn.com.jalvonia.toutiao.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.jalvonia.toutiao.R;

import com.yang.base.base.BaseActivity;

import contract.UpdateInfoPresenter;
import contract.UpdateInfoView;

import annotation.LayoutId;

import util.StringUtils;

@LayoutId(R.layout.act_update_info)
public class UpdateInfoActivity extends BaseActivity<UpdateInfoPresenter> implements UpdateInfoView {

    /**
     * The keys TEXT and TYPE must match the ones read in initView; either value may be null, which
     * leaves the field empty or the title unset.
     */
    public static Bundle createArguments(String text, String type) {
        Bundle args = new Bundle();
        args.putString("TEXT", text);
        args.putString("TYPE", type);
        return args;
    }

    @BindView(R.id.edt)
    public EditText mEdt;
    @BindView(R.id.clear)
    public ImageView mClear;
    public String initialText;      // 保存原始内容
    public String editType;       // 编辑类型 "realname" / "company"
    public boolean edited=false;


    @Override
    public void initData() {

    }

    @Override
    public UpdateInfoPresenter createPresenter() {
        return new UpdateInfoPresenter(this);
    }

    @Override
    public void showMessage(String msg) {
        showMessageToast(msg);
    }

    /**
     * Returns the trimmed text, so leading or trailing spaces typed by the user never reach the
     * caller.
     */
    public final void finishWithResult() {
        String newText = mEdt.getText().toString().trim();  // 获取输入的内容
        Intent resultIntent = new Intent();
        resultIntent.putExtra("RESULT_TEXT", newText);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void initView() {

        // Both values are null when the activity is started without extras.
        initialText = getIntent().getExtras() != null ? getIntent().getExtras().getString("TEXT") : null;
        editType = getIntent().getExtras() != null ? getIntent().getExtras().getString("TYPE") : null;

        // The title is first set with null and then replaced only for a known type, so any other
        // TYPE keeps the title from this call.
        initTitleBar(null);
        // 根据 TYPE 设置标题
        if (editType != null) {
            switch (editType) {
                case "realname":
                    initTitleBar(getString(R.string.personal_info_real_name));
                    break;
                case "company":
                    initTitleBar(getString(R.string.personal_info_current_work_unit));
                    break;
            }
        }
        titleBarRightTv.setText("完成");
        titleBarRightTv.setVisibility(View.VISIBLE);

        if (initialText != null) {
            mEdt.setText(initialText);
            // Puts the cursor after the existing text so typing appends rather than inserting at
            // the start.
            mEdt.setSelection(initialText.length());
        }

        mEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int charCount = s.length();
                // The clear icon is shown only while the field holds at least one character;
                // emptying the field fires this and hides the icon again.
                mClear.setVisibility(charCount > 0 ? View.VISIBLE : View.GONE);
            }
        });

    }

    @OnClick({R.id.clear, R.id.title_bar_right_tv})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.clear) {
            // Setting empty text triggers afterTextChanged above, which hides the clear icon.
            mEdt.setText("");
        } else if (id == R.id.title_bar_right_tv) {
            // 获取输入的文本
            String inputText = mEdt.getText().toString().trim();

            // 检查文本是否为空
            if (StringUtils.isEmpty(inputText)) {
                // The input is trimmed before this check, so a field holding only spaces is
                // rejected here too.
                showToast("内容不能为空"); // 显示提示
                return;
            }

            // 检查输入内容是否和原始内容相同
            if (initialText != null && initialText.equals(inputText)) {
                // 如果是真实姓名，显示“新的真实姓名不能和之前相同”
                if (editType != null && "realname".equals(editType)) {
                    // initialText is compared as received, without trimming, against the trimmed
                    // input; for example, initial "Li" and typed " Li " count as unchanged and are
                    // rejected.
                    showToast("新的真实姓名不能和之前相同");
                } else if (editType != null && "company".equals(editType)) {
                    showToast("新的单位不能和之前相同");
                } else {
                    showToast("请修改后再保存");
                }
                // Any unchanged value stops here without finishing; only the message differs by
                // editType.
                return;
            }

            // Only the two known types finish with a result; with any other editType, or a null
            // one, a valid and changed entry leaves the screen open with no message.
            if (editType != null) {
                switch (editType) {
                    case "realname":
                        finishWithResult();
                        break;
                    case "company":
                        finishWithResult();
                        break;
                }
            }

        }
    }


}
