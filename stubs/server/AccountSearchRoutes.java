// Replacement news server: the media accounts (nch_accounts) as the account search screen sees them —
// search, recommended, hot and subscribe (the nch follows, so they show in the user's subscriptions).
package server;

import static server.NewsRoutes.num;
import static server.NewsRoutes.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class AccountSearchRoutes {

    public static void register(NewsServer server) {
        // accounts whose name (and, unless sug=1, description) holds the key, paged
        server.route("dfh/search", req -> {
            String key = req.param("key").trim().toLowerCase();
            if (key.isEmpty()) throw new NewsServer.ApiError(400, "请输入关键字");
            boolean nameOnly = "1".equals(req.param("sug"));
            JsonArray found = new JsonArray();
            for (JsonElement row : server.table("nch_accounts")) {
                JsonObject account = row.getAsJsonObject();
                if (text(account, "name").contains(key) || !nameOnly && text(account, "desc").contains(key)) {
                    found.add(account);
                }
            }
            return view(server, NewsServer.page(found, req), req);
        });
        // the accounts marked recommend
        server.route("dfh/recommend", req -> {
            JsonArray recommended = new JsonArray();
            for (JsonElement row : server.table("nch_accounts")) {
                if (num(row.getAsJsonObject(), "recommend") == 1) recommended.add(row);
            }
            return view(server, recommended, req);
        });
        // the ten accounts with the most subscribers
        server.route("dfh/hot", req -> {
            List<JsonElement> rows = new ArrayList<>();
            server.table("nch_accounts").forEach(rows::add);
            rows.sort((a, b) -> fans(server, b) - fans(server, a));
            JsonArray hot = new JsonArray();
            for (int i = 0; i < rows.size() && i < 10; i++) hot.add(rows.get(i));
            return view(server, hot, req);
        });
        // subscribes (isdy=1) or unsubscribes (isdy=0) the user; answers the new state
        server.route("dfh/subscribe", req -> {
            JsonObject user = req.requireUser();
            String id = str(server.require("nch_accounts", "id", req.param("id")), "id");
            boolean subscribe = req.intParam("isdy", 1) == 1;
            if (NewsRoutes.followed(server, "nch_follows", user, id) != subscribe) NewsRoutes.toggle(server, "nch_follows", user, id);
            JsonObject answer = new JsonObject();
            answer.addProperty("isdy", subscribe ? 1 : 0);
            return answer;
        });
    }

    /** The rows as the client sees them: isdy is whether the requesting user subscribes. */
    private static JsonArray view(NewsServer server, JsonArray rows, NewsServer.Req req) {
        JsonArray out = new JsonArray();
        for (JsonElement row : rows) {
            JsonObject account = row.getAsJsonObject().deepCopy();
            account.addProperty("isdy", NewsRoutes.followed(server, "nch_follows", req.user, str(account, "id")) ? 1 : 0);
            out.add(account);
        }
        return out;
    }

    private static String text(JsonObject account, String field) {
        return str(account, field).toLowerCase();
    }

    /** The account's subscribers: those from before (fans) and the follows kept here. */
    private static int fans(NewsServer server, JsonElement account) {
        int follows = 0;
        for (JsonElement row : server.table("nch_follows")) {
            if (str(row.getAsJsonObject(), "id").equals(str(account.getAsJsonObject(), "id"))) follows++;
        }
        return num(account.getAsJsonObject(), "fans") + follows;
    }
}
