/*
 * Records an event by writing its name, its properties and an optional " now" suffix to the debug
 * log; nothing else happens.
 */
package analytics;

import android.util.ArrayMap;
import android.util.Log;

/**
 * 行为统计：事件名与属性（用户、性别、IP、目标 id 等），写日志
 */
public class Analytics {

    /**
     * @param immediately 是否立即上报
     */
    public static void track(String event, ArrayMap<String, String> props, boolean immediately) {
        Log.d("Analytics", event + " " + props + (immediately ? " now" : ""));
    }
}
