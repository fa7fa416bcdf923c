package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import cn.com.jalvonia.toutiao.bean.UserInfoBean;
import network.ApiClient;
import server.NewsServer;
import session.UserSession;

/**
 * Helpers for screen tests: log a seeded user in, let requests and layout finish, find shown texts.
 */
public class Screens {

    /** Logs in the seeded user with that id, as the login screen would. */
    public static void login(ServerRule server, String id) {
        NewsServer news = server.server();
        UserSession.login(news.issueToken(id), ApiClient.GSON.fromJson(news.find("users", "id", id), UserInfoBean.class));
    }

    /** Lets the requests finish and the views lay out. */
    public static void settle() throws InterruptedException {
        ServerRule.idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ServerRule.idle();
    }

    /** The shown views whose text contains text. */
    public static ArrayList<View> shown(View root, String text) {
        ArrayList<View> views = new ArrayList<>();
        root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        views.removeIf(v -> !v.isShown());
        return views;
    }

    public static ArrayList<View> shown(Activity activity, String text) {
        return shown(activity.getWindow().getDecorView(), text);
    }

    /** The text of the first TextView inside view (a footer, a row). */
    public static String firstText(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) return text;
            }
        }
        return null;
    }
}
