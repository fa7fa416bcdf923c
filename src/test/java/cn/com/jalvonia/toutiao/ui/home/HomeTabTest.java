/*
 * Runs MainActivity against the fake server. It checks the home fragment's column tabs, the
 * channel editor that changes them, and the top bar's task and sign-in entry. tabs reads the
 * pager's titles, and pages reads the column id of the page shown under each tab, so both the
 * titles and the fragments behind them are compared.
 */
package cn.com.jalvonia.toutiao.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.viewpager.widget.PagerAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.ui.integral.SignInActivity;
import cn.com.jalvonia.toutiao.ui.main.MainActivity;
import testing.Screens;
import testing.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Collects the titles from the pager adapter in order, as strings.
     */
    private static List<String> tabs(GovernAffairsFragment home) {
        PagerAdapter adapter = home.mViewPager.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) titles.add(String.valueOf(adapter.getPageTitle(i)));
        return titles;
    }

    /** The column of the page shown under each tab in turn. */
    private static List<String> pages(GovernAffairsFragment home) {
        List<String> columns = new ArrayList<>();
        for (int i = 0; i < home.mViewPager.getAdapter().getCount(); i++) {
            // Each tab is selected without smooth scrolling, and the looper is idled so the pager
            // has made that page current before the fragments are scanned.
            home.mViewPager.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment page : home.getChildFragmentManager().getFragments()) {
                // Only an attached fragment with a true user-visible hint counts, and its COL_ID
                // argument is recorded for that tab.
                if (!page.isDetached() && page.getUserVisibleHint()) columns.add(page.getArguments().getString("COL_ID"));
            }
        }
        return columns;
    }

    @Test
    public void columnsComeFromTheServerAndChannelEditingChangesThem() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.settle();
        GovernAffairsFragment home = (GovernAffairsFragment) main.fragments.get(0);
        assertEquals("[要闻, 快讯, 区县, 民生, 文旅, 教育]", tabs(home).toString());
        // The pager starts on tab 1, 快讯, not tab 0.
        assertEquals(1, home.mViewPager.getCurrentItem());

        Screens.click(home.getView().findViewById(R.id.columns));
        // Screens.open returns the ChannelManageActivity started by the columns button.
        ChannelManageActivity channels = Screens.open(main);
        assertEquals(6, channels.myAdapter.getItemCount());
        Screens.click(channels.mChannelEditTv);
        assertEquals("完成", channels.mChannelEditTv.getText().toString());
        Screens.click(Screens.row(channels.areaChannelRv, 0));    // + 玄武
        Screens.click(Screens.row(channels.myChannelRv, 3));     // - 民生
        Screens.click(Screens.row(channels.myChannelRv, 0));     // 要闻 is fixed: stays
        // Tapping 完成 leaves edit mode and updates the home tabs at once: 民生 is gone, 玄武 is added
        // at the end and 要闻 stays first.
        Screens.click(channels.mChannelEditTv);
        assertEquals("编辑", channels.mChannelEditTv.getText().toString());
        assertEquals("[要闻, 快讯, 区县, 文旅, 教育, 玄武]", tabs(home).toString());
        // The page column ids follow the new order, so 201 belongs to the added 玄武 channel.
        assertEquals("[60, 61, 62, 71, 72, 201]", pages(home).toString());

        // the next load from the server keeps the user's channels
        home.getPresenter().loadData();
        Screens.settle();
        assertEquals("[要闻, 快讯, 区县, 文旅, 教育, 玄武]", tabs(home).toString());
    }

    @Test
    public void topBarShowsTheTaskUntilSignedAndOpensSignIn() throws InterruptedException {
        // Logs in as user 1 before MainActivity starts, so the top bar can show the task entry and
        // the unread dot.
        Screens.login(server, "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.settle();
        GovernAffairsFragment home = (GovernAffairsFragment) main.fragments.get(0);
        assertEquals(View.VISIBLE, home.mTask.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.red_dot).getVisibility());   // two unread messages
        // Tapping the logo animation view starts SignInActivity.
        Screens.click(home.mLogoLottie);
        assertEquals(SignInActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
