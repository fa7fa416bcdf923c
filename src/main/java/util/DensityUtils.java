/*
 * Converts with the system display metrics and adds 0.5 to round: at density 2.75, 10 dp gives
 * 27.5 + 0.5 = 28 px.
 */
package util;

import android.content.res.Resources;

/**
 * dp / px / sp 换算
 */
public class DensityUtils {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int px2sp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
