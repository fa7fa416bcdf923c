package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.bean.UserInfoBean;
import network.ApiClient;
import session.UserSession;

/**
 * Opening screens as the app does, logging a seeded user in, finding what they show and pulling lists on.
 */
public class Screens {

    /** Lets requests finish and lists lay out. */
    public static void settle() throws InterruptedException {
        ServerRule.idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ServerRule.idle();
    }

    /** Waits (as Glide's loads need real time) until done holds. */
    public static boolean waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }

    /** The device's shared storage, one folder for every test, as FileProvider keeps the first root it finds. */
    public static void sharedStorage() {
        Path storage = Paths.get(System.getProperty("java.io.tmpdir"), "robolectric-storage");
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
    }

    /** Starts the activity the caller asked for with the intent it built. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A open(Activity caller) throws InterruptedException {
        Intent intent = shadowOf(caller).getNextStartedActivity();
        Class<A> type;
        try {
            type = (Class<A>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Logs in as the seed user with this id, as a successful login leaves the session. */
    public static void login(ServerRule server, String uid) {
        JsonObject user = server.server().find("users", "id", uid);
        UserSession.login(server.server().issueToken(uid), ApiClient.GSON.fromJson(user, UserInfoBean.class));
    }

    public static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Shown views whose text is exactly this. */
    public static ArrayList<View> shown(Activity activity, String text) {
        ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        views.removeIf(v -> !v.isShown() || !((TextView) v).getText().toString().equals(text));
        return views;
    }

    /** The shown views under root whose text contains text. */
    public static ArrayList<View> shownContaining(View root, String text) {
        ArrayList<View> views = new ArrayList<>();
        root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        views.removeIf(v -> !v.isShown());
        return views;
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

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void click(View view) throws InterruptedException {
        view.performClick();
        settle();
    }

    /** Types into the open input dialog and submits it. */
    public static void submitInput(String text) throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_input_text)).setText(text);
        click(dialog.findViewById(R.id.dialog_input_submit));
    }

    /** Confirms the open confirm dialog. */
    public static void confirm() throws InterruptedException {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_permission_confirm));
    }

    /** The view of a list row, laid out. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Scrolls the list to its end and pulls it up past the footer, as a finger does to load more. */
    public static void pullUp(RecyclerView list) throws InterruptedException {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View refresh = (View) list.getParent();
        float x = refresh.getWidth() / 2f;
        float y = refresh.getHeight() - 20;
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - 400, 0));
        settle();
    }
}
