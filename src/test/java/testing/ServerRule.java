package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import network.ApiClient;
import server.NewsServer;
import session.UserSession;

/**
 * Runs the news server on the port of api_base_url with its seed data fresh for each test.
 */
public class ServerRule extends ExternalResource {

    private static NewsServer server;

    public NewsServer server() {
        return server;
    }

    @Override
    protected void before() throws Throwable {
        // Another test JVM (a parallel build) may hold the port for a while.
        for (int tries = 0; server == null; tries++) {
            try {
                server = new NewsServer().start();
            } catch (java.net.BindException e) {
                if (tries > 600) throw e;
                Thread.sleep(500);
            }
        }
        server.reset();
        UserSession.refresh();
        // A click an earlier test left pending keeps ButterKnife's debounce shut once the looper is reset.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** No answer may arrive after the test, in the next one's main looper. */
    @Override
    protected void after() {
        try {
            idle();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Lets every request finish and runs what the answers post to the main thread. */
    public static void idle() throws InterruptedException {
        do {
            while (ApiClient.HTTP.dispatcher().runningCallsCount() > 0) {
                Thread.sleep(5);
            }
            shadowOf(Looper.getMainLooper()).idle();
        } while (ApiClient.HTTP.dispatcher().runningCallsCount() > 0);
    }
}
