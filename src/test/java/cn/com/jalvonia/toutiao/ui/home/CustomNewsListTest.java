/*
 * Checks the tag menu of CustomNewsListFragment, built for column "60" with 民生 and 经济 as its menu
 * tags and attached to a bare activity. The list is compared after paging, after picking a tag and
 * after tapping that tag again.
 */
package cn.com.jalvonia.toutiao.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.bean.NewsListNewBean;
import testing.Screens;
import testing.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class CustomNewsListTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void menuTagsFilterTheColumnAndTapAgainShowsAll() throws InterruptedException {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CustomNewsListFragment list = CustomNewsListFragment.newInstance("60", 1, new ArrayList<>(Arrays.asList("民生", "经济")));
        // commitNow attaches the fragment at once, so settle can wait for its first load.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        Screens.settle();

        assertEquals("经济", ((TextView) Screens.row(list.mMenuContainer, 1).findViewById(R.id.item_title)).getText().toString());
        // The first page has 20 rows; a pull-up adds the remaining 5, for 25.
        assertEquals(20, list.listAdapter.getItemCount());
        Screens.pullUp(list.mPullRefreshView);
        assertEquals(25, list.listAdapter.getItemCount());

        // after a load-more, a tag still reloads from the first page
        Screens.click(Screens.row(list.mMenuContainer, 0));
        assertEquals(10, list.listAdapter.getItemCount());
        for (NewsListNewBean item : list.newsList) assertTrue(item.getTag().contains("民生"));

        // Tapping the selected tag again clears the filter and reloads the first page of 20.
        Screens.click(Screens.row(list.mMenuContainer, 0));
        assertEquals(20, list.listAdapter.getItemCount());
    }
}
