// Replacement news server: login by SMS code and the account paths.
package server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.logging.Logger;

/**
 * Registers the account routes on a NewsServer. An SMS-code request makes a random six-digit code
 * and appends it, with the mobile, to the server's smsOutbox. Login and mobile change pass only
 * when the given code matches the newest outbox entry for that mobile. A mobile must be 1 followed
 * by ten digits. Login creates a user row for an unknown mobile and answers a copy of the row with
 * a token.
 */
public class AccountRoutes {

    private static final Logger LOG = Logger.getLogger("AccountRoutes");
    private static final SecureRandom RANDOM = new SecureRandom();

    public static void register(NewsServer server) {
        // A 6-digit code "sent" to the phone: logged and kept in the outbox; the newest one counts.
        server.route("user/sms_code", req -> {
            String mobile = mobile(req);
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            server.smsOutbox.add(new String[]{mobile, code});
            LOG.info("SMS code for " + mobile + ": " + code);
            JsonObject sent = new JsonObject();
            sent.addProperty("mobile", mobile);
            return sent;
        });
        // Logs in by mobile and code; an unknown mobile becomes a new user.
        server.route("user/login", req -> {
            String mobile = mobile(req);
            checkCode(server, mobile, req.param("code"));
            JsonObject user = server.find("users", "mobile", mobile);
            if (user == null) {
                user = new JsonObject();
                user.addProperty("id", server.newId("users"));
                user.addProperty("nickname", "用户" + mobile.substring(mobile.length() - 4));
                user.addProperty("mobile", mobile);
                user.addProperty("status", "1");
                user.addProperty("userstatus", 1);
                user.addProperty("score", "0");
                user.addProperty("dateline", String.valueOf(NewsServer.now()));
                // the seed users' other fields, empty, with no streak yet
                for (String key : new String[]{"headimgurl", "sex", "province", "city", "realname"}) user.addProperty(key, "");
                user.addProperty("complaint_call", "025-88886666");
                user.addProperty("continuous_day", "0");
                user.addProperty("level", "1");
                user.addProperty("issign", 0);
                user.addProperty("msg", 0);
                server.table("users").add(user);
            }
            JsonObject answer = user.deepCopy();
            answer.addProperty("token", server.issueToken(user.get("id").getAsString()));
            return answer;
        });
        server.route("user/change_mobile", req -> {
            JsonObject user = req.requireUser();
            String mobile = mobile(req);
            checkCode(server, mobile, req.param("code"));
            if (server.find("users", "mobile", mobile) != null) throw new NewsServer.ApiError(400, "该手机号已被使用");
            user.addProperty("mobile", mobile);
            return user;
        });
        server.route("user/info", NewsServer.Req::requireUser);
    }

    private static String mobile(NewsServer.Req req) throws NewsServer.ApiError {
        String mobile = req.param("mobile").trim();
        if (mobile.isEmpty()) throw new NewsServer.ApiError(400, "请输入手机号");
        if (!mobile.matches("1\\d{10}")) throw new NewsServer.ApiError(400, "手机号格式不正确");
        return mobile;
    }

    /** The code must be the newest one sent to that mobile. */
    static void checkCode(NewsServer server, String mobile, String code) throws NewsServer.ApiError {
        for (int i = server.smsOutbox.size() - 1; i >= 0; i--) {
            String[] sms = server.smsOutbox.get(i);
            if (sms[0].equals(mobile)) {
                if (sms[1].equals(code.trim())) return;
                break;
            }
        }
        throw new NewsServer.ApiError(400, "验证码错误");
    }
}
