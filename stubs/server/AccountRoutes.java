// Replacement news server: login by SMS code and the account paths.
package server;

public class AccountRoutes {

    public static void register(NewsServer server) {
    }
}
