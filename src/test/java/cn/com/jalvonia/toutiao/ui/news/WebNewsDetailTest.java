package cn.com.jalvonia.toutiao.ui.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

    private static WebNewsDetailActivity open(String newsId, String url) throws InterruptedException {
        Activity caller = Screens.caller();
        WebNewsDetailActivity.start(caller, newsId, url, "页面", null);
        return Screens.open(caller);
    }

    private static String loaded(WebNewsDetailActivity page) {
        return shadowOf((WebView) page.webView.getView()).getLastLoadedUrl();
    }

    @Test
    public void aNewsPageLoadsItsLinkAndCountsAReading() throws InterruptedException {
        WebNewsDetailActivity page = open("1005", "https://m.news.example/h5/bus");

        assertEquals("https://m.news.example/h5/bus", loaded(page));
        assertEquals("105", server.server().find("news", "id", "1005").get("pv").getAsString());
    }

    @Test
    public void tokenPlaceholdersAreFilledAfterLogin() throws InterruptedException {
        WebNewsDetailActivity page = open(null, "https://m.news.example/h5/task?wid={wid}&token={token}");
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        Screens.login(server, "1");
        EventBus.getDefault().post(new LoginSuccessEvent());
        Screens.settle();

        assertEquals("https://m.news.example/h5/task?wid=1&token=" + UserSession.getToken(), loaded(page));
    }
}
