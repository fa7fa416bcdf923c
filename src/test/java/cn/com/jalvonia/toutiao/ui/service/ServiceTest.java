/*
 * Covers the service screens against a ServerRule. ServiceListFragment is hosted in a bare
 * FragmentActivity and shows sections of services. ServiceActivity is started with a section id
 * and shows that section's services through a ServiceFragment. Tapping a service starts
 * WebNewsDetailActivity with the service link in "share_url". The tests also cover an unknown id,
 * a failed reload clearing the shown services, and the student login and pages, which need no
 * server data.
 */
package cn.com.jalvonia.toutiao.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Screens.settle;
import static testing.Screens.shown;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.ui.main.WebNewsDetailActivity;
import testing.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * The click goes to the label's parent, because the row and not the text view handles the tap.
     * The check then reads the next activity that the host started.
     */
    private static void assertOpens(Activity activity, String service, String url) {
        ((View) shown(activity, service).get(0).getParent()).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebNewsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(url, next.getStringExtra("share_url"));
    }

    /** The services tab as MainActivity's pager shows it: sections (the first without a header) and their services. */
    private FragmentActivity showServiceTab(ServiceListFragment fragment) throws InterruptedException {
        // commitNow attaches the fragment synchronously, so settle can then let its data load
        // complete.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        return host;
    }

    @Test
    public void servicesTabShowsSectionsAndOpensAService() throws InterruptedException {
        FragmentActivity host = showServiceTab(new ServiceListFragment());

        // The first section has no header, so its title never appears. The other two section
        // titles appear once each.
        assertTrue(shown(host, "便民服务").isEmpty());
        assertEquals(1, shown(host, "政务办事").size());
        assertEquals(1, shown(host, "媒体服务").size());
        for (String name : new String[]{"公积金查询", "公交到站", "户籍办理", "电子报"}) {
            // The message names the service whose count is wrong.
            assertEquals(name, 1, shown(host, name).size());
        }
        assertOpens(host, "社保查询", "https://service.example.com/shebao");
    }

    /** As MainActivity opens a service link: the id and no title. */
    private ServiceActivity openServicePage(String id) throws InterruptedException {
        // ServiceActivity is built from the exact intent that start fired, so it receives the same
        // extras as a real launch with a null title.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceActivity.start(caller, id, null);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ServiceActivity activity = Robolectric.buildActivity(ServiceActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    @Test
    public void servicePageShowsTheSectionTitleAndServices() throws InterruptedException {
        ServiceActivity activity = openServicePage("102");

        // With no title passed in, the title bar shows the name of section 102.
        assertEquals("政务办事", activity.titleBarTitle.getText().toString());
        for (String name : new String[]{"户籍办理", "不动产登记", "办事指南"}) {
            assertEquals(name, 1, shown(activity, name).size());
        }
        // Services from other sections are absent.
        assertTrue(shown(activity, "公积金查询").isEmpty());
        assertOpens(activity, "办事指南", "https://service.example.com/zhinan");
    }

    @Test
    public void unknownServicePageShowsTheEmptyView() throws InterruptedException {
        ServiceActivity activity = openServicePage("999");

        // Id 999 matches no section, so the empty layout shows and the loading view is hidden.
        assertTrue(activity.findViewById(R.id.mPullEmptyLayout).isShown());
        assertFalse(activity.findViewById(R.id.loading).isShown());
    }

    @Test
    public void failedReloadClearsTheShownServices() throws InterruptedException {
        ServiceListFragment tab = new ServiceListFragment();
        FragmentActivity host = showServiceTab(tab);
        // Passing null sections clears what the tab showed.
        tab.showSections(null);
        settle();
        assertTrue(shown(host, "政务办事").isEmpty());

        ServiceActivity activity = openServicePage("102");
        // Deleting section 102 from the server table makes the fragment's initData reload fail.
        // That failure must clear the services already shown.
        server.server().table("service_sections").remove(server.server().find("service_sections", "id", "102"));
        ((ServiceFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment)).initData();
        settle();
        assertTrue(shown(activity, "户籍办理").isEmpty());
    }

    @Test
    public void studentLoginOpensTheStudentPage() {
        StuLoginActivity login = Robolectric.buildActivity(StuLoginActivity.class).setup().get();

        // The login button starts StuMainActivity directly.
        login.findViewById(R.id.login).performClick();

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(StuMainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void studentPagesShowTheirLayouts() {
        // Each student page's content root is a TextView carrying its title.
        assertEquals("学生服务", text(Robolectric.buildActivity(StuMainActivity.class).setup().get()));
        assertEquals("学习笔记", text(Robolectric.buildActivity(StuNoteActivity.class).setup().get()));
        assertEquals("成绩查询", text(Robolectric.buildActivity(StuScoreActivity.class).setup().get()));
    }

    /**
     * Reads the first child of the content frame as a TextView. A layout whose root is another
     * view type fails the cast.
     */
    private static String text(Activity activity) {
        return ((TextView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }
}
