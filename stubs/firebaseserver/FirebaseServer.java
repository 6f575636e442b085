// Stand-in for Firebase's Installations and Remote Config backend (firebaseinstallations and
// firebaseremoteconfig on googleapis.com, a server that can't be had): a small HTTP server on
// 127.0.0.1 that the start and the tests run in-process, FirebaseRoute sending the libraries'
// requests to it. It registers installations and issues their auth tokens, and answers Remote
// Config fetches of a registered installation with the template of remote-config.json, whose
// version goes up with each publish.
package firebaseserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

/**
 * Start with {@link #start()}, which returns the base URL (http://127.0.0.1:PORT); the server side
 * publishes a changed template with {@link #publish(Map)}.
 */
public final class FirebaseServer {
    private static final Pattern CREATE = Pattern.compile("/v1/projects/([^/]+)/installations");
    private static final Pattern TOKEN = Pattern.compile("/v1/projects/([^/]+)/installations/([^/]+)/authTokens:generate");
    private static final Pattern FETCH = Pattern.compile("/v1/projects/([^/]+)/namespaces/([^/]+):fetch");
    private static final String TOKEN_LIFETIME = "604800s";

    private static HttpServer server;
    private static String baseUrl;
    private static final Map<String, Installation> installations = new HashMap<>();
    private static JsonObject parameters;
    private static long templateVersion;

    private static final class Installation {
        final String appId;
        final String refreshToken = UUID.randomUUID().toString();
        String authToken;

        Installation(String appId) {
            this.appId = appId;
        }

        /** A new auth token, which replaces the one given before. */
        JsonObject newAuthToken() {
            authToken = UUID.randomUUID().toString();
            JsonObject token = new JsonObject();
            token.addProperty("token", authToken);
            token.addProperty("expiresIn", TOKEN_LIFETIME);
            return token;
        }
    }

    private FirebaseServer() {
    }

    /** Starts the server on a free port (once), with the template of the data file; returns its base URL. */
    public static synchronized String start() {
        if (server != null) {
            return baseUrl;
        }
        try {
            JsonObject data = load();
            parameters = data.getAsJsonObject("parameters");
            templateVersion = data.get("templateVersion").getAsLong();
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", FirebaseServer::handle);
            server.setExecutor(Executors.newFixedThreadPool(2, task -> {
                Thread t = new Thread(task, "firebaseserver");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
            return baseUrl;
        } catch (IOException e) {
            throw new IllegalStateException("Firebase backend stand-in could not start", e);
        }
    }

    /** Publishes a new template version: these values over the current ones. Returns the version. */
    public static synchronized long publish(Map<String, String> values) {
        values.forEach(parameters::addProperty);
        return ++templateVersion;
    }

    /** Reads remote-config.json from the class path (stubs/ is a resource root), else from stubs/. */
    private static JsonObject load() throws IOException {
        InputStream in = FirebaseServer.class.getResourceAsStream("/firebaseserver/remote-config.json");
        if (in == null) {
            in = Files.newInputStream(Path.of("stubs/firebaseserver/remote-config.json"));
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        int status = 200;
        JsonObject out;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            if ("gzip".equals(ex.getRequestHeaders().getFirst("Content-Encoding"))) {
                body = new GZIPInputStream(new ByteArrayInputStream(body)).readAllBytes();
            }
            JsonObject request = body.length == 0 ? new JsonObject()
                    : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            String path = ex.getRequestURI().getRawPath();
            Matcher m;
            synchronized (FirebaseServer.class) {
                if (!"POST".equals(ex.getRequestMethod())) {
                    throw new Failure(405, "Method not allowed: " + ex.getRequestMethod());
                } else if ((m = CREATE.matcher(path)).matches()) {
                    out = createInstallation(m.group(1), request);
                } else if ((m = TOKEN.matcher(path)).matches()) {
                    out = generateAuthToken(m.group(2), ex.getRequestHeaders().getFirst("Authorization"));
                } else if (FETCH.matcher(path).matches()) {
                    out = fetch(request, ex);
                } else {
                    throw new Failure(404, "No route for " + path);
                }
            }
        } catch (Failure e) {
            status = e.status;
            out = e.body();
        } catch (RuntimeException | IOException e) {
            status = 400;
            out = new Failure(400, "Bad request: " + e).body();
        }
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Registers the installation the client named (its fid) and gives it a refresh and an auth token. */
    private static JsonObject createInstallation(String project, JsonObject request) {
        String fid = string(request, "fid");
        String appId = string(request, "appId");
        if (fid.isEmpty() || appId.isEmpty()) {
            throw new Failure(400, "fid and appId are required");
        }
        Installation installation = new Installation(appId);
        installations.put(fid, installation);
        JsonObject out = new JsonObject();
        out.addProperty("name", "projects/" + project + "/installations/" + fid);
        out.addProperty("fid", fid);
        out.addProperty("refreshToken", installation.refreshToken);
        out.add("authToken", installation.newAuthToken());
        return out;
    }

    /** A new auth token for a registered installation that shows its refresh token. */
    private static JsonObject generateAuthToken(String fid, String authorization) {
        Installation installation = installations.get(fid);
        if (installation == null) {
            throw new Failure(404, "No installation " + fid);
        }
        if (!("FIS_v2 " + installation.refreshToken).equals(authorization)) {
            throw new Failure(401, "Invalid refresh token");
        }
        return installation.newAuthToken();
    }

    /**
     * The template's values and version for an installation that shows its current auth token; an
     * If-None-Match naming the current version's ETag gets NO_CHANGE.
     */
    private static JsonObject fetch(JsonObject request, HttpExchange ex) {
        Installation installation = installations.get(string(request, "appInstanceId"));
        String token = ex.getRequestHeaders().getFirst("X-Goog-Firebase-Installations-Auth");
        if (installation == null || installation.authToken == null || !installation.authToken.equals(token)) {
            throw new Failure(401, "Unknown installation or auth token");
        }
        if (!installation.appId.equals(string(request, "appId"))) {
            throw new Failure(403, "The installation belongs to another app");
        }
        String etag = "\"template-" + templateVersion + "\"";
        ex.getResponseHeaders().set("ETag", etag);
        JsonObject out = new JsonObject();
        out.addProperty("templateVersion", String.valueOf(templateVersion));
        if (etag.equals(ex.getRequestHeaders().getFirst("If-None-Match"))) {
            out.addProperty("state", "NO_CHANGE");
        } else {
            out.addProperty("state", "UPDATE");
            out.add("entries", parameters.deepCopy());
        }
        return out;
    }

    private static String string(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : "";
    }

    /** An error answer in the form of Google's APIs: {error: {code, message}}. */
    private static final class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }

        JsonObject body() {
            JsonObject error = new JsonObject();
            error.addProperty("code", status);
            error.addProperty("message", getMessage());
            JsonObject out = new JsonObject();
            out.add("error", error);
            return out;
        }
    }
}
