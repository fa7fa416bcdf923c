/*
 * Returns a context whose font scale is pinned to 1, so sp text ignores the system font size
 * setting; a context that is already unscaled comes back unchanged.
 */
package wrapper;

import android.content.Context;
import android.content.res.Configuration;

/**
 * 包装 Context：字体大小不跟随系统
 */
public class ContextWrapperUtils {

    public static Context wrap(Context context) {
        // Working on a copy leaves the original context's configuration untouched.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        if (configuration.fontScale == 1) {
            return context;
        }
        configuration.fontScale = 1;
        return context.createConfigurationContext(configuration);
    }
}
