/*
 * Toggles fake bold on a TextView's paint, then invalidates the view, since changing the paint
 * alone does not trigger a redraw.
 */
package text;

import android.widget.TextView;

/**
 * 文字样式
 */
public class TextStyleUtil {

    /**
     * 加粗（中文字体用伪粗体）
     */
    public static void setBold(TextView textView, boolean bold) {
        textView.getPaint().setFakeBoldText(bold);
        textView.invalidate();
    }
}
