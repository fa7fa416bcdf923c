// Replacement for the app's news server: a small HTTP server (JDK HttpServer + Gson) whose data is
// seeded from stubs/server/data.json and kept in memory. Every answer is computed from that data and
// the request. Start it from a test (new NewsServer().start()) or from the command line:
//   java -cp target/classes:<gson.jar> server.NewsServer [port]
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Logger;

public class NewsServer {

    public static final int PORT = 8866;
    public static final String DATA = "stubs/server/data.json";
    private static final Logger LOG = Logger.getLogger("NewsServer");
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** One request: its form or query fields, its uploaded files, the user its token names and its Host header. */
    public static class Req {
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, List<String>> files = new HashMap<>();
        public JsonObject user;
        /** host:port the client reached this server at, for addresses in answers */
        public String host;

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public int intParam(String name, int def) {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public JsonObject requireUser() throws ApiError {
            if (user == null) throw new ApiError(401, "请先登录");
            return user;
        }
    }

    /** An answer other than success: code and message go to the client. */
    public static class ApiError extends Exception {
        public final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public interface Route {
        Object handle(Req req) throws ApiError;
    }

    public JsonObject db;
    /** SMS codes "sent" to phones, newest last (the SMS gateway's stand-in). */
    public final List<String[]> smsOutbox = new ArrayList<>();
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private HttpServer http;

    public NewsServer() {
        reset();
        AccountRoutes.register(this);
        ServiceRoutes.register(this);
        AccountSearchRoutes.register(this);
        CircleRoutes.register(this);
        MineRoutes.register(this);
        NewsRoutes.register(this);
        StartRoutes.register(this);
        MallRoutes.register(this);
        MediaRoutes.register(this);
        BroadcastRoutes.register(this);
    }

    /** Reloads the seed data, dropping every change. */
    public final void reset() {
        try {
            db = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + DATA, e);
        }
        smsOutbox.clear();
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public NewsServer start() throws IOException {
        return start(PORT);
    }

    public NewsServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        LOG.info("news server on http://127.0.0.1:" + port + "/");
        return this;
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        try {
            Route route = routes.get(exchange.getRequestURI().getPath().substring(1));
            if (route == null) throw new ApiError(404, "no such path");
            Req req = parse(exchange);
            answer.add("data", GSON.toJsonTree(route.handle(req)));
            answer.addProperty("code", 200);
            answer.addProperty("msg", "");
        } catch (ApiError e) {
            answer.addProperty("code", e.code);
            answer.addProperty("msg", e.getMessage());
        } catch (RuntimeException e) {
            answer.addProperty("code", 500);
            answer.addProperty("msg", String.valueOf(e));
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Req parse(HttpExchange exchange) throws IOException {
        Req req = new Req();
        readForm(exchange.getRequestURI().getRawQuery(), req.params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            readMultipart(body, type.substring(type.indexOf("boundary=") + 9), req);
        } else {
            readForm(new String(body, StandardCharsets.UTF_8), req.params);
        }
        req.user = userByToken(req.param("token"));
        req.host = exchange.getRequestHeaders().getFirst("Host");
        return req;
    }

    private static void readForm(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    /** Fields become params; each file part is kept by field name as "filename:size". */
    private static void readMultipart(byte[] body, String boundary, Req req) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = attribute(head, "name");
            String file = attribute(head, "filename");
            if (name == null) continue;
            if (file != null) {
                req.files.computeIfAbsent(name, k -> new ArrayList<>()).add(file + ":" + value.length());
            } else {
                req.params.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String head, String key) {
        int at = head.indexOf(key + "=\"");
        return at < 0 ? null : head.substring(at + key.length() + 2, head.indexOf('"', at + key.length() + 2));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    // ---- data helpers for the routes ----

    public JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    public JsonObject find(String table, String key, String value) {
        for (JsonElement row : table(table)) {
            JsonElement field = row.getAsJsonObject().get(key);
            if (field != null && !field.isJsonNull() && field.getAsString().equals(value)) return row.getAsJsonObject();
        }
        return null;
    }

    public JsonObject require(String table, String key, String value) throws ApiError {
        JsonObject row = find(table, key, value);
        if (row == null) throw new ApiError(404, "内容不存在");
        return row;
    }

    /** A new id one above the largest id of the table. */
    public String newId(String table) {
        long max = 0;
        for (JsonElement row : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(row.getAsJsonObject().get("id").getAsString()));
            } catch (RuntimeException ignored) {
            }
        }
        return String.valueOf(max + 1);
    }

    public JsonObject userByToken(String token) {
        JsonObject session = token.isEmpty() ? null : find("tokens", "token", token);
        return session == null ? null : find("users", "id", session.get("uid").getAsString());
    }

    public String issueToken(String uid) {
        JsonObject session = new JsonObject();
        session.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        session.addProperty("uid", uid);
        table("tokens").add(session);
        return session.get("token").getAsString();
    }

    /** A page of rows: loadnum is the offset, tpp the page size (20 when absent). */
    public static JsonArray page(JsonArray rows, Req req) {
        int from = Math.max(0, req.intParam("loadnum", 0));
        int size = req.intParam("tpp", 20);
        JsonArray page = new JsonArray();
        for (int i = from; i < rows.size() && i < from + size; i++) page.add(rows.get(i));
        return page;
    }

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    public static void main(String[] args) throws IOException {
        new NewsServer().start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
    }
}
