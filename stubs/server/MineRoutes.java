// Replacement news server: points, orders, order comments, tasks, feedback, app version, invitation,
// message details and the personal-info edits.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class MineRoutes {

    public static void register(NewsServer server) {
        // points history of the user, newest first: type 1 earned (score > 0), 2 spent (score < 0)
        server.route("integral/list", req -> {
            String uid = uid(req);
            boolean spent = req.intParam("type", 1) == 2;
            JsonArray rows = new JsonArray();
            for (JsonObject row : NewsRoutes.newestFirst(server.table("integral_log"), r -> true, "id")) {
                if (row.get("uid").getAsString().equals(uid) && row.get("score").getAsString().startsWith("-") == spent) rows.add(row);
            }
            return NewsServer.page(rows, req);
        });
        // the user's redeemed orders, newest first; status 1 only the unused ones (is_show 0), 2 the used ones
        server.route("order/list", req -> {
            String uid = uid(req);
            int status = req.intParam("status", 0);
            JsonArray rows = new JsonArray();
            for (JsonObject row : NewsRoutes.newestFirst(server.table("orders"), r -> true, "id")) {
                if (row.get("uid").getAsString().equals(uid) && (status == 0 || row.get("is_show").getAsInt() == status - 1)) rows.add(row);
            }
            return NewsServer.page(rows, req);
        });
        // a comment on one of the user's orders; pics is a JSON array of image data URIs
        server.route("order/comment", req -> {
            String uid = uid(req);
            JsonObject order = server.require("orders", "id", req.param("order_id"));
            if (!order.get("uid").getAsString().equals(uid)) throw new NewsServer.ApiError(404, "内容不存在");
            if (req.param("content").trim().isEmpty()) throw new NewsServer.ApiError(400, "请输入评价内容");
            int pics = 0;
            if (!req.param("pics").isEmpty()) {
                for (JsonElement pic : JsonParser.parseString(req.param("pics")).getAsJsonArray()) {
                    if (!pic.getAsString().startsWith("data:image/")) throw new NewsServer.ApiError(400, "图片格式错误");
                    pics++;
                }
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("id", server.newId("order_comments"));
            comment.addProperty("order_id", order.get("id").getAsString());
            comment.addProperty("uid", uid);
            comment.addProperty("content", req.param("content"));
            comment.addProperty("pics", pics);
            comment.addProperty("dateline", String.valueOf(NewsServer.now()));
            server.table("order_comments").add(comment);
            return comment;
        });
        // a task done once per object: its points go to the user and into the points history
        server.route("task/complete", req -> {
            JsonObject user = req.requireUser();
            JsonObject task = server.require("tasks", "type", req.param("type"));
            String key = user.get("id").getAsString() + "/" + task.get("type").getAsString() + "/" + req.param("id");
            if (server.find("task_log", "key", key) != null) throw new NewsServer.ApiError(400, "任务已完成");
            JsonObject done = new JsonObject();
            done.addProperty("key", key);
            server.table("task_log").add(done);
            addScore(server, user, task.get("integral").getAsInt(), task.get("name").getAsString());
            return user;
        });
        server.route("feedback/types", req -> server.table("feedback_types"));
        // a feedback form; attached images arrive as the files "pics[]"
        server.route("feedback/send", req -> {
            for (String field : new String[]{"title", "realname", "mobile", "content"}) {
                if (req.param(field).trim().isEmpty()) throw new NewsServer.ApiError(400, "请填写完整的反馈内容");
            }
            server.require("feedback_types", "id", req.param("type"));
            JsonObject feedback = new JsonObject();
            feedback.addProperty("id", server.newId("feedbacks"));
            for (String field : new String[]{"type", "title", "realname", "mobile", "content"}) {
                feedback.addProperty(field, req.param(field));
            }
            List<String> files = req.files.get("pics[]");
            feedback.addProperty("pics", files == null ? 0 : files.size());
            feedback.addProperty("uid", req.user == null ? "" : req.user.get("id").getAsString());
            server.table("feedbacks").add(feedback);
            return feedback;
        });
        // the newest release: the largest version code (name)
        server.route("app/version", req -> {
            JsonObject newest = null;
            for (JsonElement row : server.table("app_versions")) {
                if (newest == null || row.getAsJsonObject().get("name").getAsInt() > newest.get("name").getAsInt()) newest = row.getAsJsonObject();
            }
            if (newest == null) throw new NewsServer.ApiError(404, "内容不存在");
            return newest;
        });
        // a new user names the friend who invited them (the code is the friend's user id); the friend earns points
        server.route("user/invitation", req -> {
            JsonObject user = req.requireUser();
            String code = req.param("invitation_code").trim();
            if (code.isEmpty()) throw new NewsServer.ApiError(400, "请输入邀请码");
            JsonObject inviter = server.find("users", "id", code);
            if (inviter == null) throw new NewsServer.ApiError(400, "邀请码不存在");
            if (inviter == user) throw new NewsServer.ApiError(400, "不能填写自己的邀请码");
            if (user.has("invited_by")) throw new NewsServer.ApiError(400, "已填写过邀请码");
            user.addProperty("invited_by", code);
            addScore(server, inviter, server.require("tasks", "type", "invite").get("integral").getAsInt(), "邀请好友");
            return new JsonObject();
        });
        // one of the user's messages; the first read marks it read and lowers the unread count
        server.route("message/details", req -> {
            JsonObject user = req.requireUser();
            JsonObject message = server.require("messages", "id", req.param("msgid"));
            if (!message.get("uid").getAsString().equals(user.get("id").getAsString())) throw new NewsServer.ApiError(404, "内容不存在");
            if (message.get("status").getAsString().equals("1")) {
                message.addProperty("status", "0");
                user.addProperty("msg", Math.max(0, user.get("msg").getAsInt() - 1));
            }
            return message;
        });
        // one profile field at a time
        server.route("user/update", req -> {
            JsonObject user = req.requireUser();
            boolean changed = false;
            for (String field : new String[]{"birthday", "sex", "realname", "company"}) {
                String value = req.param(field).trim();
                if (value.isEmpty()) continue;
                if (field.equals("sex") && !value.matches("[12]")) throw new NewsServer.ApiError(400, "性别错误");
                if (field.equals("birthday") && !value.matches("-?\\d+")) throw new NewsServer.ApiError(400, "生日错误");
                user.addProperty(field, value);
                changed = true;
            }
            if (!changed) throw new NewsServer.ApiError(400, "没有要修改的内容");
            return user;
        });
        // the bound WeChat profile replaces nickname, avatar and area
        server.route("user/sync_wechat", req -> {
            JsonObject user = req.requireUser();
            if (!user.has("wechat")) throw new NewsServer.ApiError(400, "未绑定微信");
            JsonObject wechat = user.getAsJsonObject("wechat");
            for (String field : new String[]{"nickname", "headimgurl", "province", "city"}) {
                user.add(field, wechat.get(field));
            }
            return user;
        });
        // the account and its sessions are removed
        server.route("user/log_off", req -> {
            String uid = uid(req);
            server.table("users").remove(req.user);
            for (Iterator<JsonElement> it = server.table("tokens").iterator(); it.hasNext(); ) {
                if (it.next().getAsJsonObject().get("uid").getAsString().equals(uid)) it.remove();
            }
            return new JsonObject();
        });
    }

    private static String uid(NewsServer.Req req) throws NewsServer.ApiError {
        return req.requireUser().get("id").getAsString();
    }

    /** Adds points to the user's score and writes the change into the points history. */
    static void addScore(NewsServer server, JsonObject user, int points, String remark) {
        user.addProperty("score", String.valueOf(Integer.parseInt(user.get("score").getAsString()) + points));
        JsonObject log = new JsonObject();
        log.addProperty("id", server.newId("integral_log"));
        log.addProperty("uid", user.get("id").getAsString());
        log.addProperty("remark", remark);
        log.addProperty("score", (points > 0 ? "+" : "") + points);
        log.addProperty("dateline", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        server.table("integral_log").add(log);
    }
}
