// Stand-in for the shop's API server: a small HTTP server on 127.0.0.1 that the start and the tests
// run in-process. It answers the app's requests from shop-data.json and in-memory state.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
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
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Start with {@link #start()}, which returns the base URL (http://127.0.0.1:PORT). The app's three
 * base URLs are that URL plus {@link #MOBILE}, {@link #WAR} and {@link #MOJITO}; the search-suggest
 * path is {@link #SUGGEST}; images live under /img/ and the payment page under /pay/.
 */
public final class ShopServer {
    public static final String MOBILE = "/mobile/59";
    public static final String WAR = "/ext/war/3";
    public static final String MOJITO = "/ext/mojito/api/v1";
    public static final String SUGGEST = "/suggest";

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static HttpServer server;
    private static ExecutorService executor;
    private static String baseUrl;
    static ShopState state;
    private static final List<Route> ROUTES = new ArrayList<>();

    private ShopServer() {
    }

    /** Starts the server on a free port (once) and returns its base URL. */
    public static synchronized String start() {
        if (server != null) {
            return baseUrl;
        }
        try {
            state = new ShopState(ShopData.load());
            ROUTES.clear();
            CatalogHandlers.register();
            CustomerHandlers.register();
            CartOrderHandlers.register();
            OtherHandlers.register();
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", ShopServer::handle);
            executor = Executors.newFixedThreadPool(4, task -> {
                Thread t = new Thread(task, "shopserver");
                t.setDaemon(true);
                return t;
            });
            server.setExecutor(executor);
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
            return baseUrl;
        } catch (IOException e) {
            throw new IllegalStateException("API stand-in could not start", e);
        }
    }

    /** Stops the server (its dispatcher thread otherwise keeps the JVM alive) and drops all state. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            baseUrl = null;
            state = null;
        }
    }

    /** The base URL of the running server, or null. */
    public static synchronized String baseUrl() {
        return baseUrl;
    }

    public static int port() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    /** Runs the server alone until the process is stopped. */
    public static void main(String[] args) throws Exception {
        System.out.println(start());
        Thread.currentThread().join();
    }

    // ---- routing ----

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final String area;
        final Pattern pattern;
        final Handler handler;

        Route(String method, String area, Pattern pattern, Handler handler) {
            this.method = method;
            this.area = area;
            this.pattern = pattern;
            this.handler = handler;
        }
    }

    /**
     * Registers a handler. method is GET/POST/PUT/DELETE or "*"; area is MOBILE, WAR, MOJITO or ""
     * (root); in path, {name} matches one segment. A trailing slash is optional.
     */
    static void on(String method, String area, String path, Handler handler) {
        String regex = path.replaceAll("\\{[a-zA-Z]+}", "([^/]+)");
        if (regex.endsWith("/")) {
            regex = regex.substring(0, regex.length() - 1);
        }
        ROUTES.add(new Route(method, area, Pattern.compile(regex + "/?"), handler));
    }

    /** An answer the app reads as an error: {error_code, error_message[, errors]} with a status. */
    static final class ApiError extends RuntimeException {
        final int status;
        final String code;
        final List<JsonObject> fieldErrors;

        ApiError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
            this.fieldErrors = null;
        }

        ApiError(String field, String code, String message) {
            super(message);
            this.status = 200;
            this.code = null;
            this.fieldErrors = new ArrayList<>();
            fieldErrors.add(Json.o("error_code", code, "error_message", message, "error_field", field));
        }

        JsonObject body() {
            JsonObject o = new JsonObject();
            if (code != null) {
                o.addProperty("error_code", code);
            }
            o.addProperty("error_message", getMessage());
            if (fieldErrors != null) {
                o.add("errors", GSON.toJsonTree(fieldErrors));
            }
            return o;
        }
    }

    /** A raw answer (HTML, PNG) instead of JSON. */
    static final class Raw {
        final String contentType;
        final byte[] bytes;

        Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        Req r = null;
        int status = 200;
        Object out;
        try {
            r = new Req(ex);
            out = dispatch(r);
        } catch (ApiError e) {
            status = e.status;
            out = e.body();
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = Json.o("error_code", "INTERNAL", "error_message", String.valueOf(e));
        }
        byte[] bytes;
        String type;
        if (out instanceof Raw) {
            bytes = ((Raw) out).bytes;
            type = ((Raw) out).contentType;
        } else {
            bytes = GSON.toJson(out instanceof JsonElement ? (JsonElement) out : GSON.toJsonTree(out))
                    .getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        Headers h = ex.getResponseHeaders();
        h.set("Content-Type", type);
        h.set("Cache-Control", "no-cache");
        if (r != null && r.session != null) {
            ShopState.Session s = r.session.current();
            ShopState.Bag bag = s.bag();
            h.set("x-mobile-api-new-auth-hash", s.token);
            h.set("x-mobile-api-auth-roles", s.customer == null ? "ROLE_ANON" : s.customer.confirmed ? "ROLE_CONFIRMED" : "ROLE_CUSTOMER");
            h.set("x-mobile-api-cart-count", String.valueOf(bag.cartCount()));
            h.set("x-mobile-api-cart-timestamp", String.valueOf(bag.cartTs));
            h.set("x-mobile-api-wishlist-count", String.valueOf(bag.fav.size()));
            h.set("x-mobile-api-wishlist-timestamp", String.valueOf(bag.favTs));
        }
        if (Boolean.getBoolean("shopserver.log")) {
            System.out.println("shopserver: " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        }
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static Object dispatch(Req r) throws Exception {
        String full = r.fullPath;
        String area;
        if (full.startsWith(MOBILE + "/") || full.equals(MOBILE)) {
            area = MOBILE;
        } else if (full.startsWith(WAR + "/")) {
            area = WAR;
        } else if (full.startsWith(MOJITO + "/")) {
            area = MOJITO;
        } else {
            area = "";
        }
        r.path = full.substring(area.length());
        if (!area.equals("") || full.startsWith(SUGGEST)) {
            r.session = state.sessionFor(r.header("x-mobile-api-auth-hash"));
        }
        for (Route route : ROUTES) {
            if (!route.area.equals(area)) {
                continue;
            }
            if (!route.method.equals("*") && !route.method.equals(r.method)) {
                continue;
            }
            Matcher m = route.pattern.matcher(r.path);
            if (m.matches()) {
                for (int i = 1; i <= m.groupCount(); i++) {
                    r.segments.add(decode(m.group(i)));
                }
                synchronized (state) {
                    return route.handler.handle(r);
                }
            }
        }
        throw new ApiError(404, "ROUTE_NOT_SUPPORTED", "No route for " + r.method + " " + full);
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    // ---- request ----

    static final class Req {
        final String method;
        final String fullPath;
        String path;
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> form = new LinkedHashMap<>();
        JsonElement json;
        final List<String> segments = new ArrayList<>();
        private final Headers headers;
        ShopState.Session session;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            headers = ex.getRequestHeaders();
            fullPath = ex.getRequestURI().getRawPath() == null ? "/" : ex.getRequestURI().getRawPath();
            parseForm(ex.getRequestURI().getRawQuery(), query);
            byte[] body = readAll(ex.getRequestBody());
            if (body.length > 0) {
                String text = new String(body, StandardCharsets.UTF_8);
                String ct = headers.getFirst("Content-Type");
                if (ct != null && ct.contains("json") || text.startsWith("{")) { // some requests send JSON under the form type
                    json = JsonParser.parseString(text);
                } else {
                    parseForm(text, form);
                }
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }

        private static void parseForm(String raw, Map<String, String> into) {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
                into.merge(k, v, (a, b) -> a + "," + b); // repeated keys (brand[]=1&brand[]=2) give "1,2"
            }
        }

        String header(String name) {
            return headers.getFirst(name);
        }

        /** Path segment i of the matched {placeholders}, from 0. */
        String seg(int i) {
            return segments.get(i);
        }

        long segLong(int i) {
            return Long.parseLong(segments.get(i));
        }

        /** A query, form or JSON-body parameter, or null. */
        String p(String name) {
            if (query.containsKey(name)) {
                return query.get(name);
            }
            if (form.containsKey(name)) {
                return form.get(name);
            }
            if (json != null && json.isJsonObject() && json.getAsJsonObject().has(name)
                    && !json.getAsJsonObject().get(name).isJsonNull()) {
                JsonElement e = json.getAsJsonObject().get(name);
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return null;
        }

        String p(String name, String def) {
            String v = p(name);
            return v == null || v.isEmpty() ? def : v;
        }

        long l(String name, long def) {
            String v = p(name);
            try {
                return v == null || v.isEmpty() ? def : (long) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        JsonObject body() {
            return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        }

        /** The logged-in customer, or an auth error the app reads as a closed session. */
        ShopState.Customer customer() {
            if (session == null || session.customer == null) {
                throw new ApiError(401, "FD_AUTH_ERROR", "Please log in.");
            }
            return session.customer;
        }
    }

    /** Absolute URL of a path on this server. */
    static String url(String path) {
        return baseUrl + path;
    }
}
