/*
 * Logs through android.util.Log; String.valueOf turns a null message into the text "null".
 */
package log;

import android.util.Log;

/**
 * 日志
 */
public class LogUtil {

    public static final String TAG = "toutiao";

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
