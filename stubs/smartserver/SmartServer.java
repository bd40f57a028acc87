/*
 * Stand-in for the app's business server (the SMART back end), for runs and tests on this machine.
 * It is not the real server: it serves only the endpoints the app calls, from the seed data in
 * stubs/smartserver/seed.json, and keeps its changes in memory for as long as it runs.
 */
package smartserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the app's business server: an HTTP server on 127.0.0.1 answering the app's
 * /api/auth, /api/door, /api/approvals, /api/orderProposals and /api/logistic calls.
 * <p>
 * newAuthenticationToken takes Basic credentials of a seed user and answers a new token as plain
 * text; every other call needs "Authorization: Token &lt;token&gt;" with a token it issued, else
 * 401. JSON replies use the envelope {"statusCode", "messages", "data"}; statusCode 1 with a
 * message tells of a request the server refused.
 * <p>
 * Start it with {@link #start(int)} (port 0 picks a free port) and point the app at
 * {@link #getUri()} through the system property "smart.server.uri".
 */
public class SmartServer {

    /** The seed file, relative to the project directory. */
    public static final Path DEFAULT_SEED = Paths.get("stubs", "smartserver", "seed.json");

    public static final int DEFAULT_PORT = 8765;

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** Date and time format the app's DateDeserializer reads (also used for the door token). */
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static final int LEVEL_INFO = 0;
    static final int LEVEL_WARN = 1;
    static final int LEVEL_ERROR = 2;

    private final HttpServer http;
    private final ExecutorService executor;
    private final JsonObject seed;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Approvals approvals;
    private final Logistics logistics;

    private SmartServer(JsonObject seed, int port) throws IOException {
        this.seed = seed;
        for (JsonElement user : seed.getAsJsonArray("users")) {
            users.put(user.getAsJsonObject().get("userId").getAsString(), user.getAsJsonObject());
        }
        approvals = new Approvals(seed, users);
        logistics = new Logistics(seed);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.createContext("/", this::handle);
    }

    /** Starts a server with the default seed file (or the classpath copy) on the given port; 0 picks one. */
    public static SmartServer start(int port) throws IOException {
        return start(DEFAULT_SEED, port);
    }

    /** Starts a server with the given seed file on the given port; 0 picks one. */
    public static SmartServer start(Path seedPath, int port) throws IOException {
        SmartServer server = new SmartServer(loadSeed(seedPath), port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path seedPath = args.length > 1 ? Paths.get(args[1]) : DEFAULT_SEED;
        SmartServer server = start(seedPath, port);
        System.out.println(server.getUri());
    }

    /** The base URI, e.g. "http://127.0.0.1:8765", with no trailing slash. */
    public String getUri() {
        return "http://127.0.0.1:" + getPort();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdown();
        try {
            executor.awaitTermination(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static JsonObject loadSeed(Path seedPath) throws IOException {
        if (seedPath != null && Files.isRegularFile(seedPath)) {
            try (Reader reader = Files.newBufferedReader(seedPath, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(reader).getAsJsonObject();
            }
        }
        InputStream in = SmartServer.class.getResourceAsStream("seed.json");
        if (in == null) {
            throw new FileNotFoundException("Seed not found: " + seedPath + " (nor smartserver/seed.json on the classpath)");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    // ---------------------------------------------------------------------------------------
    // Requests

    /** One decoded request; user is the token's user once authenticated. */
    static final class Request {
        String method;
        String[] path;
        Map<String, List<String>> query = new HashMap<>();
        JsonObject body = new JsonObject();
        String user;

        String param(String name) {
            List<String> values = query.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        List<String> params(String name) {
            List<String> values = query.get(name);
            return values == null ? Collections.<String>emptyList() : values;
        }
    }

    /** One reply: an HTTP status and a body (JSON unless a content type is given). */
    static final class Reply {
        final int status;
        final String contentType;
        final String body;

        Reply(int status, String contentType, String body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    static final class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request();
            request.method = exchange.getRequestMethod().toUpperCase();
            String path = exchange.getRequestURI().getPath();
            request.path = path.replaceAll("^/+|/+$", "").split("/+");
            request.query = parseQuery(exchange.getRequestURI().getRawQuery());
            byte[] bodyBytes = exchange.getRequestBody().readAllBytes();
            if (bodyBytes.length > 0) {
                JsonElement body = JsonParser.parseString(new String(bodyBytes, StandardCharsets.UTF_8));
                if (!body.isJsonObject()) {
                    throw new HttpError(400, "The body must be a JSON object");
                }
                request.body = body.getAsJsonObject();
            }
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            synchronized (this) {
                reply = route(request, authorization);
            }
        } catch (HttpError e) {
            reply = new Reply(e.status, "text/plain; charset=utf-8", e.getMessage());
        } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
            reply = new Reply(400, "text/plain; charset=utf-8", "Bad request: " + e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain; charset=utf-8", "Server error: " + e);
        }
        byte[] out = reply.body == null ? new byte[0] : reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        }
        exchange.close();
    }

    private static Map<String, List<String>> parseQuery(String rawQuery) {
        Map<String, List<String>> result = new HashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return result;
        }
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            result.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
        return result;
    }

    private Reply route(Request r, String authorization) {
        String[] p = r.path;
        if (p.length < 3 || !"api".equals(p[0])) {
            throw new HttpError(404, "Not found");
        }
        String area = p[1];

        if ("auth".equals(area) && p.length == 3 && "newAuthenticationToken".equals(p[2])) {
            requireMethod(r, "GET");
            return newAuthenticationToken(authorization);
        }

        // Everything else needs a token this server issued; the route is checked first so that
        // an unknown path is a 404 whatever the credentials.
        Endpoint endpoint = findEndpoint(r);
        r.user = tokenUser(authorization);
        requireMethod(r, endpoint.method);
        return endpoint.handler.handle(r);
    }

    interface Handler {
        Reply handle(Request r);
    }

    static final class Endpoint {
        final String method;
        final Handler handler;

        Endpoint(String method, Handler handler) {
            this.method = method;
            this.handler = handler;
        }
    }

    private Endpoint findEndpoint(Request r) {
        String[] p = r.path;
        String area = p[1];
        String name = p[2];
        switch (area) {
            case "auth":
                if (p.length == 4 && "userProfile".equals(name)) {
                    return new Endpoint("GET", req -> userProfile(req, p[3]));
                }
                if (p.length == 4 && "smartMobile".equals(name) && "menuList".equals(p[3])) {
                    return new Endpoint("GET", this::menuList);
                }
                break;
            case "door":
                if (p.length == 3 && "token".equals(name)) {
                    return new Endpoint("GET", this::doorToken);
                }
                break;
            case "approvals":
                if (p.length == 3) {
                    switch (name) {
                        case "listPendingApprovalsSummary":
                            return new Endpoint("GET", approvals::listPendingApprovalsSummary);
                        case "listPendingApprovals":
                            return new Endpoint("GET", approvals::listPendingApprovals);
                        case "listRejectReasons":
                            return new Endpoint("POST", approvals::listRejectReasons);
                        case "approve":
                            return new Endpoint("POST", approvals::approve);
                        case "reject":
                            return new Endpoint("POST", approvals::reject);
                        default:
                            break;
                    }
                }
                break;
            case "orderProposals":
                if (p.length == 3 && "orderProposalApprove".equals(name)) {
                    return new Endpoint("POST", approvals::orderProposalApprove);
                }
                if ("orderProposal".equals(name)) {
                    if (p.length == 4) {
                        return new Endpoint("GET", req -> approvals.getOrderProposal(req, p[3]));
                    }
                    if (p.length == 5 && "important".equals(p[4])) {
                        return new Endpoint("PUT", req -> approvals.putImportant(req, p[3]));
                    }
                    if (p.length == 6 && "conditions".equals(p[5])) {
                        return new Endpoint("GET", req -> approvals.getConditions(req, p[3], p[4]));
                    }
                }
                break;
            case "logistic":
                if (p.length == 4 && "delivery".equals(name)) {
                    return new Endpoint("GET", req -> logistics.getDelivery(req, p[3]));
                }
                if (p.length == 3) {
                    switch (name) {
                        case "deliverySummary":
                            return new Endpoint("GET", logistics::deliverySummary);
                        case "shiptoSummary":
                            return new Endpoint("GET", logistics::shipToSummary);
                        case "deliveryList":
                            return new Endpoint("GET", logistics::deliveryList);
                        case "deliveryInvalidBookingDates":
                            return new Endpoint("GET", logistics::invalidBookingDates);
                        case "giacenzaReturnReasons":
                            return new Endpoint("GET", logistics::giacenzaReturnReasons);
                        case "deliveryBooking":
                            return new Endpoint("POST", logistics::deliveryBooking);
                        case "giacenzaDecision":
                            return new Endpoint("POST", logistics::giacenzaDecision);
                        default:
                            break;
                    }
                }
                break;
            default:
                break;
        }
        throw new HttpError(404, "Not found");
    }

    private static void requireMethod(Request r, String method) {
        if (!method.equals(r.method)) {
            throw new HttpError(405, "Method not allowed: " + r.method);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Authentication, profile, menu, door token

    private Reply newAuthenticationToken(String authorization) {
        if (authorization == null || !authorization.regionMatches(true, 0, "Basic ", 0, 6)) {
            throw new HttpError(401, "Basic credentials required");
        }
        String credentials;
        try {
            credentials = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new HttpError(401, "Malformed Basic credentials");
        }
        int colon = credentials.indexOf(':');
        String userId = colon < 0 ? credentials : credentials.substring(0, colon);
        String password = colon < 0 ? "" : credentials.substring(colon + 1);
        JsonObject user = users.get(userId);
        if (user == null || !user.get("password").getAsString().equals(password)) {
            throw new HttpError(401, "Wrong user or password");
        }
        String token = hex(20).toLowerCase();
        tokens.put(token, userId);
        return new Reply(200, "text/plain; charset=utf-8", token);
    }

    private String tokenUser(String authorization) {
        if (authorization == null || !authorization.regionMatches(true, 0, "Token ", 0, 6)) {
            throw new HttpError(401, "Token required");
        }
        String user = tokens.get(authorization.substring(6).trim());
        if (user == null) {
            throw new HttpError(401, "Unknown token");
        }
        return user;
    }

    private Reply userProfile(Request r, String userId) {
        if (!r.user.equals(userId)) {
            throw new HttpError(403, "A user may read only his own profile");
        }
        JsonObject user = users.get(userId);
        JsonObject profile = new JsonObject();
        profile.addProperty("userId", userId);
        profile.addProperty("fullName", user.get("fullName").getAsString());
        profile.addProperty("admin", user.get("admin").getAsBoolean());
        profile.add("authorities", user.get("authorities").deepCopy());
        return ok(profile);
    }

    private Reply menuList(Request r) {
        return ok(users.get(r.user).get("menu").deepCopy());
    }

    /** A new door token for a user with the building section (M003); no data for anyone else. */
    private Reply doorToken(Request r) {
        if (!users.get(r.user).getAsJsonArray("menu").contains(new JsonPrimitive("M003"))) {
            return refused("No building access");
        }
        JsonObject settings = seed.getAsJsonObject("settings");
        LocalDateTime now = LocalDateTime.now().withNano(0);
        JsonObject token = new JsonObject();
        token.addProperty("token", hex(settings.get("doorTokenBytes").getAsInt()));
        token.addProperty("creationDate", now.format(DATE_TIME));
        token.addProperty("expirationDate", now.plusMinutes(settings.get("doorTokenValidityMinutes").getAsLong()).format(DATE_TIME));
        return ok(token);
    }

    /** Upper-case hex text of the given number of random bytes (so always of even length). */
    private String hex(int bytes) {
        byte[] data = new byte[bytes];
        random.nextBytes(data);
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------------------------------
    // Envelope and JSON helpers shared by the areas

    static Reply ok(JsonElement data) {
        return envelope(0, new JsonArray(), data);
    }

    static Reply refused(String message) {
        return refused(message, JsonNull.INSTANCE);
    }

    static Reply refused(String message, JsonElement data) {
        JsonArray messages = new JsonArray();
        messages.add(message(LEVEL_ERROR, message));
        return envelope(1, messages, data);
    }

    static JsonObject message(int level, String text) {
        JsonObject message = new JsonObject();
        message.addProperty("level", level);
        message.addProperty("message", text);
        return message;
    }

    static Reply envelope(int statusCode, JsonArray messages, JsonElement data) {
        JsonObject json = new JsonObject();
        json.addProperty("statusCode", statusCode);
        json.add("messages", messages);
        json.add("data", data == null ? JsonNull.INSTANCE : data);
        return new Reply(200, "application/json; charset=utf-8", GSON.toJson(json));
    }

    /** The member as text, or null when absent, JSON null or not a plain value. */
    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** The member as a long, or null when absent, null, blank or not a number. */
    static Long lng(JsonObject o, String key) {
        String s = str(o, key);
        if (isEmpty(s)) {
            return null;
        }
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            try {
                return new java.math.BigDecimal(s.trim()).longValueExact();
            } catch (ArithmeticException | NumberFormatException e2) {
                return null;
            }
        }
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    static void putIfPresent(JsonObject target, String key, JsonElement value) {
        if (value != null && !value.isJsonNull()) {
            target.add(key, value);
        }
    }

    static void putIfPresent(JsonObject target, String key, String value) {
        if (value != null) {
            target.add(key, new JsonPrimitive(value));
        }
    }
}
