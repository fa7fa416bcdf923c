/*
 * A bottom sheet for one circle post that copies its text or cancels. setCircleData must be called
 * before the copy item is tapped, because the click reads the stored post. show then places the
 * window at full width along the bottom.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.bean.CircleListBean;
import toast.ToastUtil;

/**
 * 圈子动态的“更多”菜单：复制文字、取消
 */
public class CircleMoreDialog extends Dialog {

    private CircleListBean circle;

    public CircleMoreDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_circle_more);
        findViewById(R.id.circle_more_copy).setOnClickListener(v -> {
            // Closes first, then copies and shows a toast through the activity captured by the
            // constructor.
            dismiss();
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // Null content is copied as an empty string. The clip label is fixed.
            clipboard.setPrimaryClip(ClipData.newPlainText("circle", circle.getContent() == null ? "" : circle.getContent()));
            ToastUtil.show(activity.getString(R.string.circle_copied));
        });
        findViewById(R.id.circle_more_cancel).setOnClickListener(v -> dismiss());
    }

    public void setCircleData(CircleListBean circle) {
        this.circle = circle;
    }

    @Override
    public void show() {
        super.show();
        // Gravity and width are applied after super.show, each time the dialog is shown.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
