/*
 * Robolectric tests of the order list, where user 1 has 25 orders served 20 per page and user 2
 * has none. The helpers open the screen after login and read the SmartRefreshLayout's
 * ClassicsFooter text, which tells whether more pages remain. Removing the first row of the
 * server's tokens table makes later requests fail with 请先登录, which drives the failure cases.
 */
package cn.com.jalvonia.toutiao.ui.integral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testing.Screens.settle;
import static testing.Screens.shown;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.jalvonia.toutiao.R;
import testing.Screens;
import testing.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    private MyOrderActivity open(String user) throws InterruptedException {
        Screens.login(server, user);
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        settle();
        return activity;
    }

    /**
     * Scans only the refresh layout's direct children for the ClassicsFooter and returns the first
     * text inside it; null means no footer child was found.
     */
    private static String footer(MyOrderActivity activity) {
        SmartRefreshLayout layout = activity.findViewById(R.id.mPullRefreshLayout);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof ClassicsFooter) return Screens.firstText(layout.getChildAt(i));
        }
        return null;
    }

    @Test
    public void pagesOrdersAndRefreshRestarts() throws InterruptedException {
        MyOrderActivity activity = open("1");
        assertEquals(View.GONE, activity.mLoading.getVisibility());
        assertEquals(20, activity.adapter.getItemCount());
        // Orders come newest first: index 1 holds 第24单, so index 0 is the 25th order and index 24
        // on page two is 第1单.
        assertEquals("电影兑换券（第24单）", activity.orderList.get(1).getTitle());
        assertEquals(View.GONE, activity.emptyLayout.getVisibility());

        // onLoadMore fetches page 2 with the remaining 25 - 20 = 5 orders, after which the footer
        // reports no more data; the autoRefresh that follows reloads page 1 only, dropping the
        // count back to 20 and resetting the footer.
        activity.onLoadMore();
        settle();
        assertEquals(25, activity.adapter.getItemCount());
        assertEquals("定制雨伞（第1单）", activity.orderList.get(24).getTitle());
        assertEquals("没有更多数据了", footer(activity));

        ((SmartRefreshLayout) activity.pullRefreshLayout).autoRefresh();
        settle();
        assertEquals(20, activity.adapter.getItemCount());
        assertEquals("上拉加载更多", footer(activity));
    }

    @Test
    public void failedLoadMoreStepsThePageBack() throws InterruptedException {
        MyOrderActivity activity = open("1");
        // With the token gone the page-2 request fails; pageIndex must return to 1 and the 20
        // loaded rows must stay.
        server.server().table("tokens").remove(0);

        activity.onLoadMore();
        settle();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(1, activity.pageIndex);
        assertEquals(20, activity.adapter.getItemCount());
    }

    @Test
    public void failedFirstLoadHidesTheLoader() throws InterruptedException {
        Screens.login(server, "1");
        // The token is removed before the activity is built, so the very first load fails and the
        // loader must still end up GONE.
        server.server().table("tokens").remove(0);
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        settle();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.mLoading.getVisibility());
    }

    @Test
    public void noOrdersShowsTheEmptyView() throws InterruptedException {
        MyOrderActivity activity = open("2");
        assertEquals(0, activity.adapter.getItemCount());
        assertEquals(View.VISIBLE, activity.emptyLayout.getVisibility());
        assertEquals("暂无数据", activity.emptyText.getText().toString());
        // An empty first page also puts the footer into its no-more-data state.
        assertEquals("没有更多数据了", footer(activity));
    }

    @Test
    public void copiesTheCodeAndShowsTheComplaintNumber() throws InterruptedException {
        MyOrderActivity activity = open("1");
        // Tapping the code row copies only the code, without the 核销码： label.
        shown(activity, "核销码：HX100025").get(0).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("HX100025", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());

        // The title bar's right text opens the complaint dialog, whose phone field is read from
        // the latest dialog.
        activity.findViewById(R.id.title_bar_right_tv).performClick();
        settle();
        TextView phone = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_complaint_phone);
        assertEquals("025-88886666", phone.getText().toString());
        assertFalse(shown(activity, "投诉").isEmpty());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
