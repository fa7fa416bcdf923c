/*
 * Walks an activity's view tree from the decor view down and sets one typeface, created by family
 * name in normal style, on every TextView it reaches.
 */
package typeface;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 把字体应用到页面的所有文字
 */
public class TypefaceHelper {

    public static void apply(Activity activity, String typefaceName) {
        apply(activity.getWindow().getDecorView(), Typeface.create(typefaceName, Typeface.NORMAL));
    }

    private static void apply(View view, Typeface typeface) {
        // TextView subclasses such as buttons match here too, and views added after the walk keep
        // their old typeface.
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                apply(group.getChildAt(i), typeface);
            }
        }
    }
}
