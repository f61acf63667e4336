package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

/**
 * Stand-in for the supplier app's backend server (test stub, not the real service).
 * Core: routing, form/multipart parsing, token check (code 3000), timestr/sign check (code 502, same rule as the
 * app's SignUtil), seed loading, uploads kept in memory and served back by path, test-only endpoints.
 * Usage: java stubserver.Server SEED_JSON KEYSTORE_JKS [httpPort httpsPort]
 */
public class Server {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final String SIGN_SALT = "xxp_supplier";
    static final long MAX_SKEW = 300;

    static String seedPath;
    static JsonObject db;                                   // tables (JsonArray of rows) and single objects, from the seed
    static final Map<String, Integer> tokens = new HashMap<>(); // token -> user id
    static final Map<String, String> smsCodes = new HashMap<>(); // phone -> last issued code
    static final Map<String, byte[]> files = new HashMap<>();   // path -> bytes (uploads and seed images)
    static int uploadSeq;
    static long clockOffset;                                // seconds added to the server's clock (/__clock)

    interface Handler { Object handle(Req r) throws Exception; }

    static final class Route {
        final boolean needToken; final Handler h;
        Route(boolean needToken, Handler h) { this.needToken = needToken; this.h = h; }
    }

    static final Map<String, Route> routes = new HashMap<>();

    /** Registers a path (without "/api/"); needToken: a missing/unknown token answers 3000. */
    static void on(String path, boolean needToken, Handler h) { routes.put(path, new Route(needToken, h)); }

    /** A raw (non-JSON) answer. */
    static final class Raw {
        final int status; final String type; final byte[] body;
        Raw(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
    }

    static final class Upload {
        final String name, filename, type; final byte[] data;
        Upload(String name, String filename, String type, byte[] data) {
            this.name = name; this.filename = filename; this.type = type; this.data = data;
        }
    }

    /** One request: its parameters (query + form/multipart text parts), file parts and the user its token names. */
    static final class Req {
        String method, path, host;
        final Map<String, String> p = new LinkedHashMap<>();
        final List<Upload> uploads = new ArrayList<>();
        Map<String, List<String>> headers;
        JsonObject user;

        String s(String k) { return s(k, ""); }
        String s(String k, String def) { String v = p.get(k); return v == null ? def : v; }
        boolean has(String k) { return p.containsKey(k); }
        int i(String k, int def) {
            String v = p.get(k);
            if (v == null || v.trim().isEmpty()) return def;
            try { return (int) Double.parseDouble(v.trim()); } catch (NumberFormatException e) { return def; }
        }
        double d(String k, double def) {
            try { return Double.parseDouble(p.get(k).trim()); } catch (Exception e) { return def; }
        }
        int uid() { return user.get("id").getAsInt(); }
        /** The supplier the user acts for (a sub-account acts for its parent). */
        int sid() { return user.has("parent_id") && user.get("parent_id").getAsInt() > 0 ? user.get("parent_id").getAsInt() : uid(); }
        String token() {
            String t = p.get("token");
            if ((t == null || t.isEmpty()) && headers.containsKey("Token")) t = headers.get("Token").get(0);
            return t == null ? "" : t;
        }
    }

    // ---------------------------------------------------------------- answers

    static JsonObject env(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    static JsonObject ok(Object data) { return ok(data, "success"); }

    static JsonObject ok(Object data, String msg) {
        JsonObject o = env(0, msg);
        if (data != null) o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    static JsonObject fail(String msg) { return env(1, msg); }

    // ---------------------------------------------------------------- data helpers

    static JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    static List<JsonObject> rows(String name, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(name)) if (filter == null || filter.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    static JsonObject find(String name, String field, Object value) {
        for (JsonElement e : table(name)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(String.valueOf(value))) return o;
        }
        return null;
    }

    static int nextId(String name, String field) {
        int max = 0;
        for (JsonElement e : table(name)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field)) max = Math.max(max, o.get(field).getAsInt());
        }
        return max + 1;
    }

    static boolean remove(String name, JsonObject row) {
        return table(name).remove(row);
    }

    static int intOf(JsonObject o, String f) {
        return o.has(f) && !o.get(f).isJsonNull() ? o.get(f).getAsInt() : 0;
    }

    static String strOf(JsonObject o, String f) {
        return o.has(f) && !o.get(f).isJsonNull() ? o.get(f).getAsString() : "";
    }

    static Comparator<JsonObject> by(String field) { return Comparator.comparing(o -> strOf(o, field)); }

    /** A copy of the row without the given internal fields. */
    static JsonObject copy(JsonObject row, String... drop) {
        JsonObject c = row.deepCopy();
        for (String d : drop) c.remove(d);
        return c;
    }

    /** Paged list {total, per_page, current_page, last_page, data}; page 0 is served as page 1. */
    static JsonObject page(List<JsonObject> all, int page, int limit) {
        if (page < 1) page = 1;
        if (limit < 1) limit = 10;
        JsonObject o = new JsonObject();
        o.addProperty("total", all.size());
        o.addProperty("per_page", limit);
        o.addProperty("current_page", page);
        o.addProperty("last_page", Math.max(1, (all.size() + limit - 1) / limit));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) data.add(all.get(i));
        o.add("data", data);
        return o;
    }

    static JsonArray strings(String... items) {
        JsonArray a = new JsonArray();
        for (String s : items) a.add(s);
        return a;
    }

    /** A JSON array text sent by the app (e.g. introduce_img) as an array; "" or bad text gives []. */
    static JsonArray jsonArray(String text) {
        try {
            JsonElement e = new JsonParser().parse(text);
            return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (Exception e) { return new JsonArray(); }
    }

    static String now() { return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()); }

    /** Stores an uploaded file and returns its path, e.g. /uploads/3_a.jpg. */
    static synchronized String store(Upload u) {
        String name = u.filename == null || u.filename.isEmpty() ? "file" : u.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "/uploads/" + (++uploadSeq) + "_" + name;
        files.put(path, u.data);
        JsonObject row = new JsonObject();
        row.addProperty("path", path);
        row.addProperty("field", u.name);
        row.addProperty("size", u.data.length);
        table("uploads").add(row);
        return path;
    }

    // ---------------------------------------------------------------- sign rule (must equal SignUtil)

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) { throw new RuntimeException(e); }
    }

    static boolean signOk(Req r) {
        if (!r.has("timestr") && !r.has("sign")) return true;
        String ts = r.s("timestr");
        long t;
        try { t = Long.parseLong(ts.trim()); } catch (NumberFormatException e) { return false; }
        if (Math.abs(System.currentTimeMillis() / 1000 + clockOffset - t) > MAX_SKEW) return false;
        return !r.has("sign") || md5(ts + SIGN_SALT).equals(r.s("sign"));
    }

    // ---------------------------------------------------------------- seed

    static synchronized void reset() throws Exception {
        db = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8)).getAsJsonObject();
        tokens.clear(); smsCodes.clear(); files.clear(); uploadSeq = 0; clockOffset = 0;
        JsonObject images = db.has("images") ? db.getAsJsonObject("images") : new JsonObject();
        for (Map.Entry<String, JsonElement> e : images.entrySet()) files.put(e.getKey(), png(e.getValue().getAsString()));
        if (db.has("version")) files.put(db.getAsJsonObject("version").get("android2").getAsString(), "stub apk".getBytes(StandardCharsets.UTF_8));
        // The seed was written on SEED_DAY: opening times move on by the days since, so open bids stay open.
        long days = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(SEED_DAY), java.time.LocalDate.now());
        java.time.format.DateTimeFormatter f = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        for (JsonElement b : db.getAsJsonArray("biddings")) {
            JsonObject o = b.getAsJsonObject();
            o.addProperty("open_time", java.time.LocalDateTime.parse(o.get("open_time").getAsString(), f).plusDays(Math.max(0, days)).format(f));
        }
    }

    static final String SEED_DAY = "2026-12-18";

    static byte[] png(String rgb) throws Exception {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(Integer.parseInt(rgb, 16)));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- HTTP

    public static void main(String[] args) throws Exception {
        seedPath = args[0];
        int httpPort = args.length > 2 ? Integer.parseInt(args[2]) : 80;
        int httpsPort = args.length > 3 ? Integer.parseInt(args[3]) : 443;
        reset();
        Account.register();
        Home.register();
        Bids.register();
        Orders.register();
        Products.register();

        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 50);
        http.createContext("/", Server::serve);
        http.setExecutor(Executors.newFixedThreadPool(8));
        http.start();

        KeyStore ks = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(args[1])) { ks.load(in, "changeit".toCharArray()); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", httpsPort), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", Server::serve);
        https.setExecutor(Executors.newFixedThreadPool(8));
        https.start();
        System.out.println("stub server listening on 127.0.0.1:" + httpPort + " and :" + httpsPort);
    }

    static void serve(HttpExchange ex) {
        try {
            Req r = parse(ex);
            Object answer;
            synchronized (Server.class) { answer = dispatch(r); }
            byte[] body;
            String type = "application/json; charset=utf-8";
            int status = 200;
            if (answer instanceof Raw) {
                Raw raw = (Raw) answer;
                status = raw.status; type = raw.type; body = raw.body;
            } else {
                body = (answer instanceof JsonElement ? answer.toString() : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
            }
            System.out.println(r.method + " " + r.host + r.path + " " + r.p.keySet() + " -> " + status + " "
                    + (type.startsWith("application/json") ? new String(body, 0, Math.min(body.length, 160), StandardCharsets.UTF_8) : type));
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            if (body.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(body); }
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                byte[] b = GSON.toJson(env(500, String.valueOf(t))).getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(500, b.length);
                try (OutputStream os = ex.getResponseBody()) { os.write(b); }
            } catch (Exception ignored) { }
        } finally {
            ex.close();
        }
    }

    static Object dispatch(Req r) throws Exception {
        String path = r.path;
        if (path.equals("/__reset")) { reset(); return env(0, "reset"); }
        if (path.equals("/__sms")) {
            String code = smsCodes.get(r.s("phone"));
            if (code == null) return new Raw(404, "application/json", "{\"code\":1,\"msg\":\"no code\"}".getBytes(StandardCharsets.UTF_8));
            JsonObject o = new JsonObject();
            o.addProperty("phone", r.s("phone"));
            o.addProperty("code", code);
            return o;
        }
        if (path.equals("/__state")) return db;
        if (path.equals("/__clock")) { clockOffset = Long.parseLong(r.s("offset")); return env(0, "clock"); } // sets the server's clock apart from the app's
        if (path.equals("/__time")) return env(0, String.valueOf(System.currentTimeMillis() / 1000));
        if (path.equals("/__release")) { // puts the goods waiting for release on sale
            for (JsonObject g : rows("goods", o -> intOf(o, "select_type") == 1)) g.addProperty("select_type", 2);
            return env(0, "released");
        }
        if (files.containsKey(path)) return new Raw(200, contentType(path), files.get(path));
        String key = path.startsWith("/api/") ? path.substring(5) : path.substring(1);
        Route route = routes.get(key);
        if (route == null) return new Raw(404, "application/json; charset=utf-8",
                GSON.toJson(env(404, "no such path: " + path)).getBytes(StandardCharsets.UTF_8));
        if (!key.startsWith("sns/") && !signOk(r)) return env(502, "系统时间与服务器时间不符");
        Integer uid = tokens.get(r.token());
        r.user = uid == null ? null : find("users", "id", uid);
        if (route.needToken && r.user == null) return env(3000, "登录已失效，请重新登录");
        return route.h.handle(r);
    }

    static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".gif")) return "image/gif";
        if (p.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    static Req parse(HttpExchange ex) throws Exception {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath();
        r.headers = ex.getRequestHeaders();
        String host = ex.getRequestHeaders().getFirst("Host");
        r.host = host == null ? "" : host;
        parseForm(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body;
        try (InputStream in = ex.getRequestBody()) { body = in.readAllBytes(); }
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct == null) ct = "";
        if (ct.startsWith("multipart/")) parseMultipart(body, ct, r);
        else if (body.length > 0 && !ct.startsWith("application/json")) parseForm(new String(body, StandardCharsets.UTF_8), r.p);
        return r;
    }

    static void parseForm(String s, Map<String, String> into) throws Exception {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }

    static void parseMultipart(byte[] body, String ct, Req r) {
        String boundary = null;
        for (String part : ct.split(";")) {
            part = part.trim();
            if (part.startsWith("boundary=")) boundary = part.substring(9).replace("\"", "");
        }
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4, dataEnd = next - 2; // part data ends before CRLF--boundary
            byte[] data = java.util.Arrays.copyOfRange(body, dataStart, Math.max(dataStart, dataEnd));
            String name = attr(head, "name"), filename = attr(head, "filename"), type = "text/plain";
            for (String line : head.split("\r\n"))
                if (line.toLowerCase().startsWith("content-type:")) type = line.substring(13).trim();
            if (filename != null) r.uploads.add(new Upload(name, filename, type, data));
            else if (name != null) r.p.put(name, new String(data, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    static String attr(String head, String a) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + a + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
