/*
 * The backend replacement for the app's own server (stubs/server), written for this project from the
 * app's API interfaces and models, not rebuilt from any real server. A small HTTP server on loopback
 * (the JDK's com.sun.net.httpserver, JSON through Gson) that the tests and the start command run in
 * process; the app is pointed at it with the system properties fanread.server (baseUrl()) and
 * fanread.rsaPublicKey (publicKeyBase64()).
 *
 * Replies are the app's envelope {code, msg, data}; code 0 is success, 601 asks the app to log in
 * again (an unknown or expired session token, or none where a user is needed), 70004 means the
 * balance is short. The session token is read from the query parameter `sid`, which the app adds to
 * every request with its other common parameters. Unknown paths answer HTTP 404. This file holds the
 * plumbing; BookRoutes, AccountRoutes and WalletRoutes serve the endpoints, Store keeps the state,
 * Seed holds the data it starts from, Crypto the chapter-text encryption.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

public final class BackendServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    interface Handler {
        Object handle(Req r) throws IOException;
    }

    /** A refusal the app reads as {code, msg}. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A reply sent as it is: JSON the app reads without the envelope, or bytes with a content type. */
    static final class Raw {
        final Object json; final byte[] bytes; final String type;

        Raw(Object json) { this(json, null, null); }

        Raw(Object json, byte[] bytes, String type) { this.json = json; this.bytes = bytes; this.type = type; }
    }

    final Store store = new Store(new Seed());
    final Crypto crypto = new Crypto();
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer http;

    /** What the app has reported to the server so far: pixel events and payment notices. */
    public List<Map<String, Object>> notices() { return store.notices; }

    public BackendServer() {
        BookRoutes.register(this);
        AccountRoutes.register(this);
        WalletRoutes.register(this);
        PageRoutes.register(this);
        route("GET /img/", r -> new Raw(null, png(r.path), "image/png"));
    }

    /** key: "METHOD /path", or "METHOD /prefix/" for every path under it. */
    void route(String key, Handler handler) { routes.put(key, handler); }

    public synchronized void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public String publicKeyBase64() { return crypto.publicKeyBase64(); }

    /** The products its orders name as the store's catalogue lists them (fanread.playBilling): "type:productId", commas between. */
    public String playCatalogue() {
        return String.join(",", store.seed.products.values().stream()
                .map(p -> (p.kind.equals("membership") ? "subs:" : "inapp:") + p.productId).toList());
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    /** Starts the server and prints its base URL, then its public key, one a line. */
    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer();
        server.start();
        System.out.println(server.baseUrl());
        System.out.println(server.publicKeyBase64());
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object reply;
        try {
            Req r = new Req(this, ex);
            Handler h = routes.get(r.method + " " + r.path);
            if (h == null) h = routes.get(r.method + " " + r.path.substring(0, r.path.indexOf('/', 1) + 1));
            if (h == null) {
                status = 404;
                reply = envelope(404, "Not found", null);
            } else {
                // A token that is sent but unknown (or expired) is refused everywhere under /api but
                // at the login that replaces it.
                if (r.path.startsWith("/api/") && !r.path.equals("/api/third/login") && r.sid != null
                        && store.user(r.sid) == null) {
                    throw new ApiError(Store.LOGIN_AGAIN, "Please log in again");
                }
                Object data = h.handle(r);
                reply = data instanceof Raw ? data : envelope(0, "success", data);
            }
        } catch (ApiError e) {
            reply = envelope(e.code, e.getMessage(), null);
        } catch (RuntimeException e) { // a malformed parameter or body
            System.err.println("BackendServer: " + ex.getRequestURI() + ": " + e);
            reply = envelope(Store.BAD_REQUEST, "Bad request", null);
        }
        byte[] body;
        String type = "application/json; charset=utf-8";
        if (reply instanceof Raw && ((Raw) reply).bytes != null) {
            body = ((Raw) reply).bytes;
            type = ((Raw) reply).type;
        } else {
            Object json = reply instanceof Raw ? ((Raw) reply).json : reply;
            body = GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private static Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        if (data != null) m.put("data", data);
        return m;
    }

    /** A map from key, value pairs (null values are left out of the JSON). */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Plain placeholder art: one solid colour per name, for covers, banners and avatars. */
    private static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(240, 320, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.8f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** One request: its path, query, body and the caller's session token. */
    static final class Req {
        final BackendServer server;
        final String method, path, sid, contentType;
        final Map<String, String> query = new HashMap<>();
        final byte[] body;
        private JsonObject json;

        Req(BackendServer server, HttpExchange ex) throws IOException {
            this.server = server;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String k = eq < 0 ? pair : pair.substring(0, eq);
                    query.put(URLDecoder.decode(k, StandardCharsets.UTF_8),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            String token = query.get("sid");
            sid = token == null || token.isEmpty() ? null : token;
            contentType = ex.getRequestHeaders().getFirst("Content-Type");
            body = ex.getRequestBody().readAllBytes();
        }

        String q(String name) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        long q(String name, long otherwise) {
            String v = q(name);
            return v == null ? otherwise : Long.parseLong(v.trim());
        }

        /** The JSON body (an empty object when there is none). */
        JsonObject json() {
            if (json == null) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                json = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            }
            return json;
        }

        String s(String name) {
            JsonElement e = json().get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        long l(String name, long otherwise) {
            JsonElement e = json().get(name);
            return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? otherwise : e.getAsLong();
        }

        /** The caller, who must be logged in (else 601). */
        Store.User me() {
            Store.User u = server.store.user(sid);
            if (u == null) throw new ApiError(Store.LOGIN_AGAIN, "Please log in again");
            return u;
        }

        /** The caller if logged in, else null. */
        Store.User maybeMe() { return server.store.user(sid); }

        /** An absolute URL on this server. */
        String url(String path) { return server.baseUrl() + path; }
    }
}
