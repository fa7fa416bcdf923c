/*
 * Robolectric tests of the in-app web screens. WebActivity hosts a WebFragment whose WebView is
 * reached through webView.getView() and its shadow; the tests call WebViewClient and
 * WebChromeClient callbacks by hand, call the AndroidWebView JavaScript bridge directly and check
 * the reload after a login. HtmlPageActivity is opened through its start helper to show an
 * agreement.
 */
package cn.com.jalvonia.toutiao.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Screens.settle;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import bus.EventBusUtil;
import cn.com.jalvonia.toutiao.ui.mine.ChangeMobileActivity;
import cn.com.jalvonia.toutiao.ui.mine.LoginActivity;
import event.LoginSuccessEvent;
import session.UserSession;
import testing.Screens;
import testing.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    private static final String LINK = "https://h5.example.com/vote.html?id=7";

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void webActivityLoadsThePageAndAnswersItsBridge() throws InterruptedException {
        // The extras give the URL, the title bar text and whether the title is shown.
        Intent intent = new Intent().putExtra("LINK", LINK).putExtra("TITLE", "投票").putExtra("SHOW_TITLE", true);
        ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class, intent).setup();
        WebActivity activity = controller.get();
        settle();
        WebFragment fragment = (WebFragment) activity.getSupportFragmentManager().findFragmentById(cn.com.jalvonia.toutiao.R.id.fragment);
        ShadowWebView page = shadowOf((WebView) fragment.webView.getView());
        assertEquals(LINK, page.getLastLoadedUrl());
        assertEquals("投票", fragment.mTitleBarTitle.getText().toString());
        // The progress layout stays visible until onPageFinished is called by hand.
        assertEquals(View.VISIBLE, fragment.mProgressbarEmptyLayout.getVisibility());
        page.getWebViewClient().onPageFinished((WebView) fragment.webView.getView(), LINK);
        assertEquals(View.GONE, fragment.mProgressbarEmptyLayout.getVisibility());

        // The bridge object is taken from the shadow under AndroidWebView, the name page scripts
        // use to reach it.
        WebFragment.JsBridge bridge = (WebFragment.JsBridge) page.getJavascriptInterface("AndroidWebView");
        bridge.copyToClipboard("VOTE-7", "已复制");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("VOTE-7", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        // Each bridge call starts one screen, read in order from the shadow's started-activity
        // queue.
        bridge.toLoginPage();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        bridge.toChgMobilePage();
        assertEquals(ChangeMobileActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // After login, a LoginSuccessEvent reloads the link with uid and token appended after &,
        // since LINK already has a query string.
        Screens.login(server, "1");
        EventBusUtil.post(new LoginSuccessEvent());
        assertEquals(LINK + "&uid=1&token=" + UserSession.getToken(), page.getLastLoadedUrl());

        // Destroying the activity must also destroy the WebView.
        controller.destroy();
        assertTrue(page.wasDestroyCalled());
    }

    @Test
    public void webFragmentHandsOtherSchemesOnRecoversFromAnErrorAndAsksBeforeLocating() throws InterruptedException {
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("LINK", LINK)).setup().get();
        settle();
        WebFragment fragment = (WebFragment) activity.getSupportFragmentManager().findFragmentById(cn.com.jalvonia.toutiao.R.id.fragment);
        WebView view = (WebView) fragment.webView.getView();
        WebViewClient client = shadowOf(view).getWebViewClient();
        // A tel: link returns true, so the WebView does not load it itself.
        assertTrue(client.shouldOverrideUrlLoading(view, "tel:10086"));
        // After an error, the refresh entry in the right-hand menu dialog reloads, and
        // onPageFinished leaves the WebView shown.
        client.onReceivedError(view, -10, "net::ERR_UNKNOWN_URL_SCHEME", LINK);
        Screens.click(activity.findViewById(cn.com.jalvonia.toutiao.R.id.title_bar_right_img));
        Screens.click(ShadowDialog.getLatestDialog().findViewById(cn.com.jalvonia.toutiao.R.id.share_refresh));
        client.onPageFinished(view, LINK);
        assertTrue(view.isShown());

        List<Object> answers = new ArrayList<>();
        // The geolocation callback is not answered at once, so the prompt must reach the user
        // first.
        fragment.webView.getWebChromeClient().onGeolocationPermissionsShowPrompt(LINK, (origin, allow, retain) -> answers.add(allow));
        assertTrue(answers.isEmpty());
        // openFileChooser opens a picture dialog; cancelling it still answers the callback exactly
        // once.
        fragment.webView.getWebChromeClient().openFileChooser(answers::add, "image/*", "");
        Screens.click(ShadowDialog.getLatestDialog().findViewById(cn.com.jalvonia.toutiao.R.id.tv_select_pictrue_cancel));
        assertEquals(1, answers.size());
    }

    @Test
    public void htmlPageShowsTheAgreement() {
        String agreement = "https://www.news-app.example/docs/service.html";
        Activity welcome = Robolectric.buildActivity(Activity.class).setup().get();
        // The start helper only starts an intent, with null as its last argument; the test replays
        // that intent into HtmlPageActivity.
        HtmlPageActivity.start(welcome, agreement, "用户协议", null);
        Intent started = shadowOf(welcome).getNextStartedActivity();
        HtmlPageActivity activity = Robolectric.buildActivity(HtmlPageActivity.class, started).setup().get();
        assertEquals("用户协议", activity.title_bar_title.getText().toString());
        assertEquals(agreement, shadowOf(activity.mWebView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.mProgressbarEmptyLayout.getVisibility());

        assertNotNull(shadowOf(activity.mWebView).getWebChromeClient());
        // Progress 100 from the chrome client hides the progress layout without any
        // onPageFinished.
        shadowOf(activity.mWebView).getWebChromeClient().onProgressChanged(activity.mWebView, 100);
        assertEquals(View.GONE, activity.mProgressbarEmptyLayout.getVisibility());
    }
}
