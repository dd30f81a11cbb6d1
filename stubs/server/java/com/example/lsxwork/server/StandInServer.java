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
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class StandInServer {

    /**
     * One request: its form fields (query and form body), its JSON body (null unless the request
     * sends JSON), an uploaded file, and the user its token belongs to.
     */
    static final class Call {
        final Map<String, String> form = new HashMap<>();
        JsonElement json;
        String fileName;
        byte[] file;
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

    interface Handler {
        /** Returns the answer; Gson writes it as the response body. */
        Object handle(Call call) throws Exception;
    }

    private final Gson gson = new Gson();
    private final Map<String, Handler> handlers = new HashMap<>();
    /** The seed, and every table later requests add to it. */
    final JsonObject db;
    private final Map<String, String> tokens = new HashMap<>();
    /** Paths answered without a login token besides login itself (the forgotten-password SMS). */
    private final Set<String> open = new HashSet<>();
    /** Upload tokens handed out by sysCloudResource/getUploadToken. */
    private final Map<String, String> uploadTokens = new HashMap<>();
    /** Uploaded files by key. */
    private final Map<String, byte[]> files = new HashMap<>();
    private int lastId = 1000;
    private HttpServer http;

    private StandInServer() {
        InputStream in = StandInServer.class.getClassLoader().getResourceAsStream("seed.json");
        db = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        registerAccount();
        registerWork();
        registerFiles();
        new AccountEndpoints(this);
        new ContactEndpoints(this);
        new MessageEndpoints(this);
        new AttendanceEndpoints(this);
        new ApprovalEndpoints(this);
        new OfficeEndpoints(this);
        new ReportEndpoints(this);
        new TeachEndpoints(this);
        new CrmEndpoints(this);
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

    void on(String path, Handler h) {
        handlers.put(path, h);
    }

    /** An endpoint that needs no login token. */
    void onOpen(String path, Handler h) {
        on(path, h);
        open.add(path);
    }

    /** For tests: forgets every login token, as a server does when sessions expire. */
    public void expireSessions() {
        tokens.clear();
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
    }

    private void registerWork() {
        on("sys/menu/queryUserAppMenu", c -> withChildren(db.getAsJsonArray("menu").deepCopy()));
    }

    /**
     * The cloud upload chain: an upload token, the form upload to the cloud host's root path (its
     * "token" field must be a token handed out here; the answer is the stored file's key), the URL of
     * a stored attachment by its resource id, and the file itself at that URL.
     */
    private void registerFiles() {
        on("sysCloudResource/getUploadToken", c -> {
            String token = UUID.randomUUID().toString().replace("-", "");
            uploadTokens.put(token, str(c.user, "id"));
            return result(200, token);
        });
        on("sysCloudResource/getResourceUrlById", c -> {
            JsonObject res = findBy("resources", "id", c.param("id"));
            if (res == null) return result(500, "文件不存在");
            JsonObject r = result(200, "操作成功");
            r.addProperty("resourceUrl", url() + "/files/" + str(res, "key"));
            return r;
        });
    }

    /** The form upload ("" is the cloud host's root path); it needs no login, only an upload token. */
    private Object upload(Call c) {
        JsonObject r = new JsonObject();
        if (!uploadTokens.containsKey(c.param("token")) || c.file == null) {
            r.addProperty("error", c.file == null ? "file not specified" : "bad token");
            return r;
        }
        String key = UUID.randomUUID().toString().replace("-", "");
        files.put(key, c.file);
        JsonObject res = new JsonObject();
        res.addProperty("id", newId());
        res.addProperty("key", key);
        res.addProperty("fileName", c.fileName);
        res.addProperty("size", c.file.length);
        insert("resources", res);
        r.addProperty("key", key);
        r.addProperty("hash", Integer.toHexString(java.util.Arrays.hashCode(c.file)));
        return r;
    }

    /**
     * Gives each attachment of a record that the app saves (rows carrying urlAddress, the key the
     * upload answered) the id of its stored resource, as both "id" and "cloudId", so that
     * getResourceUrlById finds the file again. Returns the array for chaining.
     */
    JsonArray linkResources(JsonArray enclosures) {
        if (enclosures == null) return null;
        for (JsonElement e : enclosures) {
            JsonObject en = e.getAsJsonObject();
            JsonObject res = findBy("resources", "key", str(en, "urlAddress"));
            if (res != null) {
                en.addProperty("id", str(res, "id"));
                en.addProperty("cloudId", str(res, "id"));
            }
            en.remove("filePath");
        }
        return enclosures;
    }

    /**
     * Sends an app message to a user, as sys/message/management/getList lists it: type "2" notice,
     * "3" report, "4" asset; any other type is an application, routed by objType "1".."10". path
     * "carbonCopy" / "ccreport_detail" marks a copy.
     */
    JsonObject notify(String receiverId, String type, String objType, String objId, String path, String title, String msg) {
        JsonObject m = new JsonObject();
        m.addProperty("id", newId());
        m.addProperty("receiverId", receiverId);
        m.addProperty("type", type);
        m.addProperty("objType", objType);
        m.addProperty("objId", objId);
        m.addProperty("path", path);
        m.addProperty("title", title);
        m.addProperty("msg", msg);
        m.addProperty("status", "1");
        m.addProperty("objStatus", "0");
        m.addProperty("creationTime", System.currentTimeMillis());
        insert("messages", m);
        return m;
    }

    // ---- views of stored data --------------------------------------------------------------

    /** A user as the app's UserApi reads it: its own fields, names resolved, no password. */
    JsonObject userView(JsonObject u) {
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

    JsonArray deptChildren(String parentId) {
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

    /** A new id, unique in this server's life. */
    synchronized String newId() {
        return String.valueOf(++lastId);
    }

    /** Adds a row to a table (created on first use) and returns it. */
    JsonObject insert(String table, JsonObject row) {
        if (!db.has(table)) db.add(table, new JsonArray());
        db.getAsJsonArray(table).add(row);
        return row;
    }

    /** Removes the rows of a table whose key has the value; returns how many went. */
    int delete(String table, String key, String value) {
        if (!db.has(table)) return 0;
        JsonArray all = db.getAsJsonArray(table);
        int n = 0;
        for (int i = all.size() - 1; i >= 0; i--) {
            if (str(all.get(i).getAsJsonObject(), key).equals(value)) {
                all.remove(i);
                n++;
            }
        }
        return n;
    }

    /** The rows of a table, created empty on first use. */
    List<JsonObject> rows(String table) {
        if (!db.has(table)) db.add(table, new JsonArray());
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(table)) list.add(e.getAsJsonObject());
        return list;
    }

    JsonObject findBy(String table, String key, String value) {
        for (JsonObject o : rows(table)) if (str(o, key).equals(value)) return o;
        return null;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** {systemCode, msg}, the answer of write and command endpoints. */
    static JsonObject result(int systemCode, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("systemCode", systemCode);
        r.addProperty("msg", msg);
        return r;
    }

    /** A page {systemCode, rows, total, pages, pageNum, pageSize}; pageOn 0 and 1 both mean the first page. */
    static JsonObject page(JsonArray all, int pageOn, int pageSize) {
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
        if (path.startsWith("files/") && files.containsKey(path.substring(6))) {
            byte[] file = files.get(path.substring(6));
            ex.sendResponseHeaders(200, file.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(file);
            }
            return;
        }
        Handler h = path.isEmpty() ? this::upload : handlers.get(path);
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
                answer = c.user == null && !path.equals("login") && !open.contains(path) && !path.isEmpty() ? result(1000001, "登录已失效，请重新登录") : h.handle(c);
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
        } else if (type.contains("json")) {
            c.json = JsonParser.parseString(body);
        } else if (type.contains("multipart/form-data")) {
            readMultipart(buf.toByteArray(), type.substring(type.indexOf("boundary=") + 9), c);
        }
        return c;
    }

    /** Reads a multipart body: text parts into the form, the file part into c.file. */
    private static void readMultipart(byte[] body, String boundary, Call c) {
        byte[] delim = ("--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length + 2; // past the boundary and its CRLF
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = between(head, "name=\"", "\"");
            if (head.contains("filename=\"")) {
                c.fileName = between(head, "filename=\"", "\"");
                c.file = content;
            } else {
                c.form.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String between(String s, String open, String close) {
        int a = s.indexOf(open) + open.length();
        return s.substring(a, s.indexOf(close, a));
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
