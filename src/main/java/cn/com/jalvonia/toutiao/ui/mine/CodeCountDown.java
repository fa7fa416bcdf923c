/*
 * Counts down 60 seconds in 1-second ticks on a get-code button. While counting it disables the
 * button and shows the seconds left, and at the end it enables the button again with its normal
 * label.
 */
package cn.com.jalvonia.toutiao.ui.mine;

import android.os.CountDownTimer;
import android.widget.TextView;

import cn.com.jalvonia.toutiao.R;

/**
 * 获取验证码按钮的 60 秒倒计时：倒计时中不可点击，结束后恢复“获取验证码”
 */
public class CodeCountDown extends CountDownTimer {

    public TextView button;

    public CodeCountDown(TextView button) {
        super(60000, 1000);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Rounds up. With 59,400 ms left, (59400 + 999) / 1000 = 60, so the first tick shows 60
        // instead of 59.
        button.setText(button.getContext().getString(R.string.account_code_countdown, (millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText(R.string.account_get_code);
    }
}
