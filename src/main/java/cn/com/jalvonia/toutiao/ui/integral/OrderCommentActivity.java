/*
 * Lets the user write a comment on one order, with optional pictures, and submit it through
 * OrderCommentPresenter. The order id comes from the launching Intent. Text edits, picture-grid
 * changes and picture results all call checkSubmittable, which enables the submit button and also
 * decides whether leaving asks for confirmation. After the comment is accepted, onSuccess sends a
 * second task-completion request for the same order, and onComplete closes the screen.
 */
package cn.com.jalvonia.toutiao.ui.integral;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.widget.picture.PictureSelectorGvReportMateral;

import com.google.gson.JsonElement;
import com.yang.base.base.BaseActivity;

import presenter.OrderCommentPresenter;
import presenter.OrderCommentView;

import session.UserSession;

import toast.ToastUtil;

import dialog.PermissionDialog;

import annotation.LayoutId;

import codec.Base64Util;

import util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

@LayoutId(R.layout.act_order_comment)
public class OrderCommentActivity extends BaseActivity<OrderCommentPresenter> implements OrderCommentView {

    @BindView(R.id.content)
    public EditText mContent;
    @BindView(R.id.submit)
    public TextView mSubmit;
    @BindView(R.id.act_release_graphic_img_gv)
    public PictureSelectorGvReportMateral mImgGv;
    /**
     * Read once in initView from the "ORDER_ID" extra and used by both the comment request and the
     * task-completion request.
     */
    public String orderId;
    /**
     * Created on first use in showExitDialog and reused after that.
     */
    public PermissionDialog exitDialog;


    @Override
    public OrderCommentPresenter createPresenter() {
        return new OrderCommentPresenter(this);
    }

    @Override
    public void initView() {
        setTitle("");
        Bundle extras = getIntent().getExtras();
        // When checkNotNullOrFinish returns true, the rest of setup is skipped, so no listeners
        // are attached.
        if (checkNotNullOrFinish(extras)) {
            return;
        }
        orderId = extras.getString("ORDER_ID");
        mImgGv.setSelectImg(true);
        // Re-checks the button whenever the picture adapter's data changes, so adding or removing
        // an image updates it without any text edit.
        mImgGv.imageAdapter.registerDataSetObserver(new android.database.DataSetObserver() { @Override public void onChanged() { checkSubmittable(); } });
        mContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkSubmittable();
            }
        });
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.submit, R.id.title_bar_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                submitOrderComment();
                break;
            case R.id.title_bar_back:
                // Any input, whether text or at least one image, makes back ask for confirmation
                // instead of closing at once.
                if (checkSubmittable()) {
                    showExitDialog();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(JsonElement response) {
        // Accepting the comment also reports task type 9 for this order; the screen closes in
        // onComplete, after that second request.
        completeTask(orderId, 9);
    }

    @Override
    public void onFailure(int status, int responseCode) {
        ToastUtil.showSuccess("");
        finish();
    }

    @Override
    public void onError(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void onComplete() {
        ToastUtil.showSuccess("评价成功");
        finish();
    }

    public final void completeTask(String objectId, int objectType) {
        // When no user is logged in, no request is sent.
        if (UserSession.isLogin()) {
            Map<String, Object> map = new HashMap<>();
            map.put("id", objectId);
            map.put("type", objectType);
            getPresenter().completeTask(map);
        }
    }

    public final void submitOrderComment() {
        final String content = mContent.getText().toString();
        // Submission needs non-empty text; images alone are rejected with a prompt.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show("请输入评价内容");
            return;
        }
        List<String> imgs = mImgGv.getLocalImg();
        // With images, the request carries a pics JSONArray in an Object-valued map; without them,
        // a String map holds only order_id and content.
        if (StringUtils.isNotEmpty(imgs)) {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < imgs.size(); i++) {
                // Entries that StringUtils.isFilePath rejects are skipped, so pics can be empty
                // even when imgs was not. Line breaks are stripped from Base64Util's output, which
                // is then prefixed as a PNG data URI.
                if (StringUtils.isFilePath(imgs.get(i))) {
                    jsonArray.put("data:image/png;base64," + Base64Util.encode(imgs.get(i)).replace("\n", "").replace("\r", ""));
                }
            }

            Map<String, Object> map = new HashMap<>();
            map.put("order_id", orderId);
            map.put("content", content);
            map.put("pics", jsonArray);
            getPresenter().commentOrder(map);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("order_id", orderId);
            map.put("content", content);
            getPresenter().commentOrder(map);
        }
    }

    public final boolean checkSubmittable() {
        // The result is true when at least one image is selected or the trimmed text is non-empty;
        // for example, only spaces and no images give false and a disabled button.
        int imgCount = mImgGv.getImgCount();
        int textLength = 0;
        if (imgCount > 0) {
            textLength = 1;
        } else {
            textLength = TextUtils.isEmpty(mContent.getText().toString().trim()) ? 0 : 1;
        }
        boolean canPublish = textLength > 0;
        // Besides returning the flag, this enables or disables submit, so every caller also
        // refreshes the button.
        mSubmit.setEnabled(canPublish);
        return canPublish;
    }

    public final void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = new PermissionDialog(context, "\u786e\u8ba4\u8981\u9000\u51fa\u5417\uff1f");
            exitDialog.setType(PermissionDialog.TYPE_PLAIN);
            exitDialog.setTitle("");
            exitDialog.setButtons("", "");
            exitDialog.setListener(new PermissionDialog.PermissionDialogListener() {
                @Override
                public void onConfirm() {
                    finish();
                }

                @Override
                public void onCancel() {

                }
            });
        }
        // Confirm finishes the activity; cancel does nothing here.
        exitDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picture grid handles the selection result first; the grid is then made visible and
        // the button is re-checked against the new image count.
        this.mImgGv.onActivityResult(requestCode, resultCode, data);
        this.mImgGv.setVisibility(View.VISIBLE);
        checkSubmittable();
    }
}
