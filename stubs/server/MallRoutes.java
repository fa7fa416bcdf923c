// Replacement news server: the daily sign-in with its week calendar and points tasks, and the points
// mall: goods, and exchanging goods for points into an order.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.Date;

public class MallRoutes {

    /** Points for one sign-in. */
    static final int SIGN_POINTS = 10;

    public static void register(NewsServer server) {
        // this week (Monday to Sunday) with each day's state, the user's points, the streak and the tasks
        server.route("sign/calendar", req -> {
            JsonObject user = req.requireUser();
            String uid = NewsRoutes.str(user, "id");
            LocalDate today = LocalDate.now();
            JsonArray days = new JsonArray();
            for (LocalDate day = today.with(DayOfWeek.MONDAY); !day.isAfter(today.with(DayOfWeek.SUNDAY)); day = day.plusDays(1)) {
                boolean signed = signedOn(server, uid, day);
                JsonObject cell = new JsonObject();
                cell.addProperty("day", day.equals(today) ? "今天" : String.valueOf(day.getDayOfMonth()));
                cell.addProperty("score", String.valueOf(SIGN_POINTS));
                // 1 missed, 2 signed, 3 to come, 5 today to sign, 6 today signed
                cell.addProperty("isSign", day.isBefore(today) ? (signed ? 2 : 1) : day.isAfter(today) ? 3 : (signed ? 6 : 5));
                days.add(cell);
            }
            JsonArray tasks = new JsonArray();
            for (JsonElement row : server.table("tasks")) {
                JsonObject task = row.getAsJsonObject().deepCopy();
                task.addProperty("isfinished", taskDone(server, user, task) ? 1 : 0);
                tasks.add(task);
            }
            JsonObject calendar = new JsonObject();
            calendar.add("list", days);
            calendar.add("task", tasks);
            calendar.addProperty("continuous_day", signedOn(server, uid, today) || signedOn(server, uid, today.minusDays(1)) ? NewsRoutes.num(user, "continuous_day") : 0);
            calendar.addProperty("sign_score", NewsRoutes.num(user, "score"));
            return calendar;
        });
        // once a day: the points, the streak (one more when yesterday was signed) and the user's sign flag
        server.route("sign/sign", req -> {
            JsonObject user = req.requireUser();
            String uid = NewsRoutes.str(user, "id");
            LocalDate today = LocalDate.now();
            if (signedOn(server, uid, today)) throw new NewsServer.ApiError(400, "今日已签到");
            JsonObject sign = new JsonObject();
            sign.addProperty("uid", uid);
            sign.addProperty("date", today.toString());
            server.table("signs").add(sign);
            int streak = signedOn(server, uid, today.minusDays(1)) ? NewsRoutes.num(user, "continuous_day") + 1 : 1;
            user.addProperty("continuous_day", String.valueOf(streak));
            user.addProperty("issign", 1);
            MineRoutes.addScore(server, user, SIGN_POINTS, "每日签到");
            JsonObject done = new JsonObject();
            done.addProperty("continuous_day", streak);
            done.addProperty("score", String.valueOf(SIGN_POINTS));
            return done;
        });
        server.route("goods/list", req -> NewsServer.page(server.table("goods"), req));
        server.route("goods/detail", req -> server.require("goods", "id", req.param("id")));
        // exchanges one goods item: the SMS code sent to the user's mobile, enough points and stock;
        // the points are taken and an order (unused, picked up at the goods' address) is added
        server.route("goods/exchange", req -> {
            JsonObject user = req.requireUser();
            JsonObject goods = server.require("goods", "id", req.param("id"));
            AccountRoutes.checkCode(server, NewsRoutes.str(user, "mobile"), req.param("smsseccode"));
            int price = NewsRoutes.num(goods, "score");
            if (NewsRoutes.num(goods, "number") <= 0) throw new NewsServer.ApiError(400, "商品已兑完");
            if (NewsRoutes.num(user, "score") < price) throw new NewsServer.ApiError(400, "积分不足");
            goods.addProperty("number", String.valueOf(NewsRoutes.num(goods, "number") - 1));
            MineRoutes.addScore(server, user, -price, "兑换" + NewsRoutes.str(goods, "title"));
            JsonObject order = new JsonObject();
            String id = server.newId("orders");
            order.addProperty("id", id);
            order.addProperty("uid", NewsRoutes.str(user, "id"));
            order.addProperty("title", NewsRoutes.str(goods, "title"));
            order.addProperty("pic", NewsRoutes.str(goods, "pic").split(",")[0]);
            order.addProperty("score", String.valueOf(price));
            order.addProperty("time_limit", NewsRoutes.str(goods, "time_limit"));
            order.addProperty("is_show", 0);
            order.addProperty("type", 1);
            order.addProperty("order_sn", "HX" + (100000 + Integer.parseInt(id)));
            order.addProperty("dateline", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            order.addProperty("location", NewsRoutes.str(goods, "address"));
            server.table("orders").add(order);
            return order;
        });
    }

    static boolean signedOn(NewsServer server, String uid, LocalDate day) {
        for (JsonElement row : server.table("signs")) {
            JsonObject sign = row.getAsJsonObject();
            if (NewsRoutes.str(sign, "uid").equals(uid) && NewsRoutes.str(sign, "date").equals(day.toString())) return true;
        }
        return false;
    }

    /** Reading (5): a news item read for points; invite: a friend named the user; others: done once. */
    private static boolean taskDone(NewsServer server, JsonObject user, JsonObject task) {
        String uid = NewsRoutes.str(user, "id");
        String type = NewsRoutes.str(task, "type");
        String kind = NewsRoutes.str(task, "kind");
        if (type.equals("invite")) return server.find("users", "invited_by", uid) != null;
        if (kind.equals("daily")) return server.find("task_log", "key", StartRoutes.dailyKey(user, task)) != null;
        boolean behavior = kind.equals("behavior");
        for (JsonElement row : server.table(behavior ? "behaviors" : "task_log")) {
            String key = NewsRoutes.str(row.getAsJsonObject(), "key");
            if (behavior ? key.startsWith(uid + ":") && key.endsWith(":" + type) : key.startsWith(uid + "/" + type + "/")) return true;
        }
        return false;
    }
}
