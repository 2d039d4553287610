/*
 * Stand-in for the app's backend (admin.server.example), which can't be had here: an in-memory
 * server on this machine, built with the tests and never with the app. It answers in the app's
 * own shape, {"code": 0 for success, "message", "data"}; each area of the API lives in its own
 * class (AccountApi, HomeApi, ...) that registers its paths here.
 */
package com.fenrator.hhh.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class StubServer {

    /** One endpoint: turns a request into the reply's data, or throws Fail for an error reply. */
    public interface Handler {
        Object handle(Req req) throws Fail;
    }

    /** An error reply: code 1 with the message. */
    public static class Fail extends Exception {
        public Fail(String message) {
            super(message);
        }
    }

    /** A reply whose message is not the default "success". */
    public static class Reply {
        final Object data;
        final String message;

        public Reply(Object data, String message) {
            this.data = data;
            this.message = message;
        }
    }

    /** One request: the query and form parameters merged, and the uploaded files by part name. */
    public static class Req {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final Map<String, String> fileNames = new HashMap<>();

        Req(String path) {
            this.path = path;
        }

        public String get(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        /** A parameter that must be there and not empty. */
        public String need(String name) throws Fail {
            String v = get(name);
            if (v.isEmpty()) {
                throw new Fail(name + "不能为空");
            }
            return v;
        }

        public int page() {
            try {
                return Math.max(1, Integer.parseInt(get("page")));
            } catch (NumberFormatException e) {
                return 1;
            }
        }
    }

    public final Db db = new Db();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Integer> hits = new java.util.concurrent.ConcurrentHashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private HttpServer http;

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer();
        AccountApi.register(server);
        HomeApi.register(server);
        VideoApi.register(server);
        BusinessApi.register(server);
        BuyApi.register(server);
        MeApi.register(server);
        WalletApi.register(server);
        ProjectApi.register(server);
        MessageApi.register(server);
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.http.createContext("/", server::serve);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The address the app's "dvplayer.api" setting takes. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    /** How many requests a path has had (for tests that wait for a screen's loads). */
    public int hits(String path) {
        return hits.getOrDefault(path, 0);
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        Map<String, Object> out = new LinkedHashMap<>();
        int status = 200;
        try {
            Req req = new Req(ex.getRequestURI().getPath());
            parseQuery(ex.getRequestURI().getRawQuery(), req.params);
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) {
                Multipart.parse(body, type, req);
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(body, StandardCharsets.UTF_8), req.params);
            }
            Handler handler = routes.get(req.path);
            hits.merge(req.path, 1, Integer::sum);
            log(ex.getRequestMethod() + " " + req.path + " " + req.params);
            if (handler == null) {
                status = 404;
                out.put("code", 404);
                out.put("message", "no such path: " + req.path);
                out.put("data", null);
            } else {
                try {
                    if (!req.get("userId").isEmpty() && db.find("users", "id", req.get("userId")) == null) {
                        // an id this server doesn't know (its data lives in memory only)
                        throw new Fail("登录已失效，请重新登录");
                    }
                    Object data = handler.handle(req);
                    if (data instanceof byte[]) { // a stored file, sent as it is
                        ex.sendResponseHeaders(200, ((byte[]) data).length);
                        try (OutputStream os = ex.getResponseBody()) {
                            os.write((byte[]) data);
                        }
                        return;
                    }
                    out.put("code", 0);
                    if (data instanceof Reply) {
                        out.put("message", ((Reply) data).message);
                        out.put("data", ((Reply) data).data);
                    } else {
                        out.put("message", "success");
                        out.put("data", data);
                    }
                } catch (Fail f) {
                    out.put("code", 1);
                    out.put("message", f.getMessage());
                    out.put("data", null);
                }
            }
        } catch (RuntimeException e) {
            status = 500;
            out.put("code", 500);
            out.put("message", String.valueOf(e));
            out.put("data", null);
        }
        byte[] bytes = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    public static void log(String line) {
        System.out.println("[stub-server] " + line);
    }

    static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        int n;
        while ((n = in.read(b)) > 0) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }

    /** Runs the stand-in alone: java ... StubServer [port]. */
    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        log("listening on " + server.url());
    }
}
