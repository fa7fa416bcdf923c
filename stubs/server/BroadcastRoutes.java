// Replacement news server: the broadcast column's tag tabs, the tag pages (a tag's header with its
// broadcasts or articles, and following a tag) and the city page.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class BroadcastRoutes {

    /** The first tab of the broadcast column: no tag filter. */
    public static final String ALL = "全部";

    public static void register(NewsServer server) {
        server.route("broadcast/menus", req -> {
            JsonArray menus = new JsonArray();
            menus.add(ALL);
            for (JsonElement tag : server.table("tags")) menus.add(NewsRoutes.str(tag.getAsJsonObject(), "tag"));
            return menus;
        });
        // a tag's header (its reads are those of its news) and a page of its broadcasts (is_lianbo 1) or articles
        server.route("tag/list", req -> {
            JsonObject tag = server.require("tags", "tag", req.param("tag"));
            boolean broadcasts = req.param("is_lianbo").equals("1");
            int pv = 0;
            for (JsonElement news : server.table("news")) {
                if (NewsRoutes.hasTag(news.getAsJsonObject(), "tag", req.param("tag"))) pv += NewsRoutes.num(news.getAsJsonObject(), "pv");
            }
            JsonArray list = NewsRoutes.rows(server, req, n -> NewsRoutes.hasTag(n, "tag", req.param("tag"))
                    && (NewsRoutes.num(n, "isbroadcast") == 1) == broadcasts);
            JsonObject page = tag.deepCopy();
            page.addProperty("pv", String.valueOf(pv));
            page.addProperty("subscribe", NewsRoutes.followed(server, "tag_follows", req.user, NewsRoutes.str(tag, "id")) ? 1 : 0);
            page.add("list", NewsServer.page(list, req));
            return page;
        });
        server.route("city/list", req -> {
            JsonObject page = new JsonObject();
            page.add("thumbnail_url", server.db.get("city_poster"));
            page.add("list", server.table("cities"));
            return page;
        });
    }
}
