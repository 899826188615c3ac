// Stand-in for the app's server (cannot be had here): answers the endpoints the app calls.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The server core: life cycle, routing, the {code,msg,data} envelope, token checks and the in-memory
 * state (a fresh copy of /stubserver/seed.json per start). The endpoints live in AccountApi,
 * OpinionApi and EventApi.
 */
public final class StubServer {

    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final int PAGE_SIZE = 20;

    /** A handler returns an envelope (JsonObject) or a raw Reply, or throws Fail. */
    interface Handler {
        Object handle(Call c);
    }

    /** One request as the handlers see it. */
    static final class Call {
        /** The text after a prefix route, URL-decoded ("" for exact routes). */
        String tail = "";
        Map<String, String> query = new HashMap<>();
        JsonObject body = new JsonObject();
        /** The user of the Authorization token (token routes only). */
        JsonObject user;
        String token;
    }

    /** A business error: HTTP 200 with {code:500, msg, data:null}. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fail(String msg) {
            super(msg);
        }
    }

    /** A raw answer (file, WeChat JSON, non-200 status). */
    static final class Reply {
        final int status;
        final String type;
        final byte[] bytes;

        Reply(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }
    }

    private static final class Route {
        final String method;
        final String path;
        final boolean prefix;
        final boolean auth;
        final Handler handler;

        Route(String method, String path, boolean prefix, boolean auth, Handler handler) {
            this.method = method;
            this.path = path;
            this.prefix = prefix;
            this.auth = auth;
            this.handler = handler;
        }
    }

    final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    final SecureRandom random = new SecureRandom();
    /** The whole state: the seed's arrays, changed in place (replaced by reset). */
    JsonObject db;
    /** token -> userId */
    final Map<String, String> tokens = new HashMap<>();
    /** phone -> the SMS code issued and not yet used */
    final Map<String, String> sms = new HashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;
    private final ExecutorService executor;
    private final String url;

    private StubServer(int port) throws IOException {
        db = loadSeed();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        new AccountApi(this).register();
        new OpinionApi(this).register();
        new EventApi(this).register();
        // A 1x1 PNG for every icon: the icons' look is not what the stand-in is for.
        byte[] png = Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
        open("GET", "icons/", true, c -> new Reply(200, "image/png", png));
        http.start();
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port) with a fresh copy of the seed. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stub server cannot listen on port " + port, e);
        }
    }

    /** Drops every change, token and SMS code and reloads the seed; the port stays. */
    public void reset() {
        synchronized (this) {
            db = loadSeed();
            tokens.clear();
            sms.clear();
            EventApi.rebase(this);
        }
    }

    /** "http://127.0.0.1:PORT/", ending in "/". */
    public String url() {
        return url;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The SMS code last issued for a phone and not yet used (what the log prints), or null. */
    public String lastSmsCode(String phone) {
        synchronized (this) {
            return sms.get(phone);
        }
    }

    /** Port from args[0] (default 18080); prints the url; the server's own thread keeps the JVM running. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        System.out.println(start(port).url());
    }

    // ---------------------------------------------------------------- routing

    void open(String method, String path, boolean prefix, Handler h) {
        routes.add(new Route(method, path, prefix, false, h));
    }

    void auth(String method, String path, boolean prefix, Handler h) {
        routes.add(new Route(method, path, prefix, true, h));
    }

    private void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String rawPath = ex.getRequestURI().getRawPath();
        String path = decode(rawPath.startsWith("/") ? rawPath.substring(1) : rawPath);
        String raw = ex.getRequestURI().getRawQuery();
        System.out.println("[stub] " + method + " /" + path + (raw == null ? "" : "?" + raw));
        Reply reply;
        try {
            byte[] in = ex.getRequestBody().readAllBytes();
            synchronized (this) {
                reply = dispatch(ex, method, path, raw, in);
            }
        } catch (Fail f) {
            reply = json(200, envelope(500, f.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = json(500, envelope(500, "服务器内部错误: " + e));
        }
        System.out.println("[stub]   -> HTTP " + reply.status + (reply.type.startsWith("application/json")
                ? " " + abbreviate(new String(reply.bytes, StandardCharsets.UTF_8)) : " " + reply.bytes.length + " bytes"));
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.bytes);
        }
    }

    private Reply dispatch(HttpExchange ex, String method, String path, String rawQuery, byte[] in) {
        Route found = null;
        for (Route r : routes) {
            if (r.method.equals(method) && (r.prefix ? path.startsWith(r.path) : path.equals(r.path))) {
                found = r;
                break;
            }
        }
        if (found == null) return json(404, envelope(404, "接口不存在: " + method + " /" + path));
        Call c = new Call();
        c.tail = found.prefix ? path.substring(found.path.length()) : "";
        c.query = parseQuery(rawQuery);
        if (found.auth) {
            c.token = ex.getRequestHeaders().getFirst("Authorization");
            c.user = find("users", "userId", tokens.get(c.token));
            if (c.user == null) {
                return json(200, envelope(-1, c.token == null ? "未登录，请先登录" : "登录状态已过期，请重新登录"));
            }
        }
        c.body = parseBody(in);
        Object out = found.handler.handle(c);
        return out instanceof Reply ? (Reply) out : json(200, (JsonObject) out);
    }

    // ---------------------------------------------------------------- envelope

    static JsonObject envelope(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", JsonNull.INSTANCE);
        return o;
    }

    /** {code:200, msg, data}; data may be null, a String, a Number or a JsonElement. */
    JsonObject ok(String msg, Object data) {
        JsonObject o = envelope(200, msg);
        if (data instanceof JsonElement) o.add("data", (JsonElement) data);
        else if (data instanceof Number) o.addProperty("data", (Number) data);
        else if (data != null) o.addProperty("data", data.toString());
        return o;
    }

    /** {code:200, msg, data:[page], total}. */
    JsonObject okPage(String msg, List<JsonObject> all, int page, int size) {
        JsonArray rows = new JsonArray();
        int from = (Math.max(page, 1) - 1) * size;
        for (int i = from; i < Math.min(all.size(), from + size); i++) rows.add(all.get(i));
        JsonObject o = ok(msg, rows);
        o.addProperty("total", all.size());
        return o;
    }

    Reply json(int status, JsonObject o) {
        return new Reply(status, "application/json;charset=UTF-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    /** An absolute address on this server for a stored relative path (icons, downloads). */
    String absoluteUrl(String path) {
        return path == null ? null : url + path;
    }

    // ---------------------------------------------------------------- state helpers

    private static JsonObject loadSeed() {
        InputStream in = StubServer.class.getResourceAsStream("/stubserver/seed.json");
        if (in == null) throw new IllegalStateException("class-path resource /stubserver/seed.json is missing");
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    JsonArray arr(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(name)) out.add(e.getAsJsonObject());
        return out;
    }

    /** The first object of an array whose field, read as text, equals value. */
    JsonObject find(String name, String field, String value) {
        if (value == null) return null;
        for (JsonElement e : arr(name)) {
            JsonObject o = e.getAsJsonObject();
            if (value.equals(textOf(o, field))) return o;
        }
        return null;
    }

    int nextId(String name, String field) {
        int max = 0;
        for (JsonObject o : list(name)) max = Math.max(max, intOf(o, field, 0));
        return max + 1;
    }

    /** The rows of an array that belong to the user's agency (agencyId = the user's belongId). */
    List<JsonObject> agencyRows(String name, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(name)) if (intOf(o, "agencyId", 0) == intOf(user, "belongId", 0)) out.add(o);
        return out;
    }

    /** The platform dictionary's label for a dictValue, "其他" for none. */
    String platformLabel(String value) {
        JsonObject p = find("platforms", "dictValue", value);
        return p == null ? "其他" : textOf(p, "dictLabel");
    }

    // ---------------------------------------------------------------- JSON and text helpers

    /** A field as text (numbers and booleans too), or null. */
    static String textOf(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) return null;
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean blank(String v) {
        return v == null || v.trim().isEmpty();
    }

    /** A field as int (a number or numeric text), def when absent or blank; bad text is refused. */
    static int intOf(JsonObject o, String k, int def) {
        String v = textOf(o, k);
        if (blank(v)) return def;
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail("参数" + k + "格式错误: " + v);
        }
    }

    /** "1,2, 3" -> [1,2,3]; blank -> empty list. */
    static List<String> csv(String v) {
        List<String> out = new ArrayList<>();
        if (v == null) return out;
        for (String p : v.split("[,，]")) if (!p.trim().isEmpty()) out.add(p.trim());
        return out;
    }

    static String now() {
        return LocalDateTime.now().withNano(0).format(TS);
    }

    /**
     * Reads "yyyy-MM-dd" or "yyyy-MM-dd HH:mm:ss". A bare date is the start of that day, or its
     * last second when endOfDay. Blank gives null.
     */
    static LocalDateTime time(String v, boolean endOfDay) {
        if (blank(v)) return null;
        String t = v.trim();
        try {
            if (t.length() == 10) {
                LocalDate d = LocalDate.parse(t);
                return endOfDay ? d.atTime(23, 59, 59) : d.atStartOfDay();
            }
            return LocalDateTime.parse(t, TS);
        } catch (DateTimeParseException e) {
            throw new Fail("时间格式错误，应为yyyy-MM-dd HH:mm:ss: " + v);
        }
    }

    static String fmt(LocalDateTime t) {
        return t.withNano(0).format(TS);
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            q.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return q;
    }

    private static JsonObject parseBody(byte[] in) {
        String text = new String(in, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (RuntimeException ignored) {
            // answered below
        }
        throw new Fail("请求参数格式错误，应为JSON对象");
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static String abbreviate(String s) {
        return s.length() > 300 ? s.substring(0, 300) + "…" : s;
    }
}
