// Stand-in for the app's server: the in-memory data, the content file, and member views.
package backend;

import com.google.gson.*;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.*;

class Store {
    static final Object LOCK = new Object();
    static final SecureRandom RANDOM = new SecureRandom();
    static final Map<Integer, JsonObject> members = new LinkedHashMap<>();
    static final Map<String, Integer> logins = new HashMap<>();   // "accType:mobileNum/openId" -> memberId
    static final Map<String, String> codes = new HashMap<>();     // mobileNum -> last validation code
    static final Map<String, FileEntry> files = new HashMap<>();
    static final Map<String, Map<Integer, JsonObject>> tables = new HashMap<>();
    static final Map<String, Integer> ids = new HashMap<>();
    /** Relation log: {collectionType, memberId, targetId, action, time}; the last row per triple is the state. */
    static final List<JsonObject> relations = new ArrayList<>();
    private static JsonObject content;

    static class FileEntry {
        final String type; final byte[] data;
        FileEntry(String type, byte[] data) { this.type = type; this.data = data; }
    }

    /** Drops everything users did (for tests); the content file stays. */
    static void reset() {
        synchronized (LOCK) {
            members.clear(); logins.clear(); codes.clear(); files.clear(); tables.clear(); ids.clear(); relations.clear();
            Im.reset();
        }
    }

    static int nextId(String table) {
        int n = ids.getOrDefault(table, table.equals("member") ? 100000 : 0) + 1;
        ids.put(table, n);
        return n;
    }

    static Map<Integer, JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    /** Adds a row with a fresh id under idField and createTime. */
    static JsonObject insert(String table, String idField, JsonObject row) {
        int id = nextId(table);
        row.addProperty(idField, id);
        if (!row.has("createTime")) row.addProperty("createTime", BackendServer.now());
        table(table).put(id, row);
        return row;
    }

    // ---- content data (src/main/resources/backend/content.json) ----

    static synchronized JsonObject content() {
        if (content == null) {
            try (InputStream in = open()) {
                String text = new String(BackendServer.readAll(in), StandardCharsets.UTF_8).replace("${base}", BackendServer.baseUrl());
                content = JsonParser.parseString(text).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException("backend content.json not found", e);
            }
        }
        return content;
    }

    private static InputStream open() throws IOException {
        InputStream in = Store.class.getResourceAsStream("/backend/content.json");
        if (in != null) return in;
        String f = System.getProperty("hongniang.content", "src/main/resources/backend/content.json");
        return new FileInputStream(f);
    }

    static synchronized void reloadContent() { content = null; }

    static JsonArray list(String key) {
        JsonElement e = content().get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** The content row of list key whose idField equals id, or null. */
    static JsonObject find(String key, String idField, int id) {
        for (JsonElement e : list(key)) if (i(e.getAsJsonObject(), idField) == id) return e.getAsJsonObject();
        return null;
    }

    // ---- members ----

    static JsonObject newMember(int accType) {
        JsonObject m = content().getAsJsonObject("memberDefaults").deepCopy();
        int id = nextId("member");
        m.addProperty("memberId", id);
        m.addProperty("serialNum", String.valueOf(id + 900000));
        m.addProperty("accType", accType);
        m.addProperty("gotyeAccount", String.valueOf(id));
        m.addProperty("gotyePassword", Long.toHexString(RANDOM.nextLong()));
        m.addProperty("createTime", BackendServer.now());
        m.add("photoLinks", new JsonArray());
        m.add("photoThumbnailLinks", new JsonArray());
        members.put(id, m);
        return m;
    }

    static boolean hasProfile(JsonObject m) { return s(m, "nickName") != null; }

    static JsonObject bySerial(String serial) {
        for (JsonObject m : members.values()) if (serial.equals(s(m, "serialNum"))) return m;
        return null;
    }

    static JsonObject member(int id) { return members.get(id); }

    private static final Set<String> SECRET = new HashSet<>(Arrays.asList("password", "loginStamp", "deviceToken", "openId", "banned"));
    private static final Set<String> PRIVATE = new HashSet<>(Arrays.asList("systemToken", "gotyePassword", "mobileNum", "realName", "idCardNumber"));

    /** The member as the member sees itself. */
    static JsonObject ownView(JsonObject m) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : m.entrySet()) if (!SECRET.contains(e.getKey())) o.add(e.getKey(), e.getValue());
        return o;
    }

    /** The member as others see it, with the viewer's relations and distance. */
    static JsonObject view(JsonObject m, Ctx c) {
        if (c.me == m) return ownView(m);
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : m.entrySet())
            if (!SECRET.contains(e.getKey()) && !PRIVATE.contains(e.getKey())) o.add(e.getKey(), e.getValue());
        decorate(o, m, c);
        return o;
    }

    private static final String[] SUMMARY = {"memberId", "avatarThumbnailLink", "avatarLink", "nickName", "gender", "age", "height",
            "gpsLocation", "memberLevel", "magazineId", "idVerifyStatus", "avatarVerifyStatus", "gotyeAccount", "accRole",
            "lastLoginTime", "haoValue", "meiValue", "wealthValue", "creditValue", "serialNum", "qualification", "salaryLevel",
            "residentCountry", "residentProvince", "residentCity", "residentZone", "signature", "profession", "marriageStatus",
            "vipExpireTime", "beStarredCount", "beLikedCount", "createTime", "currentCityId"};

    /** A short member row for lists (MemberSummary / AccountInfo / HomeInfo.Member field names). */
    static JsonObject summary(JsonObject m, Ctx c) {
        JsonObject o = new JsonObject();
        for (String k : SUMMARY) if (m.has(k)) o.add(k, m.get(k));
        decorate(o, m, c);
        return o;
    }

    private static void decorate(JsonObject o, JsonObject m, Ctx c) {
        if (c == null || c.me == null) return;
        int me = i(c.me, "memberId"), id = i(m, "memberId");
        o.addProperty("isStarred", Social.related(0, me, id));
        o.addProperty("isLiked", Social.related(1, me, id));
        o.addProperty("isBlocked", Social.related(2, me, id));
        double km = distanceKm(s(c.me, "gpsLocation"), s(m, "gpsLocation"));
        if (km >= 0) o.addProperty("distance", Math.round(km * 10) / 10.0);
    }

    /** Distance between two "lng|lat" strings, -1 when either is unknown. */
    static double distanceKm(String a, String b) {
        double[] p = gps(a), q = gps(b);
        if (p == null || q == null) return -1;
        double la1 = Math.toRadians(p[1]), la2 = Math.toRadians(q[1]), dl = Math.toRadians(q[0] - p[0]);
        double x = Math.sin((la2 - la1) / 2), y = Math.sin(dl / 2);
        return 2 * 6371 * Math.asin(Math.sqrt(x * x + Math.cos(la1) * Math.cos(la2) * y * y));
    }

    static double[] gps(String s) {
        if (s == null) return null;
        String[] v = s.trim().split("[|,]");
        try { return v.length == 2 ? new double[]{Double.parseDouble(v[0]), Double.parseDouble(v[1])} : null; }
        catch (NumberFormatException e) { return null; }
    }

    static String saveFile(FileEntry f) {
        String id = Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE);
        files.put(id, f);
        return BackendServer.baseUrl() + "files/" + id;
    }

    // ---- JSON helpers ----

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String k) {
        try { String v = s(o, k); return v == null || v.isEmpty() ? 0 : (int) Double.parseDouble(v.trim()); }
        catch (NumberFormatException e) { return 0; }
    }

    static double d(JsonObject o, String k) {
        try { String v = s(o, k); return v == null || v.isEmpty() ? 0 : Double.parseDouble(v.trim()); }
        catch (NumberFormatException e) { return 0; }
    }

    static boolean b(JsonObject o, String k) {
        String v = s(o, k);
        return v != null && (v.equalsIgnoreCase("true") || v.equals("1"));
    }

    static JsonArray arr(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k + 1 < kv.length; k += 2)
            o.add((String) kv[k], kv[k + 1] instanceof JsonElement ? (JsonElement) kv[k + 1] : BackendServer.GSON.toJsonTree(kv[k + 1]));
        return o;
    }

    /** One page (pageNum from 0, size 20) of rows under key, with hasMore. */
    static JsonObject page(Ctx c, String key, List<? extends JsonElement> rows) {
        int size = 20, pg = c.page(), from = pg * size;
        JsonArray a = new JsonArray();
        for (int k = from; k < Math.min(rows.size(), from + size); k++) a.add(rows.get(k));
        return obj(key, a, "hasMore", from + size < rows.size(), "pageNum", pg, "totalCount", rows.size());
    }
}
