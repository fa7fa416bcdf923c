/*
 * Tests the feedback screen and its form. With user 1 logged in, the screen's first fragment is a
 * WebFragment, which must load a page whose URL carries that user's unionid. The second tab, a
 * ComplaintFragment, shows a phone number; tapping its row must hand that number to the dialer.
 * The form is hosted alone in a FragmentActivity. It must refuse a submission without content and
 * send nothing, then send a typed submission to the server's feedbacks table and finish its
 * activity.
 */
package cn.com.jalvonia.toutiao.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Screens.settle;
import static testing.Screens.shown;

import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.ui.main.WebFragment;
import testing.Screens;
import testing.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void feedbackPageAndComplaintCall() throws InterruptedException {
        Screens.login(server, "1");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        settle();
        WebFragment web = (WebFragment) activity.fragments.get(0);
        // The URL is the one the WebView behind the fragment was last asked to load, read from its
        // Robolectric shadow.
        assertEquals("https://your-wx-app-id.wx.portal.example/h5/10197.html?unionid=oWx001", shadowOf((WebView) web.webView.getView()).getLastLoadedUrl());

        // Clicking the "投诉电话" tab brings in the second fragment, whose number is expected only
        // after settling.
        shown(activity, "投诉电话").get(0).performClick();
        settle();
        assertEquals("025-88886666", ((ComplaintFragment) activity.fragments.get(1)).mTel.getText().toString());
        activity.findViewById(R.id.tel_wrapper).performClick();
        settle();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call, and
        // the data URI is the number with a tel: prefix.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:025-88886666", dial.getDataString());
    }

    private FeedbackFragment form() throws InterruptedException {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FeedbackFragment fragment = new FeedbackFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        return fragment;
    }

    @Test
    public void sendsAFeedbackAndRefusesAnEmptyOne() throws InterruptedException {
        FeedbackFragment fragment = form();
        // The type spinner offers three entries.
        assertEquals(3, fragment.mType.getCount());
        fragment.mTitle.setText("建议");
        fragment.mName.setText("张三");
        fragment.mMobile.setText("13800000001");
        // Every field except the content is filled, so the refusal must name the content and
        // nothing may reach the server.
        fragment.getView().findViewById(R.id.publish).performClick();
        settle();
        assertEquals("请输入意见", ShadowToast.getTextOfLatestToast());
        assertTrue(server.server().table("feedbacks").isEmpty());

        // Spinner position 1 must arrive on the server as type "2".
        fragment.mType.setSelection(1);
        settle();
        fragment.mContent.setText("希望增加夜间模式");
        fragment.getView().findViewById(R.id.publish).performClick();
        settle();
        JsonObject sent = server.server().table("feedbacks").get(0).getAsJsonObject();
        assertEquals("2", sent.get("type").getAsString());
        assertEquals("希望增加夜间模式", sent.get("content").getAsString());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(fragment.getActivity().isFinishing());
    }
}
