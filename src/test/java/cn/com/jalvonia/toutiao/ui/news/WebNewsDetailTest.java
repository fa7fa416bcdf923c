/*
 * Opens WebNewsDetailActivity with a news id and a URL, and reads back what its WebView loaded.
 * Opening a page raises the news item's pv on the server. The page's WebChromeClient answers
 * geolocation prompts and file choosers through dialogs or a picker intent. A URL with {wid} and
 * {token} placeholders first sends the user to login. Once a LoginSuccessEvent is posted, the page
 * loads the URL with the placeholders filled in.
 */
package cn.com.jalvonia.toutiao.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.webkit.WebView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.com.jalvonia.toutiao.R;

import cn.com.jalvonia.toutiao.ui.main.WebNewsDetailActivity;
import cn.com.jalvonia.toutiao.ui.mine.LoginActivity;
import event.LoginSuccessEvent;
import session.UserSession;
import testing.Screens;
import testing.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class WebNewsDetailTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Starts the page with a fixed title "页面" and a null last argument, then opens the activity
     * that the caller launched.
     */
    private static WebNewsDetailActivity open(String newsId, String url) throws InterruptedException {
        Activity caller = Screens.caller();
        WebNewsDetailActivity.start(caller, newsId, url, "页面", null);
        return Screens.open(caller);
    }

    /**
     * Reports the last URL that the shadow of the underlying android WebView saw loaded.
     */
    private static String loaded(WebNewsDetailActivity page) {
        return shadowOf((WebView) page.webView.getView()).getLastLoadedUrl();
    }

    @Test
    public void aNewsPageLoadsItsLinkAndCountsAReading() throws InterruptedException {
        WebNewsDetailActivity page = open("1005", "https://m.news.example/h5/bus");

        assertEquals("https://m.news.example/h5/bus", loaded(page));
        // Opening news 1005 leaves its pv at 105 on the server.
        assertEquals("105", server.server().find("news", "id", "1005").get("pv").getAsString());
    }

    @Test
    public void thePageAsksForTheLocationAndGetsAnAnswerForEachFileInput() throws InterruptedException {
        WebNewsDetailActivity page = open("1005", "https://m.news.example/h5/bus");
        List<Object> answers = new ArrayList<>();
        // The callback records the allow flag. No answer arrives until the permission dialog is
        // dismissed.
        page.webView.getWebChromeClient().onGeolocationPermissionsShowPrompt("https://m.news.example", (origin, allow, retain) -> answers.add(allow));
        assertTrue(answers.isEmpty());
        // Cancelling the dialog answers false.
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_permission_cancel));
        assertEquals(false, answers.get(0));

        // An image chooser opens a selection dialog. Cancelling it still delivers an answer, which
        // is the second entry.
        page.webView.getWebChromeClient().openFileChooser(answers::add, "image/*", "");
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_pictrue_cancel));
        assertEquals(2, answers.size());
        // A video chooser skips the dialog and starts a chooser intent. The wrapped intent points
        // at the external video store.
        page.webView.getWebChromeClient().openFileChooser(answers::add, "video/*", "");
        Intent picker = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, picker.getData());
    }

    @Test
    public void tokenPlaceholdersAreFilledAfterLogin() throws InterruptedException {
        // There is no news id and there are unfilled placeholders. With nobody logged in, the page
        // starts LoginActivity first.
        WebNewsDetailActivity page = open(null, "https://m.news.example/h5/task?wid={wid}&token={token}");
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        Screens.login(server, "1");
        // Logging in alone is not enough. The page reloads when the LoginSuccessEvent is posted on
        // the default EventBus.
        EventBus.getDefault().post(new LoginSuccessEvent());
        Screens.settle();

        // The login as "1" fills wid with 1, and token comes from UserSession.
        assertEquals("https://m.news.example/h5/task?wid=1&token=" + UserSession.getToken(), loaded(page));
    }
}
