// Replacement news server: news lists by column, tag and topic, detail, comments and replies, likes,
// collections, reports, shares, reading counts, behaviour points, search with hot words, the video
// feed and the accounts' (nch) home pages with follow (of an account, or of a tag with type 2).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public class NewsRoutes {

    public static void register(NewsServer server) {
        // a column's news, optionally one tag of it (全部: every tag); the page id names the column.
        // With ids ("12,34"): those news in that order (the browsing history), the deleted ones left out.
        server.route("news/list", req -> {
            if (req.param("ids").isEmpty()) {
                return listPage(req, rows(server, req, n -> str(n, "column").equals(req.param("type"))
                        && (req.param("tag").isEmpty() || req.param("tag").equals(BroadcastRoutes.ALL) || hasTag(n, "tag", req.param("tag")))), "col_" + req.param("type"));
            }
            JsonArray rows = new JsonArray();
            for (String id : req.param("ids").split(",")) {
                JsonObject news = server.find("news", "id", id);
                if (news != null) rows.add(listItem(server, news, req.user));
            }
            return listPage(req, rows, "history");
        });
        // a column's news that have a video
        server.route("video/list", req -> listPage(req, rows(server, req, n -> str(n, "column").equals(req.param("type"))
                && !str(n, "video_url").isEmpty()), "video_" + req.param("type")));
        server.route("news/topic_list", req -> NewsServer.page(rows(server, req, n -> str(n, "topic").equals(req.param("zid"))
                && (req.param("tag").isEmpty() || str(n, "topic_tag").equals(req.param("tag")))), req));
        server.route("news/search", req -> {
            String key = req.param("keyword").trim();
            if (key.isEmpty()) throw new NewsServer.ApiError(400, "请输入搜索关键词");
            return NewsServer.page(rows(server, req, n -> str(n, "title").contains(key) || str(n, "desc").contains(key)), req);
        });
        server.route("news/hot_words", req -> {
            JsonObject hot = new JsonObject();
            hot.add("keywords", server.table("hot_words"));
            return hot;
        });
        server.route("news/detail", req -> detail(server, news(server, req.param("id")), req.user));
        server.route("news/read", req -> count(news(server, req.param("id")), "pv"));
        server.route("news/share", req -> count(news(server, req.param("id")), "sharenum"));
        server.route("news/comments", req -> {
            news(server, req.param("id"));
            return NewsServer.page(comments(server, req.param("id"), "0", 3), req);
        });
        server.route("news/replies", req -> NewsServer.page(comments(server, req.param("id"), req.param("pid"), 0), req));
        server.route("news/comment", req -> addComment(server, req, "0"));
        server.route("news/reply", req -> {
            JsonObject parent = server.find("comments", "id", req.param("pid"));
            if (parent == null || !str(parent, "nid").equals(req.param("id"))) throw new NewsServer.ApiError(404, "评论不存在");
            return addComment(server, req, req.param("pid"));
        });
        // deletes one's own comment or reply; a comment takes its replies with it
        server.route("news/comment_delete", req -> {
            JsonObject user = req.requireUser();
            JsonObject comment = server.require("comments", "id", req.param("pid"));
            if (!str(comment, "uid").equals(str(user, "id"))) throw new NewsServer.ApiError(403, "只能删除自己的评论");
            JsonArray comments = server.table("comments");
            for (int i = comments.size() - 1; i >= 0; i--) {
                JsonObject row = comments.get(i).getAsJsonObject();
                if (row == comment || str(row, "pid").equals(str(comment, "id"))) comments.remove(i);
            }
            return new JsonObject();
        });
        server.route("news/like", req -> {
            JsonObject news = news(server, req.param("id"));
            boolean on = toggle(server, "news_likes", req.requireUser(), str(news, "id"));
            news.addProperty("likes", num(news, "likes") + (on ? 1 : -1));
            JsonObject like = new JsonObject();
            like.addProperty("iszan", on ? 1 : 0);
            like.addProperty("likes", num(news, "likes"));
            return like;
        });
        server.route("news/collect", req -> {
            JsonObject news = news(server, req.param("id"));
            JsonObject box = new JsonObject();
            box.addProperty("isbox", toggle(server, "news_collects", req.requireUser(), str(news, "id")) ? 1 : 0);
            return box;
        });
        server.route("news/report", req -> {
            JsonObject user = req.requireUser();
            news(server, req.param("id"));
            if (req.param("content").trim().isEmpty()) throw new NewsServer.ApiError(400, "请输入举报原由");
            JsonObject report = new JsonObject();
            report.addProperty("uid", str(user, "id"));
            report.addProperty("nid", req.param("id"));
            report.addProperty("content", req.param("content"));
            report.addProperty("s", req.param("s"));
            server.table("reports").add(report);
            return new JsonObject();
        });
        // points for reading (5), liking (6), commenting (7) and sharing (8), as their rows of the tasks
        // table (kind behavior) give them: once per user, news and kind, into the points history
        server.route("news/behavior", req -> {
            JsonObject user = req.requireUser();
            int type = req.intParam("type", 0);
            JsonObject task = server.find("tasks", "type", String.valueOf(type));
            String key = str(user, "id") + ":" + req.param("id") + ":" + type;
            int score = 0;
            if (task != null && str(task, "kind").equals("behavior") && server.find("behaviors", "key", key) == null) {
                JsonObject row = new JsonObject();
                row.addProperty("key", key);
                server.table("behaviors").add(row);
                score = num(task, "integral");
                MineRoutes.addScore(server, user, score, str(task, "name"));
            }
            JsonObject added = new JsonObject();
            added.addProperty("type", type);
            added.addProperty("score", score);
            return added;
        });
        server.route("news/topic", req -> topic(server, req.param("zid")));
        server.route("news/topic_share", req -> count(topic(server, req.param("zid")), "sharenum"));
        // an account's header and its news of one style: all, default (articles) or video
        server.route("nch/home", req -> {
            JsonObject nch = server.require("nch_accounts", "id", req.param("id"));
            MediaRoutes.readMessages(server, req.user, str(nch, "id"));
            String style = req.param("style");
            JsonArray all = rows(server, req, n -> str(n, "nch").equals(str(nch, "id")));
            JsonArray list = new JsonArray();
            for (JsonElement n : all) {
                boolean video = !str(n.getAsJsonObject(), "video_url").isEmpty();
                if (style.isEmpty() || style.equals("all") || style.equals("video") == video) list.add(n);
            }
            JsonObject home = nch.deepCopy();
            home.addProperty("newsnum", String.valueOf(all.size()));
            home.addProperty("subscribe", followed(server, "nch_follows", req.user, str(nch, "id")) ? 1 : 0);
            home.add("list", NewsServer.page(list, req));
            return home;
        });
        server.route("nch/subscribe", req -> {
            if (req.param("type").equals("2")) return MediaRoutes.followTag(server, req);
            JsonObject nch = server.require("nch_accounts", "id", req.param("id"));
            JsonObject result = new JsonObject();
            result.addProperty("subscribe", toggle(server, "nch_follows", req.requireUser(), str(nch, "id")) ? 1 : 0);
            return result;
        });
    }

    static String str(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static int num(JsonObject row, String key) {
        try {
            return Integer.parseInt(str(row, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The rows that pass, newest first: by the number in key, largest first (key null: last added first). */
    static List<JsonObject> newestFirst(JsonArray rows, Predicate<JsonObject> keep, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement row : rows) {
            if (keep.test(row.getAsJsonObject())) list.add(0, row.getAsJsonObject());
        }
        if (key != null) list.sort(Comparator.comparingLong((JsonObject row) -> -Long.parseLong(str(row, key))));
        return list;
    }

    static boolean hasTag(JsonObject row, String key, String tag) {
        for (String t : str(row, key).split(",")) {
            if (t.trim().equals(tag)) return true;
        }
        return false;
    }

    private static JsonObject news(NewsServer server, String id) throws NewsServer.ApiError {
        JsonObject news = server.find("news", "id", id);
        if (news == null) throw new NewsServer.ApiError(404, "该文章已不存在");
        return news;
    }

    private static JsonObject topic(NewsServer server, String id) throws NewsServer.ApiError {
        JsonObject topic = server.find("topics", "id", id);
        if (topic == null) throw new NewsServer.ApiError(404, "专题不存在");
        return topic;
    }

    /** Adds one to a counter of the row and answers it. */
    private static JsonObject count(JsonObject row, String key) {
        row.addProperty(key, String.valueOf(num(row, key) + 1));
        JsonObject answer = new JsonObject();
        answer.addProperty(key, str(row, key));
        return answer;
    }

    static boolean followed(NewsServer server, String table, JsonObject user, String id) {
        if (user == null) return false;
        for (JsonElement row : server.table(table)) {
            if (str(row.getAsJsonObject(), "uid").equals(str(user, "id")) && str(row.getAsJsonObject(), "id").equals(id)) return true;
        }
        return false;
    }

    /** Adds or removes the user's mark on the id; true when it is now on. */
    static boolean toggle(NewsServer server, String table, JsonObject user, String id) {
        JsonArray rows = server.table(table);
        for (int i = 0; i < rows.size(); i++) {
            JsonObject row = rows.get(i).getAsJsonObject();
            if (str(row, "uid").equals(str(user, "id")) && str(row, "id").equals(id)) {
                rows.remove(i);
                return false;
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("uid", str(user, "id"));
        row.addProperty("id", id);
        rows.add(row);
        return true;
    }

    /** The news rows that match, as list items for the user. */
    static JsonArray rows(NewsServer server, NewsServer.Req req, Predicate<JsonObject> filter) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : server.table("news")) {
            if (filter.test(row.getAsJsonObject())) rows.add(listItem(server, row.getAsJsonObject(), req.user));
        }
        return rows;
    }

    private static JsonObject listPage(NewsServer.Req req, JsonArray rows, String pageId) {
        JsonObject page = new JsonObject();
        page.add("list", NewsServer.page(rows, req));
        page.addProperty("pageid", pageId);
        return page;
    }

    static JsonObject listItem(NewsServer server, JsonObject news, JsonObject user) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"id", "title", "desc", "pic", "style", "url", "link", "video_url", "dateline", "pv", "likes", "tag"}) {
            item.addProperty(key, str(news, key));
        }
        if (news.has("pics")) item.add("imglist", news.get("pics"));
        if (news.has("slides")) item.add("slidelist", news.get("slides"));
        item.addProperty("info", str(news, "from") + "  " + num(news, "pv") + "阅读");
        item.addProperty("iszan", followed(server, "news_likes", user, str(news, "id")) ? 1 : 0);
        item.addProperty("isbox", followed(server, "news_collects", user, str(news, "id")) ? 1 : 0);
        return item;
    }

    private static JsonObject detail(NewsServer server, JsonObject news, JsonObject user) {
        JsonObject detail = new JsonObject();
        for (String key : new String[]{"title", "from", "desc", "content", "link", "pic", "dateline", "likes"}) {
            detail.addProperty(key, str(news, key));
        }
        detail.addProperty("sharenum", String.valueOf(num(news, "sharenum")));
        detail.addProperty("booknum", comments(server, str(news, "id"), null, 0).size());
        detail.addProperty("iszan", followed(server, "news_likes", user, str(news, "id")) ? 1 : 0);
        detail.addProperty("isbox", followed(server, "news_collects", user, str(news, "id")) ? 1 : 0);
        detail.addProperty("isbroadcast", num(news, "isbroadcast"));
        JsonObject nch = server.find("nch_accounts", "id", str(news, "nch"));
        if (nch != null) {
            JsonObject author = new JsonObject();
            author.addProperty("id", str(nch, "id"));
            author.addProperty("name", str(nch, "name"));
            detail.add("nch", author);
        }
        if (news.has("images")) detail.add("imglist", news.get("images"));
        return detail;
    }

    /**
     * Comments of the news under pid, newest first (pid null: all of them). Each carries its author
     * and, up to `replies` of them, its own replies.
     */
    private static JsonArray comments(NewsServer server, String nid, String pid, int replies) {
        JsonArray found = new JsonArray();
        JsonArray all = server.table("comments");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject row = all.get(i).getAsJsonObject();
            if (!str(row, "nid").equals(nid) || (pid != null && !str(row, "pid").equals(pid))) continue;
            JsonObject item = new JsonObject();
            item.addProperty("id", str(row, "id"));
            item.addProperty("wid", str(row, "uid"));
            item.addProperty("content", str(row, "content"));
            item.addProperty("dateline", str(row, "dateline"));
            item.addProperty("orders", num(row, "orders"));
            JsonObject author = server.find("users", "id", str(row, "uid"));
            if (author != null) {
                item.addProperty("nickname", str(author, "nickname"));
                item.addProperty("headimgurl", str(author, "headimgurl"));
            }
            if (replies > 0) {
                JsonArray hf = comments(server, nid, str(row, "id"), 0);
                item.addProperty("hfnum", hf.size());
                JsonArray shown = new JsonArray();
                for (int j = 0; j < hf.size() && j < replies; j++) shown.add(hf.get(j));
                item.add("hflist", shown);
            }
            found.add(item);
        }
        return found;
    }

    private static JsonObject addComment(NewsServer server, NewsServer.Req req, String pid) throws NewsServer.ApiError {
        JsonObject user = req.requireUser();
        news(server, req.param("id"));
        if (req.param("content").trim().isEmpty()) throw new NewsServer.ApiError(400, "请输入评论内容");
        JsonObject comment = new JsonObject();
        comment.addProperty("id", server.newId("comments"));
        comment.addProperty("nid", req.param("id"));
        comment.addProperty("pid", pid);
        comment.addProperty("uid", str(user, "id"));
        comment.addProperty("content", req.param("content").trim());
        comment.addProperty("dateline", String.valueOf(NewsServer.now()));
        server.table("comments").add(comment);
        JsonObject answer = new JsonObject();
        answer.addProperty("id", str(comment, "id"));
        return answer;
    }
}
