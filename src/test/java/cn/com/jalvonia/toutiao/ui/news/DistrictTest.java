/*
 * Checks the district news screens. DistrictDynamicsActivity opens on the tab given by the POS
 * extra and shows only that district's news. DistrictDynamicsFragment, hosted alone in a bare
 * FragmentActivity, opens NewsListActivity for a tapped district with that district's column id.
 * Both tests call Screens.settle before asserting.
 */
package cn.com.jalvonia.toutiao.ui.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.ui.home.DistrictDynamicsActivity;
import cn.com.jalvonia.toutiao.ui.home.DistrictDynamicsFragment;
import cn.com.jalvonia.toutiao.ui.main.NewsListActivity;
import testing.Screens;
import testing.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class DistrictTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void districtTabsShowEachDistrictsNews() throws InterruptedException {
        DistrictDynamicsActivity activity = Robolectric.buildActivity(DistrictDynamicsActivity.class,
                new Intent().putExtra("POS", 1)).setup().get();
        Screens.settle();

        assertEquals("县区动态", Screens.text(activity, R.id.title_bar_title));
        // POS 1 selects the second tab. A headline from that tab's district is shown once, and a
        // headline from another district is absent.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.mViewPager)).getCurrentItem());
        assertEquals(1, Screens.shown(activity, "进贤县文港毛笔节开幕").size());
        assertEquals(0, Screens.shown(activity, "南昌县新建两所小学").size());
    }

    @Test
    public void districtGridOpensTheDistrictsList() throws InterruptedException {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DistrictDynamicsFragment fragment = DistrictDynamicsFragment.newInstance("62");
        // commitNow attaches the fragment under android.R.id.content at once, so its views exist
        // before settle and the click.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        Screens.settle();

        // The click targets the parent of the district's text, which is the grid cell, not the
        // label itself. That district is expected to map to column 202.
        Screens.click((View) Screens.shown(host, "进贤县").get(0).getParent());
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(NewsListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("202", next.getStringExtra("COLUMN_ID"));
    }
}
