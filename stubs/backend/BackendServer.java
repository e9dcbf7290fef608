// Stand-in for the app's backend server (the real one is not available): plain JDK HTTP server,
// in-memory data. Every URL string of the app is http://localhost:<port>/<resource name>.
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.Executors;

public class BackendServer {
    public static final int DEFAULT_PORT = 18080;
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final Map<String, Handler> ROUTES = new HashMap<>();
    static HttpServer server;
    static int port;

    interface Handler { Object handle(Ctx c) throws Exception; }

    /** A reply with a nonzero errorCode. */
    static class ApiError extends RuntimeException {
        final int code; final Object payload;
        ApiError(int code, String desc) { this(code, desc, null); }
        ApiError(int code, String desc, Object payload) { super(desc); this.code = code; this.payload = payload; }
    }

    static void route(Handler h, String... names) { for (String n : names) ROUTES.put(n, h); }

    static {
        Accounts.register();
        Im.register();
        Social.register();
        Datings.register();
        Shop.register();
    }

    public static int configuredPort() {
        String p = System.getProperty("hongniang.port");
        if (p == null || p.isEmpty()) p = System.getenv("HONGNIANG_PORT");
        try { return p == null || p.isEmpty() ? DEFAULT_PORT : Integer.parseInt(p.trim()); }
        catch (NumberFormatException e) { return DEFAULT_PORT; }
    }

    public static String baseUrl() { return "http://localhost:" + (server != null ? port : configuredPort()) + "/"; }

    /** Starts on the port unless already running there; returns the port. */
    public static synchronized int start(int p) throws IOException {
        if (server != null) {
            if (port == p) return p;
            stop();
        }
        HttpServer s = HttpServer.create(new InetSocketAddress("localhost", p), 50);
        s.createContext("/", BackendServer::serve);
        s.setExecutor(Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "backend"); t.setDaemon(true); return t; }));
        s.start();
        server = s;
        port = p;
        Store.reloadContent();
        return p;
    }

    public static synchronized int start() throws IOException { return start(configuredPort()); }

    public static synchronized void stop() {
        if (server != null) { server.stop(0); server = null; }
    }

    public static boolean isRunning() { return server != null; }

    /** Forgets every member, message, upload and order; the content is read again from its file. */
    public static void reset() { Store.reset(); Store.reloadContent(); }

    /** Test fixture: sets member fields the app cannot set itself (verifications, credit, wealth), given as JSON. */
    public static void grant(int memberId, String fields) {
        synchronized (Store.LOCK) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(fields).getAsJsonObject().entrySet())
                Store.members.get(memberId).add(e.getKey(), e.getValue());
        }
    }

    /** Test fixture: sets fields of an event of the content (age bounds, prices), given as JSON, until the next reset. */
    public static void setEvent(int eventId, String fields) {
        synchronized (Store.LOCK) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(fields).getAsJsonObject().entrySet())
                Store.find("events", "eventId", eventId).add(e.getKey(), e.getValue());
        }
    }

    public static void main(String[] args) throws Exception {
        int p = args.length > 0 ? Integer.parseInt(args[0]) : configuredPort();
        start(p);
        System.out.println("backend stand-in listening on " + baseUrl());
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    static void serve(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            String[] seg = path.replaceAll("^/+", "").split("/", 2);
            String name = seg[0];
            String rest = seg.length > 1 ? seg[1] : "";
            byte[] body = readAll(ex.getRequestBody());
            if (name.equals("files")) { serveFile(ex, rest); return; }
            if (name.equals("img")) { send(ex, 200, "image/png", placeholder(rest)); return; }
            if (name.equals("im")) { sendJson(ex, Im.handle(rest, parse(body))); return; }
            Handler h = ROUTES.get(name);
            if (Pages.isPage(name) || (h == null && ex.getRequestMethod().equals("GET"))) {
                sendHtml(ex, Pages.render(name, ex.getRequestURI().getQuery()));
                return;
            }
            Ctx c = new Ctx(name, rest);
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.contains("boundary=")) Multipart.parse(c, ct, body); // ApiRequestHelper sends "text/plain; charset=UTF-8; boundary=…"
            else c.setEnvelope(parse(body));
            if (ex.getRequestURI().getRawQuery() != null) c.addQuery(ex.getRequestURI().getRawQuery());
            sendJson(ex, dispatch(c, h));
        } catch (Throwable t) {
            t.printStackTrace();
            try { sendJson(ex, reply(null, 500, "服务器错误", String.valueOf(t), null)); } catch (IOException ignored) {}
        } finally {
            ex.close();
        }
    }

    static JsonObject dispatch(Ctx c, Handler h) {
        synchronized (Store.LOCK) {
            try {
                c.authenticate();
                if (h == null) throw new ApiError(404, "未知的请求: " + c.name);
                Object payload = h.handle(c);
                return reply(c, 0, null, null, payload);
            } catch (ApiError e) {
                return reply(c, e.code, "错误", e.getMessage(), e.payload);
            } catch (Exception e) {
                e.printStackTrace();
                return reply(c, 500, "服务器错误", String.valueOf(e), null);
            }
        }
    }

    static JsonObject reply(Ctx c, int code, String title, String desc, Object payload) {
        JsonObject r = new JsonObject();
        r.addProperty("errorCode", code);
        if (code != 0) {
            JsonObject e = new JsonObject();
            e.addProperty("errorTitle", title);
            e.addProperty("errorDesc", desc);
            r.add("errorInfo", e);
        }
        r.add("payload", payload == null ? JsonNull.INSTANCE : payload instanceof JsonElement ? (JsonElement) payload : GSON.toJsonTree(payload));
        r.addProperty("currentTimestamp", now());
        JsonObject m = c == null ? null : c.me != null ? c.me : c.replyMember;
        r.addProperty("userId", c == null ? 0 : c.replyUserId != 0 ? c.replyUserId : c.uid);
        r.addProperty("accType", c != null && c.replyAccType != null ? c.replyAccType : m != null ? Store.i(m, "accType") : 0);
        r.addProperty("accRole", m != null ? Store.i(m, "accRole") : 0);
        r.addProperty("accStatus", m != null ? Store.i(m, "accStatus") : 0);
        r.addProperty("cityCode", m != null && Store.i(m, "currentCityId") > 0 ? Store.i(m, "currentCityId") : c != null ? c.cityCode : 0);
        return r;
    }

    static void serveFile(HttpExchange ex, String id) throws IOException {
        Store.FileEntry f;
        synchronized (Store.LOCK) { f = Store.files.get(id); }
        if (f == null) { send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)); return; }
        send(ex, 200, f.type, f.data);
    }

    /** A solid square PNG standing in for the content images; the colour follows the name. */
    static byte[] placeholder(String name) throws IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(96, 96, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = 0x808080 | (name.hashCode() & 0x7f7f7f);
        for (int y = 0; y < 96; y++) for (int x = 0; x < 96; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", bo);
        return bo.toByteArray();
    }

    static void sendJson(HttpExchange ex, JsonElement o) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    static void sendHtml(HttpExchange ex, String html) throws IOException {
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(data); }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        return bo.toByteArray();
    }

    static JsonObject parse(byte[] body) {
        try {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (Exception e) {
            return new JsonObject();
        }
    }

    static String now() { return fmt(new Date()); }

    static String fmt(Date d) { return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(d); }

    static String urlDecode(String s) {
        try { return URLDecoder.decode(s, "UTF-8"); } catch (UnsupportedEncodingException e) { return s; }
    }

    // ---- securityKey: RSA (no padding) of "userId|timestamp", base64; see unnamed.RsaEncryptor ----

    private static final String PRIVATE_KEY =
            "MIIEvgIBADANBgkqhkiG9w0BAQEFAASCBKgwggSkAgEAAoIBAQCTAh4229HLtSTlY/ohpxnXZa5PPcm05P+BNmE8wCqkzkvwkePV" +
            "EV4ZpQDW/JSOPtWKtT/4++eKftTNu23yH17SS3lCYnumZ8w3eg58vGUT/xnhhjmkH8bcSF8NU7GPMmupJWrv4KCIP1t9FnJUEG9b" +
            "z74ryMg5jGYceLGnI8o99uA1WeMW19XrBM9Fs4b0hpUO1TWC1rKVEU13yCNjjglNk5X94ZI03/HZLFL1RMclhm6OcaqacjIEYxrR" +
            "Qk9M7GjoVxLDQresibhOSoICl3rCJQcTP+M9JYV37XFosGAyD6WdkcvmLbHGM9q/MYwAdMtqatXQvN4iAPHWF6SgkJ1/AgMBAAEC" +
            "ggEAB6AjABZ79fSiAtIiTe+UjBNGrO6YEW2VgVbYSWXwcFcRIlv29PzvJCZmekBk1lIVEppfRKOQeaMll7xish4FdaQbmKFyJ4oX" +
            "0kLfEIJXPefMKGIliElrr86DO7Y9Lh/f7Mi3mNTOjvK2ZLEu4gRuOlV22F+UX0PUoiJymKhnG7qn9Wv5oNzvzjIuDovi5dl1tvO4" +
            "neE6p7+LJNjN62s0ssKB6ooCO2WeNik32fZqPK3W5IenZS4DkgEWuqoLczbn/I40gj3kSqXvlJ8IhRTvNR/Ku7ISvIIrWIg/8/Z2" +
            "4i3hRNLDTBFbRveEs/AfwRuCNiXH9J4NgVJagJJYVBBT7QKBgQDLmOqHXgg1Uz3V44kNtoAdr0NHf3rNOGb/b5Yjoi9rNj2pmbI7" +
            "FnIwK+1EVN857+cW8Sp1bHODAnP2KKCLF5Xl9iJYRQspw+XWBAwlHwTg0kWjR+1PuzOAU/uI8tcZvnLfFmP4NIX9o076b52SXeOl" +
            "BaXrX9v8q3QVY6UA/o+uVQKBgQC42IiU7aueZib4H7ae6i8DaPNLTwO/osJpHMuQXLb6uBjDKILe+f4IevKfFgDagM8UkJ+Vge3o" +
            "zYwjDunTLLBMPWI+4jEwQ4QzbVPGzAsRXdsbsMEhHOSWzZmwatKfTQlLUD3R+YW3DIGS0zl7QWdLPmbaEde4zsfp5QlB0XjIgwKB" +
            "gQCs/bhA3sfwr1L6GwRHz4qaLmHnLU0ldEgnwCN9EYBjA0pvgfVruU262ogWqFqnuszKtI2UCls3tOzc+nY22Qp3w6Q5BilPCnGO" +
            "YBAFto6JjIC5FRNxzKkc3775BQV5jVXDch3tNounEIy5w/7J79bOT7dEAEZGMVRIHEuGRcXFpQKBgFoRuMvI2709TXPOEDBzMCFb" +
            "PGHPyKXSayTI0TAw3UBiAD7oOIzqB6yeLCb0k8nkxgLhTcGOJB0yOzzCAZHSzrz3lC3MDefUnlBoz0+pESOPNjrR7+lwqLoKyP67" +
            "rpHM+eBm4xizm0JMp76hifrTLb/uUjOkShdVOvhvkAkwRsh9AoGBALvP87N4g/FzW8LKsseLXi1lv8g6qledoS6U9gWrIUgbEybA" +
            "mXHitrhyIiydI1yjXoYkDZADdHpcrf3Ts6QOb4D5/iXtHSg0/ylcoF2awElVu9WqJUd5NKMlD6DdA0tPX86rZu4+pLevsNOX33Iv" +
            "iYCkTpqVv+Cop7sEcaLOB3go";
    private static RSAPrivateCrtKey key;

    static synchronized RSAPrivateCrtKey key() {
        if (key == null) try {
            key = (RSAPrivateCrtKey) KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
        } catch (Exception e) { throw new IllegalStateException(e); }
        return key;
    }

    /** The text inside a securityKey, or null when it is not one of ours. */
    static String decryptKey(String b64) {
        try {
            byte[] c = Base64.getMimeDecoder().decode(b64.trim());
            BigInteger m = new BigInteger(1, c).modPow(key().getPrivateExponent(), key().getModulus());
            byte[] b = m.toByteArray();
            int i = 0;
            while (i < b.length && b[i] == 0) i++;
            String s = new String(b, i, b.length - i, StandardCharsets.UTF_8);
            return s.matches("-?\\d+\\|.*") ? s : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** Encrypts the text the way the app does (public key, no padding). */
    static String encryptKey(String text) {
        BigInteger m = new BigInteger(1, text.getBytes(StandardCharsets.UTF_8));
        BigInteger c = m.modPow(key().getPublicExponent(), key().getModulus());
        int k = (key().getModulus().bitLength() + 7) / 8;
        byte[] raw = c.toByteArray(), out = new byte[k];
        int n = Math.min(raw.length, k);
        System.arraycopy(raw, raw.length - n, out, k - n, n);
        return Base64.getEncoder().encodeToString(out);
    }
}
