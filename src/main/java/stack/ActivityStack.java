/*
 * Keeps one shared list of activities in insertion order. add appends, remove drops an entry by
 * equality, and finishFirstActivity takes out the oldest entry and then finishes it.
 */
package stack;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开中的页面，先打开的在前；超出个数时可关掉最早的
 */
public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭并移出最早加入的页面
     */
    public void finishFirstActivity() {
        if (!activities.isEmpty()) {
            // Removing the entry before finishing means a later remove for that page finds nothing
            // to drop.
            activities.remove(0).finish();
        }
    }
}
