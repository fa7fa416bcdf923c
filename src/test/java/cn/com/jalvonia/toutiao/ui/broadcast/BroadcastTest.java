/*
 * Drives BroadcastFragment inside a bare FragmentActivity against the fake server behind
 * ServerRule. It checks the column's banner, tag tabs, date grouping, tag filtering, per-row
 * actions and paging. Each test first calls openColumn, which attaches the fragment for column
 * "61" and waits with Screens.settle, so later assertions read views and adapter state already
 * filled from the server's seeded data. After actions, the server's tables are read directly to
 * confirm what was written.
 */
package cn.com.jalvonia.toutiao.ui.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.bean.NewsListNewBean;
import cn.com.jalvonia.toutiao.ui.main.NewsDetailActivity;
import cn.com.jalvonia.toutiao.ui.mine.LoginActivity;
import cn.com.jalvonia.toutiao.widget.ExpandableTextView;
import cn.com.jalvonia.toutiao.widget.flowlayout.TagFlowLayout;
import testing.Screens;
import testing.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class BroadcastTest {

    /**
     * JUnit builds a fresh test object for each test method, so each test gets its own ServerRule
     * instance.
     */
    @Rule
    public ServerRule server = new ServerRule();

    private FragmentActivity host;
    private BroadcastFragment column;

    /**
     * commitNow attaches the fragment synchronously, so its view exists before settle waits for
     * the first loads to finish.
     */
    private void openColumn() throws InterruptedException {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        column = BroadcastFragment.newInstance("61");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, column).commitNow();
        Screens.settle();
    }

    /**
     * Reads the title text of the tab row at this position in the tag RecyclerView.
     */
    private String tab(int position) {
        return ((TextView) Screens.row(column.mTabs, position).findViewById(R.id.item_title)).getText().toString();
    }

    @Test
    public void columnShowsBannerTabsAndItemsGroupedByDate() throws InterruptedException {
        openColumn();

        assertEquals(View.VISIBLE, column.mBanner.getVisibility());
        assertEquals("联播头条", column.slideBean.getTitle());
        assertEquals("全部", tab(0));
        // The first tab, 全部, must start selected.
        assertTrue(Screens.row(column.mTabs, 0).findViewById(R.id.item_title).isSelected());
        assertEquals(5, column.tabAdapter.getItemCount());
        // the banner row is not a list row; twelve items over three days, a date over each day's first
        assertEquals(12, column.listAdapter.getItemCount());
        StringBuilder dates = new StringBuilder();
        // Builds one character per item, D for items that show a date header and . for the rest,
        // so the grouping is compared at once: three days of four items each.
        for (NewsListNewBean item : column.dataList) dates.append(item.isShowDate() ? 'D' : '.');
        assertEquals("D...D...D...", dates.toString());
        // Position 4 is the first item of the second day, so its date and separator are visible;
        // position 5, in the same day, hides its date.
        View fifth = Screens.row(column.mPullRefreshView, 4);
        assertEquals(View.VISIBLE, fifth.findViewById(R.id.item_datetime).getVisibility());
        assertEquals(View.VISIBLE, fifth.findViewById(R.id.item_seperator).getVisibility());
        assertEquals(View.GONE, Screens.row(column.mPullRefreshView, 5).findViewById(R.id.item_datetime).getVisibility());
        assertTrue(((TextView) Screens.row(column.mPullRefreshView, 0).findViewById(R.id.item_title)).getText().toString().contains("【全市重点项目集中开工】今天上午"));

        // Tapping a tab reloads the list filtered by that tag and moves the selection to it, going
        // from 12 items to the 6 tagged 时政.
        Screens.click(Screens.row(column.mTabs, 1));
        assertEquals("时政", tab(1));
        assertTrue(Screens.row(column.mTabs, 1).findViewById(R.id.item_title).isSelected());
        assertFalse(Screens.row(column.mTabs, 0).findViewById(R.id.item_title).isSelected());
        assertEquals(6, column.listAdapter.getItemCount());
        for (NewsListNewBean item : column.dataList) assertTrue(item.getTag().contains("时政"));

        // a tag with no broadcasts empties the list
        Screens.click(Screens.row(column.mTabs, 4));
        assertEquals(0, column.listAdapter.getItemCount());
        assertEquals(View.VISIBLE, host.findViewById(R.id.mPullEmptyLayout).getVisibility());
    }

    @Test
    public void itemExpandsCollectsAfterLoginAndOpensDetailAndTag() throws InterruptedException {
        openColumn();
        // Row 0's title starts collapsed to three lines; a tap expands it to Integer.MAX_VALUE
        // lines and switches it to the selected text color.
        View first = Screens.row(column.mPullRefreshView, 0);
        ExpandableTextView text = first.findViewById(R.id.item_title);
        assertEquals(3, text.getMaxLines());
        Screens.click(text);
        assertEquals(Integer.MAX_VALUE, text.getMaxLines());
        assertEquals(host.getColor(R.color.expandable_selected_txt_color), text.getCurrentTextColor());

        // While logged out, the first collect tap only starts LoginActivity. Screens.login then
        // gives user 1 a session, so the second tap reaches the server.
        Screens.click(first.findViewById(R.id.item_collect));
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        Screens.login(server, "1");
        Screens.click(first.findViewById(R.id.item_collect));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // The selected state is read from a fresh lookup of row 0, and news_collects must hold
        // item 1401 as its first entry.
        assertTrue(Screens.row(column.mPullRefreshView, 0).findViewById(R.id.item_collect).isSelected());
        assertEquals("1401", server.server().table("news_collects").get(0).getAsJsonObject().get("id").getAsString());

        // the third item carries 解读: its interpret link opens the detail
        View third = Screens.row(column.mPullRefreshView, 2);
        assertEquals(View.VISIBLE, third.findViewById(R.id.item_interpret).getVisibility());
        Screens.click(third.findViewById(R.id.item_interpret));
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1403", detail.getStringExtra("NEWS_ID"));

        // Child 1 of the tag flow is the 解读 tag; tapping it starts TagAggregationActivity with
        // that tag in the TAG extra.
        TagFlowLayout tags = third.findViewById(R.id.item_tag_flow);
        Screens.click(tags.getChildAt(1));
        Intent tagPage = shadowOf(host).getNextStartedActivity();
        assertEquals(TagAggregationActivity.class.getName(), tagPage.getComponent().getClassName());
        assertEquals("解读", tagPage.getStringExtra("TAG"));
    }

    @Test
    public void loadMorePastTheLastPageEndsPagingWithoutARefresh() throws InterruptedException {
        openColumn();
        // pageSize is changed after the first load, so only later requests use it. The 时政 reload
        // then returns exactly 6 rows, one full page, and the following pull-up finds nothing
        // more.
        column.pageSize = 6;
        Screens.click(Screens.row(column.mTabs, 1));   // 时政: six broadcasts, one full page
        // The load-more must keep the six rows and show the no-more-data text once, rather than
        // refresh the list.
        Screens.pullUp(column.mPullRefreshView);
        assertEquals(6, column.listAdapter.getItemCount());
        assertEquals(1, Screens.shownContaining(column.rootView, "没有更多数据了").size());
    }
}
