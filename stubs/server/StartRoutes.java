// Replacement news server: what the app's start needs: the splash, the home columns, the top bar's
// live state and the daily points for opening the app.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

public class StartRoutes {

    public static void register(NewsServer server) {
        // the newest splash that is switched on
        server.route("app/welcome", req -> {
            JsonObject newest = null;
            for (JsonElement row : server.table("splashes")) {
                JsonObject splash = row.getAsJsonObject();
                if (NewsRoutes.num(splash, "status") == 1 && (newest == null || NewsRoutes.num(splash, "id") > NewsRoutes.num(newest, "id"))) newest = splash;
            }
            if (newest == null) throw new NewsServer.ApiError(404, "没有启动页");
            return newest;
        });
        // every column; the app sorts them into fixed, municipal and area ones
        server.route("column/list", req -> server.table("columns"));
        // a live broadcast on now, the task badge (not signed in today) and the red dot (unread messages)
        server.route("app/live", req -> {
            long now = NewsServer.now();
            JsonObject state = new JsonObject();
            state.addProperty("url", "");
            for (JsonElement row : server.table("lives")) {
                JsonObject live = row.getAsJsonObject();
                if (live.get("start").getAsLong() <= now && now < live.get("end").getAsLong()) state.addProperty("url", NewsRoutes.str(live, "url"));
            }
            boolean signed = req.user != null && MallRoutes.signedOn(server, NewsRoutes.str(req.user, "id"), LocalDate.now());
            state.addProperty("showtask", req.user != null && !signed ? 1 : 0);
            state.addProperty("hasnews", req.user != null && NewsRoutes.num(req.user, "msg") > 0 ? 1 : 0);
            return state;
        });
        // points for opening the app, once a day, as the daily task's row gives them
        server.route("integral/daily", req -> {
            JsonObject user = req.requireUser();
            JsonObject task = server.require("tasks", "kind", "daily");
            String key = dailyKey(user, task);
            if (server.find("task_log", "key", key) != null) throw new NewsServer.ApiError(400, "今日已领取");
            JsonObject done = new JsonObject();
            done.addProperty("key", key);
            server.table("task_log").add(done);
            int points = NewsRoutes.num(task, "integral");
            MineRoutes.addScore(server, user, points, NewsRoutes.str(task, "name"));
            JsonObject added = new JsonObject();
            added.addProperty("type", NewsRoutes.num(task, "type"));
            added.addProperty("integral", points);
            return added;
        });
    }

    /** The task_log key of a daily task done today. */
    static String dailyKey(JsonObject user, JsonObject task) {
        return NewsRoutes.str(user, "id") + "/" + NewsRoutes.str(task, "type") + "/" + LocalDate.now();
    }
}
