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
        if (server == null) {
            server = new NewsServer().start();
        }
        server.reset();
        UserSession.refresh();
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
