/*
 * A bottom sheet that lists the given strings, one inflated row each, plus a cancel button. A tap
 * closes the dialog and reports the row's index in the array, so callers map the index back to
 * their own items. An empty array shows only the cancel button.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalvonia.toutiao.R;

/**
 * 底部选项列表对话框，点一项回调它的序号
 */
public class SelectDialog extends Dialog {
    private OnItemSelectedListener onItemSelectedListener;

    public SelectDialog(Context context, String[] items) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_select);
        LinearLayout list = findViewById(R.id.dialog_select_items);
        for (int i = 0; i < items.length; i++) {
            // Copied into a final local so each click lambda captures its own index, not the loop
            // variable.
            final int index = i;
            // Inflated with the list as parent but not attached, so the row keeps its layout
            // params until addView attaches it.
            TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.item_dialog_select, list, false);
            item.setText(items[i]);
            item.setOnClickListener(v -> {
                dismiss();
                // The listener is read at click time, so it can be set after construction.
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(index);
                }
            });
            list.addView(item);
        }
        findViewById(R.id.dialog_select_cancel).setOnClickListener(v -> dismiss());
        // Placed once at full width along the bottom, here in the constructor.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }
}
