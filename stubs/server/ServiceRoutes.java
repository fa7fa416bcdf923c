// Replacement news server: the service tab's sections and services.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class ServiceRoutes {

    public static void register(NewsServer server) {
        // every section in order, each with its services
        server.route("service/list", req -> {
            JsonArray sections = new JsonArray();
            for (JsonElement row : server.table("service_sections")) {
                sections.add(section(server, row.getAsJsonObject()));
            }
            return sections;
        });
        // one section by id: its name and services
        server.route("service/detail", req -> section(server, server.require("service_sections", "id", req.param("id"))));
    }

    private static JsonObject section(NewsServer server, JsonObject row) {
        JsonArray sub = new JsonArray();
        for (JsonElement service : server.table("services")) {
            if (service.getAsJsonObject().get("section").getAsString().equals(row.get("id").getAsString())) {
                sub.add(service);
            }
        }
        JsonObject section = new JsonObject();
        section.addProperty("id", row.get("id").getAsString());
        section.addProperty("name", row.get("name").getAsString());
        section.add("sub", sub);
        return section;
    }
}
