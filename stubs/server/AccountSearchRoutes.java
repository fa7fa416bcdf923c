// Replacement news server: media accounts (dfh_accounts) for the account search screen — search, recommended, hot and subscribe.
package server;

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
            for (JsonElement row : server.table("dfh_accounts")) {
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
            for (JsonElement row : server.table("dfh_accounts")) {
                if (row.getAsJsonObject().get("recommend").getAsBoolean()) recommended.add(row);
            }
            return view(server, recommended, req);
        });
        // the ten accounts with the most subscribers
        server.route("dfh/hot", req -> {
            List<JsonElement> rows = new ArrayList<>();
            server.table("dfh_accounts").forEach(rows::add);
            rows.sort((a, b) -> fans(b) - fans(a));
            JsonArray hot = new JsonArray();
            for (int i = 0; i < rows.size() && i < 10; i++) hot.add(rows.get(i));
            return view(server, hot, req);
        });
        // subscribes (isdy=1) or unsubscribes (isdy=0) the user; answers the new state
        server.route("dfh/subscribe", req -> {
            String uid = req.requireUser().get("id").getAsString();
            JsonObject account = server.require("dfh_accounts", "id", req.param("id"));
            JsonObject subscription = subscription(server, uid, req.param("id"));
            boolean subscribe = req.intParam("isdy", 1) == 1;
            if (subscribe && subscription == null) {
                subscription = new JsonObject();
                subscription.addProperty("uid", uid);
                subscription.addProperty("id", req.param("id"));
                server.table("dfh_subscriptions").add(subscription);
                account.addProperty("fans", fans(account) + 1);
            } else if (!subscribe && subscription != null) {
                server.table("dfh_subscriptions").remove(subscription);
                account.addProperty("fans", fans(account) - 1);
            }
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
            boolean subscribed = req.user != null && subscription(server, req.user.get("id").getAsString(), account.get("id").getAsString()) != null;
            account.addProperty("isdy", subscribed ? 1 : 0);
            out.add(account);
        }
        return out;
    }

    private static JsonObject subscription(NewsServer server, String uid, String id) {
        for (JsonElement row : server.table("dfh_subscriptions")) {
            JsonObject subscription = row.getAsJsonObject();
            if (subscription.get("uid").getAsString().equals(uid) && subscription.get("id").getAsString().equals(id)) return subscription;
        }
        return null;
    }

    private static String text(JsonObject account, String field) {
        return account.has(field) ? account.get(field).getAsString().toLowerCase() : "";
    }

    private static int fans(JsonElement account) {
        return account.getAsJsonObject().get("fans").getAsInt();
    }
}
