/*
 * Shows a titleless dialog with the points from a sign-in and the current streak. The constructor
 * inflates the layout and finds both text views once, so setData can be called any time after
 * construction.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import cn.com.jalvonia.toutiao.R;

/**
 * 签到成功对话框：本次所得积分与连续签到天数；窗口大小由调用方设置
 */
public class SignSucceedDialog extends Dialog {

    private final TextView scoreView;
    private final TextView dayView;

    public SignSucceedDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sign_succeed);
        scoreView = findViewById(R.id.dialog_sign_score);
        dayView = findViewById(R.id.dialog_sign_day);
        findViewById(R.id.dialog_sign_ok).setOnClickListener(v -> dismiss());
    }

    /**
     * The score is inserted into its resource string as text and the day count as an integer, then
     * both views are updated.
     */
    public void setData(String score, int continuousDay) {
        scoreView.setText(getContext().getString(R.string.sign_succeed_score, score));
        dayView.setText(getContext().getString(R.string.sign_in_continuous_day, continuousDay));
    }
}
