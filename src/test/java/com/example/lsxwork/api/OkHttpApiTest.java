/*
 * Starts a JDK HttpServer on a free loopback port before each test and records the method, path
 * with query, Content-Type, Authorization and body of the last request. It answers every request
 * with the same success JSON. Each test calls OkHttpApi through the callback the presenters use
 * and waits on the main looper until the answer arrives. It then checks that a map goes as a form,
 * a bean as JSON and a file path as multipart. Because the fields are written on the server thread
 * and read on the test thread, a test reads them only after awaitAnswer has seen the callback
 * fire.
 */
package com.example.lsxwork.api;

import android.app.Application;

import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.bean.KaoqinSubmission;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** What OkHttpApi puts on the wire, seen by a server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class OkHttpApiTest {
    /**
     * Recreated for every test on a fresh port and stopped in stop(), so tests do not share a
     * server.
     */
    private HttpServer http;
    /** The last request: method, path with query, Content-Type, Authorization, body. */
    private String method, path, type, auth, body;
    /**
     * Null until a callback fires. It holds the body on success or "error: " plus the exception on
     * failure, which is how awaitAnswer tells the two apart.
     */
    private String answer;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port. The real port is read back from getAddress()
        // once the server is bound.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The root context catches every path, so the assertions on path, not the routing, decide
        // whether the caller's path reached the server.
        http.createContext("/", ex -> {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                byte[] b = new byte[8192];
                // Reads until read returns -1 (or 0), so the whole body is captured before the
                // response is sent.
                for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            }
            method = ex.getRequestMethod();
            // Raw path and raw query are kept undecoded, so the test compares exactly what went on
            // the wire. A missing query adds nothing rather than a bare "?".
            path = ex.getRequestURI().getRawPath()
                    + (ex.getRequestURI().getRawQuery() == null ? "" : "?" + ex.getRequestURI().getRawQuery());
            type = ex.getRequestHeaders().getFirst("Content-Type");
            auth = ex.getRequestHeaders().getFirst("Authorization");
            body = new String(buf.toByteArray(), StandardCharsets.UTF_8);
            // The fixed reply contains the success message that awaitAnswer looks for. Any request
            // the server receives therefore counts as a success.
            byte[] out = "{\"systemCode\":200,\"msg\":\"操作成功\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        http.start();
        // Every request made through OkHttpApi in the test goes here, whatever host the caller
        // passes.
        OkHttpApi.server = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    @After
    public void stop() {
        http.stop(0);
        // Removes the token a test put into OkGo's common headers. Without this it would be sent
        // on later tests' requests and break their Authorization checks.
        OkGo.getInstance().getCommonHeaders().headersMap.remove("Authorization");
    }

    /** The callback the app's presenters use, recording the body it is handed. */
    private BeanCallBack<String> callback() {
        // Both paths set answer. An error ends the wait early with a message, which then fails the
        // success check in awaitAnswer.
        return new BeanCallBack<String>(null) {
            @Override
            public void onSuccess(Response<String> response) {
                answer = response.body();
            }

            @Override
            public void onError(Response<String> response) {
                answer = "error: " + response.getException();
            }
        };
    }

    private void awaitAnswer() throws Exception {
        // Up to 250 rounds, each idling the looper for 20 ms and sleeping 20 ms. That gives the
        // callback about 5 s of sleep time before the test fails.
        for (int i = 0; i < 250 && answer == null; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        if (answer == null) fail("no answer from the local server");
        // The answer string is the assertion message, so a failure shows the error text from
        // onError.
        assertTrue(answer, answer.contains("操作成功"));
    }

    /**
     * Splits on "&" first and "=" second, then decodes each side. An encoded "&" or "=" inside a
     * value therefore survives. A pair without "=" would throw on kv[1].
     */
    private static Map<String, String> form(String s) throws Exception {
        Map<String, String> m = new LinkedHashMap<>();
        for (String pair : s.split("&")) {
            String[] kv = pair.split("=", 2);
            m.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        return m;
    }

    /** A multipart part whose Content-Disposition ends in disposition, holding content. */
    private static String part(String disposition, String content) {
        // (?s) lets .* cross line breaks. After the disposition, any further header lines (each
        // CRLF plus non-empty text) are allowed, then the blank line, the content and a CRLF.
        // Content is inserted unquoted, so it is read as a regex; the values passed here contain
        // no regex characters.
        return "(?s).*Content-Disposition: form-data; " + java.util.regex.Pattern.quote(disposition)
                + "(\\r\\n[^\\r\\n]+)*\\r\\n\\r\\n" + content + "\\r\\n.*";
    }

    @Test
    public void mapGoesAsFormToCallersPathWithLoginToken() throws Exception {
        // As LoginPresenter does after a successful login.
        HttpHeaders headers = new HttpHeaders();
        // Stored in OkGo's common headers, so it is sent with every request made afterwards until
        // stop() removes it.
        headers.put("Authorization", "tok123");
        OkGo.getInstance().addCommonHeaders(headers);
        Map<String, String> params = new LinkedHashMap<>();
        params.put("pageSize", "10");
        params.put("userName", "张 明&李");
        // The request is expected at the local server with the caller's path and query kept, so
        // the host given here is not the one contacted.
        OkHttpApi.getInstance().post(app, "https://api.oa-platform.example/oa/enterpriseUser/pageList?status=0", params, callback());
        awaitAnswer();
        assertEquals("POST", method);
        assertEquals("/oa/enterpriseUser/pageList?status=0", path);
        assertTrue(type, type.startsWith("application/x-www-form-urlencoded"));
        assertEquals("tok123", auth);
        // The value holds a space and an "&", so equality proves they were encoded and decoded
        // back. LinkedHashMap equality ignores order.
        assertEquals(params, form(body));
    }

    @Test
    public void beanGoesAsJsonBody() throws Exception {
        // As KaoqinWActivity signs in.
        KaoqinSubmission sign = new KaoqinSubmission();
        sign.setSignDate("2019-03-14");
        sign.setStartWorkSignStatus(4);
        sign.setStartWorkSignAddress("北京市海淀区");
        OkHttpApi.getInstance().post(app, "https://api.company.example/oa/clockIn/sign", sign, callback());
        awaitAnswer();
        assertEquals("/oa/clockIn/sign", path);
        assertTrue(type, type.startsWith("application/json"));
        JsonObject json = JsonParser.parseString(body).getAsJsonObject();
        assertEquals("2019-03-14", json.get("signDate").getAsString());
        assertEquals(4, json.get("startWorkSignStatus").getAsInt());
        assertEquals("北京市海淀区", json.get("startWorkSignAddress").getAsString());
        // No key is expected for a field the test never set, so unset fields must be left out of
        // the JSON body.
        assertFalse(body, json.has("baseObjId"));
    }

    @Test
    public void uploadSendsFileAsMultipartFieldFileWithForm() throws Exception {
        // As UserInfoActivity uploads an avatar.
        File file = File.createTempFile("avatar", ".jpg");
        Files.write(file.toPath(), "JPEGDATA".getBytes(StandardCharsets.UTF_8));
        Map<String, String> params = new LinkedHashMap<>();
        params.put("token", "up-token");
        // The overload that also takes a file path sends multipart. The params become ordinary
        // parts and the file becomes the part named "file".
        OkHttpApi.getInstance().post(app, "https://up-z1.qiniup.com/", params, file.getPath(), callback());
        awaitAnswer();
        // Deleted before the asserts, so a failing assert does not leave the temp file behind.
        file.delete();
        assertEquals("/", path);
        assertTrue(type, type.startsWith("multipart/form-data"));
        assertTrue(body, body.matches(part("name=\"token\"", "up-token")));
        // The file part must carry the temp file's own name and its exact bytes.
        assertTrue(body, body.matches(part("name=\"file\"; filename=\"" + file.getName() + "\"", "JPEGDATA")));
    }
}
