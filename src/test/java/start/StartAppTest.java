/*
 * Starts the app from the manifest's launcher intent, with the rule's news server running, and
 * prints the texts the first screens show. The first start accepts the agreement, waits for the
 * guide, goes to its last page and opens main. A second launch with the same intent goes through
 * welcome to main with the splash shown, checks that tapping the splash opens its article, and
 * waits for the splash to close. texts and collect walk a view tree depth first and keep the
 * visible non-empty texts.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.ui.main.GuideActivity;
import cn.com.jalvonia.toutiao.ui.main.MainActivity;
import cn.com.jalvonia.toutiao.ui.main.NewsDetailActivity;
import cn.com.jalvonia.toutiao.ui.main.WelcomeActivity;
import testing.Screens;
import testing.ServerRule;

/**
 * The app started as a phone starts it: the manifest's launcher entry, with the news server running.
 * Prints what the first screens show: the first start (agreement, guide, main) and a later one
 * (welcome, splash, main with its tabs).
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void launcherOpensWelcomeThenMain() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // the manifest's install-time permissions, granted as a phone grants them
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE);
        // The launcher entry in the manifest has to resolve to the welcome screen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());

        // first start: the agreement, then the guide after a second, then main
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        // On the first start the agreement dialog is the latest dialog and is showing.
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        print("首次启动：" + texts(welcome.getWindow().getDecorView()), "协议：" + texts(agreement.getWindow().getDecorView()));
        Screens.click(agreement.findViewById(R.id.dialog_agreement_positive));
        // After the agreement is accepted, a second of main-looper time passes before the guide
        // opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        GuideActivity guide = Screens.open(welcome);
        // Jumps to the last guide page and runs the pending work, so the printed texts and the
        // button belong to that page.
        guide.act_guide_vp.setCurrentItem(guide.pageCount - 1);
        shadowOf(Looper.getMainLooper()).idle();
        print("引导：第 " + guide.pageCount + " 页 " + texts(guide.act_guide_vp.getRootView()));
        Screens.click(guide.act_guide_btn);
        MainActivity main = Screens.open(guide);
        printMain(main);

        // a later start: welcome, the server's splash, then main
        welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        Screens.settle();
        main = Screens.open(welcome);
        // On the second start main shows the splash image.
        assertEquals(View.VISIBLE, main.mAd.getVisibility());
        print("再次启动：" + texts(welcome.getWindow().getDecorView()), "启动页：" + texts(main.mAdWrapper) + "（文章 " + main.articleId + "）");
        Screens.click(main.mAd);
        // Tapping the splash opens the news detail screen for article 1001.
        Intent ad = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("1001", ad.getStringExtra("NEWS_ID"));
        // Four seconds later the splash has closed by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.GONE, main.mAdWrapper.getVisibility());
        printMain(main);
    }

    private static void printMain(MainActivity main) {
        // Prints the tab bar, reached from the root view, and the view of the fragment on the
        // current page.
        View page = main.fragments.get(main.mPager.getCurrentItem()).getView();
        print("主页标签：" + texts(main.mTabGovernAffairs.getRootView().findViewById(R.id.tab_mine_wrapper).getParent()), "当前页：" + texts(page));
    }

    private static void print(String... lines) {
        for (String line : lines) System.out.println(line);
    }

    /** The shown texts under a view, in order. */
    private static String texts(Object view) {
        List<String> out = new ArrayList<>();
        collect((View) view, out);
        return String.join(" | ", out.subList(0, Math.min(out.size(), 30)));
    }

    private static void collect(View view, List<String> out) {
        // A view that is not shown or has no visible area on screen is skipped together with its
        // whole subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        // Empty texts are left out, and children are visited in order, so texts come in layout
        // order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
