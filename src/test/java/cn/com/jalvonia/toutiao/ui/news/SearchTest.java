/*
 * Drives SearchActivity against a ServerRule. Search runs by tapping a hot word or by typing a key
 * and tapping confirm. Each search is kept in a history that is stored in SharedPrefs under
 * "search_history" and shown in its own flow layout. The tests also cover a blank key, a pull-up
 * past the last page, and clearing the results by typing only spaces.
 */
package cn.com.jalvonia.toutiao.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.ui.home.SearchActivity;
import testing.Screens;
import testing.ServerRule;
import utils.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * settle runs after the build so the hot words are in place before any test reads them.
     */
    private SearchActivity open() throws InterruptedException {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        Screens.settle();
        return activity;
    }

    private static void search(SearchActivity activity, String key) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.search_edit_et)).setText(key);
        Screens.click(activity.findViewById(R.id.search_confirm_tv));
    }

    @Test
    public void searchesByHotWordAndKeyKeepingHistory() throws InterruptedException {
        SearchActivity activity = open();
        // The server supplies four hot words, one child view each.
        assertEquals(4, activity.mHotFlowlayout.getChildCount());

        Screens.click(Screens.shown(activity, "地铁").get(0));
        assertEquals(3, activity.searchAdapter.getItemCount());
        assertEquals(1, Screens.shown(activity, "地铁站周边慢行系统完成改造").size());

        search(activity, "马拉松");
        assertEquals(2, activity.searchAdapter.getItemCount());
        // The newest search comes first: "马拉松" was searched after "地铁", so it heads the list.
        assertEquals(Arrays.asList("马拉松", "地铁"), SharedPrefs.getList(activity, "search_history", String.class));
        assertEquals(2, activity.mHistoryFlowlayout.getChildCount());

        Screens.click(activity.findViewById(R.id.search_history_delete_tv));
        // Clearing history asks for confirmation. Only after Screens.confirm are the stored list
        // emptied and the history section hidden.
        Screens.confirm();
        assertTrue(SharedPrefs.getList(activity, "search_history", String.class).isEmpty());
        assertEquals(View.GONE, activity.mHistoryLayout.getVisibility());
    }

    @Test
    public void aBlankKeyShowsTheServersMessage() throws InterruptedException {
        SearchActivity activity = open();
        // A key made only of spaces produces a toast instead of results.
        search(activity, "  ");
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadMorePastTheLastPageKeepsTheResultsAndSpacesClearThem() throws InterruptedException {
        SearchActivity activity = open();
        // Shrinking the page size to 3 makes the three "地铁" results exactly one full page. The
        // pull-up therefore asks for a second page that comes back empty: the count stays at 3 and
        // the footer shows the no-more-data text.
        activity.pageSize = 3;
        search(activity, "地铁");   // three results, one full page
        Screens.pullUp(activity.mSearchRv);
        assertEquals(3, activity.searchAdapter.getItemCount());
        assertEquals(1, Screens.shownContaining(activity.mRefreshLayout, "没有更多数据了").size());

        ((EditText) activity.findViewById(R.id.search_edit_et)).setText("  ");
        Screens.settle();
        assertEquals(0, Screens.shown(activity, "地铁站周边慢行系统完成改造").size());
    }
}
