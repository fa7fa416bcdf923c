/*
 * Robolectric test of the city tab hosted in a bare FragmentActivity: a real PNG written to the
 * cache is served as the poster, and the test checks the image, the four city rows, the slogan and
 * that tapping a city opens its web page with a share_url extra.
 */
package cn.com.jalvonia.toutiao.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonPrimitive;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import testing.Screens;
import testing.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class NCityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void cityTabShowsThePosterAndOpensACity() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        File poster = new File(host.getCacheDir(), "city_poster.png");
        try (FileOutputStream out = new FileOutputStream(poster)) {
            Bitmap.createBitmap(32, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The server's db gets the poster's local path under city_poster.
        server.server().db.add("city_poster", new JsonPrimitive(poster.getPath()));
        NCityFragment city = new NCityFragment();
        // commitNow attaches the fragment at once, so its views exist before settle runs.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, city).commitNow();
        Screens.settle();

        // The poster is polled for with waitFor rather than checked once.
        assertTrue(Screens.waitFor(() -> city.mPoster.getDrawable() != null));
        assertEquals(4, city.adapter.getItemCount());
        assertEquals(1, Screens.shown(host, "英雄城 天下英雄城").size());
        // The click goes to the grandparent of the 九江 label, the row view.
        Screens.click((View) Screens.shown(host, "九江").get(0).getParent().getParent());
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(WebNewsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://m.news.example/city/jiujiang", next.getStringExtra("share_url"));
    }
}
