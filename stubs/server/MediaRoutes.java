// Replacement news server: the media accounts (nch) by category and the user's "mine" lists: followed
// accounts, tags and reporters, collections, likes, own comments and replies with delete, and the
// messages from accounts grouped by sender with their unread counts.
package server;

import static server.NewsRoutes.newestFirst;
import static server.NewsRoutes.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MediaRoutes {

    public static void register(NewsServer server) {
        // accounts of one category (1 counties, 2 bureaus, 3 institutions) with the user's follow state
        server.route("nch/list", req -> {
            JsonArray rows = new JsonArray();
            for (JsonElement row : server.table("nch_accounts")) {
                JsonObject nch = row.getAsJsonObject();
                if (str(nch, "type").equals(req.param("type"))) rows.add(account(server, nch, req.user));
            }
            return NewsServer.page(rows, req);
        });
        // what the user follows, newest first: type 1 accounts, 2 tags, 3 reporters
        server.route("nch/subscribed", req -> {
            JsonObject user = req.requireUser();
            boolean tags = req.param("type").equals("2");
            boolean reporters = req.param("type").equals("3");
            JsonArray rows = new JsonArray();
            for (JsonObject follow : newestFirst(server.table(tags ? "tag_follows" : "nch_follows"), row -> mine(row, user), null)) {
                JsonObject row = server.find(tags ? "tags" : "nch_accounts", "id", str(follow, "id"));
                if (row == null || (!tags && row.has("reporter") != reporters)) continue;
                JsonObject item = account(server, row, user);
                if (tags) item.addProperty("subscribe", 1);
                if (tags) item.addProperty("name", str(row, "tag"));
                rows.add(item);
            }
            return NewsServer.page(rows, req);
        });
        server.route("collect/list", req -> NewsServer.page(newsOf(server, "news_collects", req.requireUser()), req));
        server.route("collect/delete", req -> {
            JsonObject user = req.requireUser();
            List<String> ids = ids(req.param("cids"));
            JsonArray rows = server.table("news_collects");
            for (int i = rows.size() - 1; i >= 0; i--) {
                JsonObject row = rows.get(i).getAsJsonObject();
                if (mine(row, user) && ids.contains(str(row, "id"))) rows.remove(i);
            }
            return new JsonObject();
        });
        server.route("like/list", req -> NewsServer.page(newsOf(server, "news_likes", req.requireUser()), req));
        server.route("mine/comments", req -> NewsServer.page(comments(server, req.requireUser(), false), req));
        server.route("mine/replies", req -> NewsServer.page(comments(server, req.requireUser(), true), req));
        // deletes the user's own comments or replies by id; a comment takes its replies with it
        server.route("mine/comment_delete", req -> {
            JsonObject user = req.requireUser();
            List<String> ids = ids(req.param("ids"));
            for (String id : ids) {
                if (!mine(server.require("comments", "id", id), user)) throw new NewsServer.ApiError(403, "只能删除自己的评论");
            }
            JsonArray comments = server.table("comments");
            for (int i = comments.size() - 1; i >= 0; i--) {
                JsonObject row = comments.get(i).getAsJsonObject();
                if (ids.contains(str(row, "id")) || ids.contains(str(row, "pid"))) comments.remove(i);
            }
            return new JsonObject();
        });
        // the user's messages from accounts, one row per account: newest title and time, unread count
        server.route("message/list", req -> {
            JsonObject user = req.requireUser();
            Map<String, JsonObject> threads = new LinkedHashMap<>();
            for (JsonObject message : newestFirst(server.table("messages"), row -> mine(row, user), null)) {
                JsonObject nch = server.find("nch_accounts", "id", str(message, "nid"));
                if (nch == null) continue;
                JsonObject thread = threads.get(str(nch, "id"));
                if (thread == null) {
                    thread = new JsonObject();
                    thread.addProperty("id", str(nch, "id"));
                    thread.addProperty("nid", str(nch, "id"));
                    thread.addProperty("logo", str(nch, "logo"));
                    thread.addProperty("name", str(nch, "name"));
                    thread.addProperty("title", str(message, "title"));
                    thread.addProperty("updatetimes", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(str(message, "dateline")) * 1000)));
                    thread.addProperty("num", "0");
                    threads.put(str(nch, "id"), thread);
                }
                if (str(message, "status").equals("1")) thread.addProperty("num", String.valueOf(NewsRoutes.num(thread, "num") + 1));
            }
            JsonArray rows = new JsonArray();
            threads.values().forEach(rows::add);
            return NewsServer.page(rows, req);
        });
        // removes the user's messages from the accounts named in msgids
        server.route("message/delete", req -> {
            JsonObject user = req.requireUser();
            List<String> ids = ids(req.param("msgids"));
            JsonArray messages = server.table("messages");
            for (int i = messages.size() - 1; i >= 0; i--) {
                JsonObject row = messages.get(i).getAsJsonObject();
                if (mine(row, user) && ids.contains(str(row, "nid"))) {
                    if (str(row, "status").equals("1")) user.addProperty("msg", Math.max(0, user.get("msg").getAsInt() - 1));
                    messages.remove(i);
                }
            }
            return new JsonObject();
        });
    }

    /** Opening an account's page reads the user's messages from it. */
    static void readMessages(NewsServer server, JsonObject user, String nid) {
        if (user == null) return;
        for (JsonElement row : server.table("messages")) {
            JsonObject message = row.getAsJsonObject();
            if (mine(message, user) && str(message, "nid").equals(nid) && str(message, "status").equals("1")) {
                message.addProperty("status", "0");
                user.addProperty("msg", Math.max(0, user.get("msg").getAsInt() - 1));
            }
        }
    }

    /** Follows or unfollows a tag (nch/subscribe with type 2). */
    static JsonObject followTag(NewsServer server, NewsServer.Req req) throws NewsServer.ApiError {
        JsonObject tag = server.require("tags", "id", req.param("id"));
        JsonObject result = new JsonObject();
        result.addProperty("subscribe", NewsRoutes.toggle(server, "tag_follows", req.requireUser(), str(tag, "id")) ? 1 : 0);
        return result;
    }

    private static JsonObject account(NewsServer server, JsonObject row, JsonObject user) {
        JsonObject item = new JsonObject();
        item.addProperty("id", str(row, "id"));
        item.addProperty("name", str(row, "name"));
        item.addProperty("logo", row.has("logo") ? str(row, "logo") : str(row, "pic"));
        item.addProperty("desc", str(row, "desc"));
        item.addProperty("pv", str(row, "pv"));
        item.addProperty("subscribe", NewsRoutes.followed(server, "nch_follows", user, str(row, "id")) ? 1 : 0);
        return item;
    }

    /** The news the user marked in the table (likes, collections), newest mark first. */
    private static JsonArray newsOf(NewsServer server, String table, JsonObject user) {
        JsonArray rows = new JsonArray();
        for (JsonObject mark : newestFirst(server.table(table), row -> mine(row, user), null)) {
            JsonObject news = server.find("news", "id", str(mark, "id"));
            if (news == null) continue;
            JsonObject item = NewsRoutes.listItem(server, news, user);
            item.addProperty("video_count", str(news, "video_url").isEmpty() ? 0 : 1);
            rows.add(item);
        }
        return rows;
    }

    /** The user's comments (pid 0) or replies, newest first, with their news and, for replies, the comment answered. */
    private static JsonArray comments(NewsServer server, JsonObject user, boolean replies) {
        JsonArray rows = new JsonArray();
        for (JsonObject comment : newestFirst(server.table("comments"), row -> mine(row, user), null)) {
            if (str(comment, "pid").equals("0") == replies) continue;
            JsonObject news = server.find("news", "id", str(comment, "nid"));
            JsonObject item = new JsonObject();
            item.addProperty("id", str(comment, "id"));
            item.addProperty("content", str(comment, "content"));
            item.addProperty("dateline", str(comment, "dateline"));
            item.addProperty("cid", str(comment, "nid"));
            item.addProperty("title", news == null ? "" : str(news, "title"));
            item.addProperty("style", news == null ? "" : str(news, "style"));
            JsonObject about = replies ? server.find("comments", "id", str(comment, "pid")) : comment;
            JsonObject author = about == null ? null : server.find("users", "id", str(about, "uid"));
            String prefix = replies ? "p" : "";
            item.addProperty(prefix + "headimgurl", author == null ? "" : str(author, "headimgurl"));
            item.addProperty(prefix + "nickname", author == null ? "" : str(author, "nickname"));
            if (replies) item.addProperty("pcontent", about == null ? "" : str(about, "content"));
            rows.add(item);
        }
        return rows;
    }

    private static boolean mine(JsonObject row, JsonObject user) {
        return str(row, "uid").equals(str(user, "id"));
    }

    /** Ids of a comma separated list ("12,34,"); at least one. */
    private static List<String> ids(String list) throws NewsServer.ApiError {
        List<String> ids = new ArrayList<>(Arrays.asList(list.split(",")));
        ids.removeIf(String::isEmpty);
        if (ids.isEmpty()) throw new NewsServer.ApiError(400, "请选择要删除的内容");
        return ids;
    }
}
