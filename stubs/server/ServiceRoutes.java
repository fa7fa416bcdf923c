// Replacement news server: the service tab's sections and services.
package server;

public class ServiceRoutes {

    public static void register(NewsServer server) {
    }
}
