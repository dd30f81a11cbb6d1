/*
 * Stand-in for the app's backend, used by the tests and the start example: a small HTTP server on
 * 127.0.0.1 (an ephemeral port) that does the real work in memory. Users, departments, posts and the
 * work-menu tree come from seed.json beside it; what a request returns is computed from the seed and
 * from what earlier requests stored. Each endpoint is one entry of the path -> handler map.
 */
package com.example.lsxwork.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class StandInServer {

    /** One request: its form fields (query and form body) and the user its token belongs to. */
    private static final class Call {
        final Map<String, String> form = new HashMap<>();
        JsonObject user;

        String param(String key) {
            String v = form.get(key);
            return v == null ? "" : v;
        }

        int intParam(String key, int def) {
            String v = param(key).trim();
            return v.isEmpty() ? def : Integer.parseInt(v);
        }
    }

    private interface Handler {
        /** Returns the answer; Gson writes it as the response body. */
        Object handle(Call call) throws Exception;
    }

    private final Gson gson = new Gson();
    private final Map<String, Handler> handlers = new HashMap<>();
    /** The seed, and every table later requests add to it. */
    private final JsonObject db;
    private final Map<String, String> tokens = new HashMap<>();
    private HttpServer http;

    private StandInServer() {
        InputStream in = StandInServer.class.getClassLoader().getResourceAsStream("seed.json");
        db = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        registerAccount();
        registerWork();
    }

    /** Starts a server on 127.0.0.1 and an ephemeral port. */
    public static StandInServer start() throws IOException {
        StandInServer s = new StandInServer();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    /** e.g. "http://127.0.0.1:41234", the value for OkHttpApi.server. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void on(String path, Handler h) {
        handlers.put(path, h);
    }

    // ---- endpoints -------------------------------------------------------------------------

    private void registerAccount() {
        on("login", c -> {
            JsonObject u = findBy("users", "loginName", c.param("loginName"));
            JsonObject r = new JsonObject();
            if (u == null || !str(u, "password").equals(c.param("password"))) {
                r.addProperty("systemCode", 500);
                r.addProperty("msg", "用户名或密码错误");
            } else if (!"0".equals(str(u, "status"))) {
                r.addProperty("systemCode", 500);
                r.addProperty("msg", "该账号已停用");
            } else {
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, str(u, "id"));
                r.addProperty("systemCode", 200);
                r.addProperty("msg", "登录成功");
                r.addProperty("token", token);
            }
            return r;
        });
        on("oa/enterpriseUser/currentDetailed", c -> userView(c.user));
        // The staff list: users of the asked status, one page (no pageOn means the first).
        on("oa/enterpriseUser/pageList", c -> {
            JsonArray rows = new JsonArray();
            for (JsonObject u : rows("users")) {
                if (c.param("status").isEmpty() || c.param("status").equals(str(u, "status"))) {
                    JsonObject row = new JsonObject();
                    for (String k : new String[]{"id", "userName", "loginName", "phone", "avatar"}) row.addProperty(k, str(u, k));
                    rows.add(row);
                }
            }
            return page(rows, c.intParam("pageOn", 1), c.intParam("pageSize", 10));
        });
        // The company tree: departments, each with its sub-departments and then its staff.
        on("oa/enterpriseUser/getUserTree", c -> deptChildren(null));
    }

    private void registerWork() {
        on("sys/menu/queryUserAppMenu", c -> withChildren(db.getAsJsonArray("menu").deepCopy()));
        // Messages sent to the caller; status "1" unread, "2" read.
        on("sys/message/management/getList", c -> {
            JsonArray rows = new JsonArray();
            for (JsonObject m : rows("messages")) {
                if (str(m, "receiverId").equals(str(c.user, "id"))
                        && (c.param("status").isEmpty() || c.param("status").equals(str(m, "status")))) {
                    rows.add(m);
                }
            }
            return page(rows, c.intParam("pageOn", 1), c.intParam("pageSize", 10));
        });
        on("sys/message/management/revampStatusRead", c -> {
            JsonObject m = findBy("messages", "id", c.param("id"));
            if (m == null || !str(m, "receiverId").equals(str(c.user, "id"))) return result(500, "消息不存在");
            m.addProperty("status", "2");
            m.addProperty("readTime", System.currentTimeMillis());
            return result(200, "操作成功");
        });
    }

    // ---- views of stored data --------------------------------------------------------------

    /** A user as the app's UserApi reads it: its own fields, names resolved, no password. */
    private JsonObject userView(JsonObject u) {
        JsonObject v = u.deepCopy();
        v.remove("password");
        JsonObject dept = findBy("departments", "id", str(u, "deptId"));
        JsonObject post = findBy("posts", "id", str(u, "corpPostId"));
        JsonObject corp = db.getAsJsonObject("corp");
        v.addProperty("deptName", dept == null ? "" : str(dept, "name"));
        v.addProperty("corpPostName", post == null ? "" : str(post, "name"));
        v.addProperty("corpId", str(corp, "id"));
        v.addProperty("corpName", str(corp, "name"));
        return v;
    }

    private JsonArray deptChildren(String parentId) {
        JsonArray nodes = new JsonArray();
        for (JsonObject d : rows("departments")) {
            if (parentId == null ? !d.has("parentId") || d.get("parentId").isJsonNull() : parentId.equals(str(d, "parentId"))) {
                JsonObject n = new JsonObject();
                n.addProperty("id", str(d, "id"));
                n.addProperty("label", str(d, "name"));
                n.addProperty("idDept", true);
                JsonArray children = deptChildren(str(d, "id"));
                for (JsonObject u : rows("users")) {
                    if (str(d, "id").equals(str(u, "deptId")) && "0".equals(str(u, "status"))) {
                        JsonObject p = new JsonObject();
                        p.addProperty("id", str(u, "id"));
                        p.addProperty("label", str(u, "userName"));
                        p.addProperty("phone", str(u, "phone"));
                        p.addProperty("avatar", str(u, "avatar"));
                        p.addProperty("idDept", false);
                        p.add("children", new JsonArray());
                        children.add(p);
                    }
                }
                n.add("children", children);
                nodes.add(n);
            }
        }
        return nodes;
    }

    /** Gives every menu node a children array, empty for leaves, as the tab screens expect. */
    private static JsonArray withChildren(JsonArray nodes) {
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject();
            if (!n.has("children")) n.add("children", new JsonArray());
            withChildren(n.getAsJsonArray("children"));
        }
        return nodes;
    }

    // ---- helpers for handlers --------------------------------------------------------------

    /** The rows of a table, created empty on first use. */
    private List<JsonObject> rows(String table) {
        if (!db.has(table)) db.add(table, new JsonArray());
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(table)) list.add(e.getAsJsonObject());
        return list;
    }

    private JsonObject findBy(String table, String key, String value) {
        for (JsonObject o : rows(table)) if (str(o, key).equals(value)) return o;
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** {systemCode, msg}, the answer of write and command endpoints. */
    private static JsonObject result(int systemCode, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("systemCode", systemCode);
        r.addProperty("msg", msg);
        return r;
    }

    /** A page {systemCode, rows, total, pages, pageNum, pageSize}; pageOn 0 and 1 both mean the first page. */
    private static JsonObject page(JsonArray all, int pageOn, int pageSize) {
        int first = Math.max(pageOn - 1, 0) * pageSize;
        JsonArray rows = new JsonArray();
        for (int i = first; i < all.size() && i < first + pageSize; i++) rows.add(all.get(i));
        JsonObject r = new JsonObject();
        r.addProperty("systemCode", 200);
        r.add("rows", rows);
        r.addProperty("total", all.size());
        r.addProperty("pages", pageSize <= 0 ? 0 : (all.size() + pageSize - 1) / pageSize);
        r.addProperty("pageNum", Math.max(pageOn, 1));
        r.addProperty("pageSize", pageSize);
        return r;
    }

    // ---- HTTP ------------------------------------------------------------------------------

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
        Handler h = handlers.get(path);
        int status = 200;
        Object answer;
        try {
            if (h == null) {
                status = 404;
                answer = result(404, "接口不存在: " + path);
            } else {
                Call c = read(ex);
                String userId = tokens.get(ex.getRequestHeaders().getFirst("Authorization"));
                c.user = userId == null ? null : findBy("users", "id", userId);
                answer = c.user == null && !path.equals("login") ? result(1000001, "登录已失效，请重新登录") : h.handle(c);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            answer = result(500, "服务器异常: " + e);
        }
        byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Call read(HttpExchange ex) throws IOException {
        Call c = new Call();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        try (InputStream in = ex.getRequestBody()) {
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        }
        String body = new String(buf.toByteArray(), StandardCharsets.UTF_8);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) parseForm(query, c.form);
        if (type.contains("x-www-form-urlencoded")) {
            parseForm(body, c.form);
        }
        return c;
    }

    private static void parseForm(String s, Map<String, String> into) throws IOException {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }
}
