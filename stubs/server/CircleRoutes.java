// Replacement news server: circles (posts with text, pictures or a video), their comments and replies,
// likes, follows between users, uploads and publishing.
package server;

import static server.NewsRoutes.newestFirst;
import static server.NewsRoutes.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Registers the circle routes on a NewsServer: posts live in the circles table, comments and
 * replies in circle_comments, follows in circle_follows and uploads in circle_uploads. Publishing
 * needs each comma-separated address to be an upload row of the caller, so circle/upload must come
 * first. A post keeps its likers as an array of user ids, and circleOut turns that into a like
 * count and an is_like flag for the viewer, adding follow state and the author's nickname and
 * avatar. Comments point to a post by cid and to a parent by parentid, with "" for top level, and
 * only rows with status 1 are listed.
 */
public class CircleRoutes {

    public static final String MISSING = "该洪友圈已不存在";

    public static void register(NewsServer server) {
        // Newest first, filtered by author, type (1 pictures/text, 2 video) or followed authors;
        // with an author_id the author's home page info comes along as "user".
        server.route("circle/list", req -> {
            String author = req.param("author_id");
            String type = req.param("type");
            boolean followedOnly = "1".equals(req.param("is_follower"));
            String me = followedOnly ? id(req.requireUser()) : uid(req);
            JsonArray rows = new JsonArray();
            for (JsonObject circle : newestFirst(server.table("circles"), c -> true, "dateline")) {
                String wid = str(circle, "wid");
                if ((author.isEmpty() || author.equals(wid)) && (type.isEmpty() || type.equals(str(circle, "type")))
                        && (!followedOnly || follows(server, me, wid))) {
                    rows.add(circleOut(server, circle, me));
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("user", author.isEmpty() ? JsonNull.INSTANCE : authorOut(server, server.require("users", "id", author), me));
            answer.add("list", NewsServer.page(rows, req));
            return answer;
        });
        // One post (its read count goes up) with its reviewed comments, pinned first, each with its replies.
        server.route("circle/detail", req -> {
            JsonObject circle = circle(server, req.param("id"));
            circle.addProperty("pv", circle.get("pv").getAsInt() + 1);
            JsonObject out = circleOut(server, circle, uid(req));
            JsonArray comments = new JsonArray();
            List<JsonObject> top = comments(server, str(circle, "id"), "");
            top.sort(Comparator.comparing((JsonObject c) -> -c.get("orders").getAsInt()).thenComparing(c -> -Long.parseLong(str(c, "dateline"))));
            for (JsonObject comment : top) {
                JsonObject row = commentOut(server, comment);
                JsonArray replies = new JsonArray();
                for (JsonObject reply : comments(server, str(circle, "id"), str(comment, "id"))) {
                    replies.add(commentOut(server, reply));
                }
                row.addProperty("hfnum", replies.size());
                row.add("hflist", replies);
                comments.add(row);
            }
            out.add("comment", comments);
            return out;
        });
        server.route("circle/like", req -> {
            String me = id(req.requireUser());
            JsonArray likers = circle(server, req.param("id")).getAsJsonArray("likers");
            // JsonArray.remove gives false when the caller's id was not in the array, so one call
            // both unlikes and decides to like; e.g. likers ["3"] with caller 3 answers iszan 0
            // and likes 0.
            boolean liked = !likers.remove(new JsonPrimitive(me));
            if (liked) likers.add(me);
            JsonObject answer = new JsonObject();
            answer.addProperty("iszan", liked ? 1 : 0);
            answer.addProperty("likes", likers.size());
            return answer;
        });
        // Only the author may delete a post; its comments go with it.
        server.route("circle/delete", req -> {
            JsonObject circle = circle(server, req.param("id"));
            requireOwner(req, circle, "只能删除自己的动态");
            server.table("circles").remove(circle);
            server.table("circle_comments").asList().removeIf(c -> str(c.getAsJsonObject(), "cid").equals(str(circle, "id")));
            return str(circle, "id");
        });
        // Follows or unfollows a user; answers the new state.
        server.route("circle/follow", req -> {
            String me = id(req.requireUser());
            String author = str(server.require("users", "id", req.param("id")), "id");
            if (author.equals(me)) throw new NewsServer.ApiError(400, "不能关注自己");
            // removeIf deletes an existing uid/fid row and returns true, so a second call
            // unfollows; a row is added only when nothing was removed.
            boolean followed = !server.table("circle_follows").asList().removeIf(f -> isFollow(f, me, author));
            if (followed) {
                JsonObject follow = new JsonObject();
                follow.addProperty("uid", me);
                follow.addProperty("fid", author);
                server.table("circle_follows").add(follow);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("subscribe", followed ? 1 : 0);
            return answer;
        });
        // The users the caller follows.
        server.route("circle/followees", req -> {
            String me = id(req.requireUser());
            JsonArray rows = new JsonArray();
            for (JsonElement follow : server.table("circle_follows")) {
                if (str(follow.getAsJsonObject(), "uid").equals(me)) {
                    JsonObject user = server.require("users", "id", str(follow.getAsJsonObject(), "fid"));
                    JsonObject row = new JsonObject();
                    row.addProperty("nid", str(user, "id"));
                    row.addProperty("nickname", str(user, "nickname"));
                    row.addProperty("headimgurl", str(user, "headimgurl"));
                    row.addProperty("subscribe", 1);
                    rows.add(row);
                }
            }
            return NewsServer.page(rows, req);
        });
        // New comments and replies wait for review (status 0) before the detail shows them.
        server.route("circle/comment", req -> addComment(server, req, ""));
        server.route("circle/reply", req -> {
            JsonObject parent = server.require("circle_comments", "id", req.param("parentid"));
            if (!str(parent, "cid").equals(req.param("id"))) throw new NewsServer.ApiError(404, "评论不存在");
            return addComment(server, req, str(parent, "id"));
        });
        server.route("circle/comment_delete", req -> {
            JsonObject comment = server.require("circle_comments", "id", req.param("id"));
            requireOwner(req, comment, "只能删除自己的评论");
            server.table("circle_comments").asList().removeIf(c -> c.equals(comment) || str(c.getAsJsonObject(), "parentid").equals(str(comment, "id")));
            return str(comment, "id");
        });
        // Keeps the name and size of the uploaded file and answers its address.
        server.route("circle/upload", req -> {
            String me = id(req.requireUser());
            List<String> files = req.files.get("file");
            if (files == null || files.isEmpty()) throw new NewsServer.ApiError(400, "请选择文件");
            String file = files.get(0);
            JsonObject upload = new JsonObject();
            upload.addProperty("id", server.newId("circle_uploads"));
            upload.addProperty("uid", me);
            // Each file entry is read as name:size split at the last colon, so a name holding
            // colons stays whole; e.g. a.jpg:2048 gives name a.jpg and size 2048.
            upload.addProperty("name", file.substring(0, file.lastIndexOf(':')));
            upload.addProperty("size", Long.parseLong(file.substring(file.lastIndexOf(':') + 1)));
            upload.addProperty("url", "http://" + req.host + "/static/circle/" + str(upload, "id") + "_" + str(upload, "name"));
            server.table("circle_uploads").add(upload);
            return str(upload, "url");
        });
        // Text and/or addresses the caller uploaded; a video post carries "video,cover".
        server.route("circle/publish", req -> {
            String me = id(req.requireUser());
            String content = req.param("content").trim();
            String url = req.param("url").trim();
            int type = req.intParam("type", 1);
            if (content.isEmpty() && url.isEmpty()) throw new NewsServer.ApiError(400, "请输入内容或添加图片");
            if (type == 2 && url.split(",").length != 2) throw new NewsServer.ApiError(400, "视频和封面不完整");
            for (String one : url.isEmpty() ? new String[0] : url.split(",")) {
                JsonObject upload = server.find("circle_uploads", "url", one);
                if (upload == null || !str(upload, "uid").equals(me)) throw new NewsServer.ApiError(400, "文件未上传");
            }
            JsonObject circle = new JsonObject();
            circle.addProperty("id", server.newId("circles"));
            circle.addProperty("wid", me);
            circle.addProperty("type", type);
            circle.addProperty("content", content);
            circle.addProperty("url", url);
            circle.add("likers", new JsonArray());
            circle.addProperty("pv", 0);
            circle.addProperty("dateline", String.valueOf(NewsServer.now()));
            server.table("circles").add(circle);
            return str(circle, "id");
        });
    }

    private static String addComment(NewsServer server, NewsServer.Req req, String parentId) throws NewsServer.ApiError {
        String me = id(req.requireUser());
        String circleId = str(circle(server, req.param("id")), "id");
        String content = req.param("content").trim();
        if (content.isEmpty()) throw new NewsServer.ApiError(400, "请输入内容");
        JsonObject comment = new JsonObject();
        comment.addProperty("id", server.newId("circle_comments"));
        comment.addProperty("cid", circleId);
        comment.addProperty("wid", me);
        comment.addProperty("content", content);
        comment.addProperty("parentid", parentId);
        comment.addProperty("orders", 0);
        comment.addProperty("status", 0);
        comment.addProperty("dateline", String.valueOf(NewsServer.now()));
        server.table("circle_comments").add(comment);
        return str(comment, "id");
    }

    private static JsonObject circle(NewsServer server, String id) throws NewsServer.ApiError {
        JsonObject circle = server.find("circles", "id", id);
        if (circle == null) throw new NewsServer.ApiError(404, MISSING);
        return circle;
    }

    private static void requireOwner(NewsServer.Req req, JsonObject row, String msg) throws NewsServer.ApiError {
        if (!str(row, "wid").equals(id(req.requireUser()))) throw new NewsServer.ApiError(403, msg);
    }

    /** Reviewed comments of a circle under one parent ("" for top-level), oldest first. */
    private static List<JsonObject> comments(NewsServer server, String circleId, String parentId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : server.table("circle_comments")) {
            JsonObject c = row.getAsJsonObject();
            if (str(c, "cid").equals(circleId) && str(c, "parentid").equals(parentId) && c.get("status").getAsInt() == 1) rows.add(c);
        }
        return rows;
    }

    private static JsonObject circleOut(NewsServer server, JsonObject circle, String me) {
        JsonObject out = circle.deepCopy();
        JsonArray likers = out.remove("likers").getAsJsonArray();
        out.addProperty("likes", likers.size());
        out.addProperty("is_like", likers.contains(new JsonPrimitive(me)) ? 1 : 0);
        out.addProperty("isfollower", follows(server, me, str(circle, "wid")) ? 1 : 0);
        withUser(server, out);
        return out;
    }

    private static JsonObject commentOut(NewsServer server, JsonObject comment) {
        JsonObject out = comment.deepCopy();
        withUser(server, out);
        return out;
    }

    private static void withUser(NewsServer server, JsonObject row) {
        JsonObject user = server.find("users", "id", str(row, "wid"));
        row.addProperty("nickname", user == null ? "" : str(user, "nickname"));
        row.addProperty("headimgurl", user == null ? "" : str(user, "headimgurl"));
    }

    /** A user's circle home page: counts of followers, followees, likes and reads of their posts. */
    private static JsonObject authorOut(NewsServer server, JsonObject user, String me) {
        String author = str(user, "id");
        int followers = 0, followees = 0, likes = 0, reads = 0;
        for (JsonElement f : server.table("circle_follows")) {
            if (str(f.getAsJsonObject(), "fid").equals(author)) followers++;
            if (str(f.getAsJsonObject(), "uid").equals(author)) followees++;
        }
        for (JsonElement row : server.table("circles")) {
            JsonObject circle = row.getAsJsonObject();
            if (str(circle, "wid").equals(author)) {
                likes += circle.getAsJsonArray("likers").size();
                reads += circle.get("pv").getAsInt();
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("id", author);
        out.addProperty("nickname", str(user, "nickname"));
        out.addProperty("headimgurl", str(user, "headimgurl"));
        out.addProperty("follower_count", followers);
        out.addProperty("following_count", followees);
        out.addProperty("like_count", likes);
        out.addProperty("pv_count", reads);
        out.addProperty("isSelf", author.equals(me) ? 1 : 0);
        out.addProperty("isfollower", follows(server, me, author) ? 1 : 0);
        return out;
    }

    private static boolean follows(NewsServer server, String me, String author) {
        for (JsonElement f : server.table("circle_follows")) {
            if (isFollow(f, me, author)) return true;
        }
        return false;
    }

    private static boolean isFollow(JsonElement follow, String me, String author) {
        return str(follow.getAsJsonObject(), "uid").equals(me) && str(follow.getAsJsonObject(), "fid").equals(author);
    }

    private static String uid(NewsServer.Req req) {
        return req.user == null ? "" : id(req.user);
    }

    private static String id(JsonObject user) {
        return str(user, "id");
    }
}
