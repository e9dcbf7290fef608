// Stand-in for the app's server: members, relations (star/like/block/visit), photos, verification,
// complaints, moments and their comments (jobs.md areas B, C, D, J).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.*;
import java.util.stream.Collectors;

import static backend.BackendServer.ApiError;
import static backend.BackendServer.route;

class Social {
    static final int STAR = 0, LIKE = 1, BLOCK = 2, VISIT = 7;

    static void register() {
        route(Social::collect, "url_add_follow_members", "uri_manage_collection", "member_star", "server_collectionSaveAction",
                "collection_operation", "request_url_collection", "url_user_request_action");
        route(Social::syncState, "api_fetch_sync_state");
        route(Social::home, "url_member_list");
        route(Social::nearby, "url_home");
        route(Social::memberList, "url_members", "url_get_collection_list", "url_get_collection", "api_request_receive_request",
                "viewed_member_uri", "url_all_members");
        route(Social::detail, "uri_find_user", "api_member_detail", "get_member_detail_url", "request_match_target_id", "APIUrlSearchMember");
        route(Social::search, "server_api_member_search");
        route(Social::shake, "url_shake");
        route(Social::useService, "uri_use_service");
        route(Social::addPhoto, "service_upload_album_url", "path_api_user_photo_add", "url_upload_photo");
        route(Social::deletePhoto, "path_api_user_delete_photo", "service_delete_photoalbum_url", "server_delete_photo");
        route(c -> photos(c.has("memberId") ? c.target() : c.me()), "get_photos_uri");
        route(Social::complaint, "api_url_complaint_submit");
        route(Social::reportPhoto, "url_report_photo");
        route(Social::verifyUpload, "url_member_upload_file");
        route(Social::review, "review_verification");
        route(Social::apply, "place_member");
        route(Social::magazineMembers, "url_levelnaire_members", "url_get_magazine_members", "api_magazine_visitors");
        route(c -> Store.obj("magazineList", Store.list("magazines"), "hasMore", false), "url_get_magazine");
        route(Social::addMoment, "api_momentAdd_url");
        route(Social::moments, "moment_list_url");
        route(Social::latestMoments, "url_get_moments");
        route(c -> moment(c, momentRow(c.i("momentId"))), "server_momentOpenAction");
        route(Social::momentAction, "server_moment_action", "url_moment_list_b");
        route(Social::momentComments, "server_commentListAction");
        route(Social::momentComment, "server_commentSaveAction");
        route(Social::deleteMomentComment, "bybview_topicview_commentdeal");
        route(Social::likers, "url_moments_review_member_list", "server_commentPageAction");
        route(c -> Store.page(c, "categoryList", list(Store.list("momentCategories"))), "url_get_2part_categorys");
        route(c -> Store.obj("categoryInfo", category(c.i("categoryId"))), "moment_category_info_url_v2");
    }

    // ---- relations ----

    /** The last action for (type, a, b) is ADD. */
    static boolean related(int type, int a, int b) {
        for (int k = Store.relations.size() - 1; k >= 0; k--) {
            JsonObject r = Store.relations.get(k);
            if (Store.i(r, "collectionType") == type && Store.i(r, "memberId") == a && Store.i(r, "targetId") == b)
                return "ADD".equals(Store.s(r, "collectionAction"));
        }
        return false;
    }

    static JsonObject lastRow(int type, int a, int b) {
        for (int k = Store.relations.size() - 1; k >= 0; k--) {
            JsonObject r = Store.relations.get(k);
            if (Store.i(r, "collectionType") == type && Store.i(r, "memberId") == a && Store.i(r, "targetId") == b) return r;
        }
        return null;
    }

    static void relate(int type, int a, int b, String action) {
        Store.relations.add(Store.obj("collectionType", type, "memberId", a, "targetId", b, "collectionAction", action, "time", BackendServer.now()));
        JsonObject t = Store.member(b);
        if (t != null) counts(t);
    }

    /** Members related to id: outgoing (id -> them) or incoming (them -> id), newest first. */
    static List<JsonObject> relatedMembers(int type, int id, boolean outgoing) {
        LinkedHashSet<Integer> out = new LinkedHashSet<>();
        for (int k = Store.relations.size() - 1; k >= 0; k--) {
            JsonObject r = Store.relations.get(k);
            if (Store.i(r, "collectionType") != type) continue;
            int a = Store.i(r, "memberId"), b = Store.i(r, "targetId");
            int other = outgoing ? b : a;
            if ((outgoing ? a : b) == id && (type == VISIT || type == LIKE || related(type, a, b))) out.add(other);
        }
        return out.stream().map(Store::member).filter(Objects::nonNull).collect(Collectors.toList());
    }

    static void counts(JsonObject m) {
        int id = Store.i(m, "memberId"), likes = 0;
        for (JsonObject r : Store.relations)
            if (Store.i(r, "collectionType") == LIKE && Store.i(r, "targetId") == id && "ADD".equals(Store.s(r, "collectionAction"))) likes++;
        m.addProperty("beStarredCount", relatedMembers(STAR, id, false).size());
        m.addProperty("beLikedCount", likes);
        m.addProperty("photoAlbumCount", m.getAsJsonArray("photoLinks").size());
    }

    static Object collect(Ctx c) {
        JsonObject me = c.me(), t = c.target();
        int a = Store.i(me, "memberId"), b = Store.i(t, "memberId"), type = c.i("collectionType");
        String action = c.s("collectionAction", "ADD").toUpperCase();
        if (a == b) throw new ApiError(1303, "不能对自己操作");
        if (type == LIKE && action.equals("ADD")) {
            JsonObject last = lastRow(LIKE, a, b);
            long days = Store.i(Store.content(), "likeDays");
            if (last != null && System.currentTimeMillis() - parse(Store.s(last, "time")) < days * 86400000L)
                throw new ApiError(1503, "您已经赞过该会员了,从上次点赞起5天内不能重复点赞");
        }
        if (type == STAR && action.equals("ADD") && !related(STAR, a, b)
                && relatedMembers(STAR, a, true).size() >= Store.i(Store.content(), "maxStars"))
            throw new ApiError(1501, "关注数量已达上限");
        relate(type, a, b, action);
        return Store.obj("targetId", b, "collectionType", type, "collectionAction", action,
                "beStarredCount", Store.i(t, "beStarredCount"), "beLikedCount", Store.i(t, "beLikedCount"));
    }

    static long parse(String time) {
        try { return new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(time).getTime(); }
        catch (Exception e) { return 0; }
    }

    /** Relation changes of the caller since the given times (SyncDBObject). */
    static Object syncState(Ctx c) {
        int me = Store.i(c.me(), "memberId");
        JsonArray stars = new JsonArray(), blocks = new JsonArray(), likes = new JsonArray();
        for (JsonObject r : Store.relations) {
            if (Store.i(r, "memberId") != me) continue;
            int type = Store.i(r, "collectionType");
            String since = c.s(type == STAR ? "lastStarSyncTime" : type == BLOCK ? "lastBlockSyncTime" : "lastLikeSyncTime");
            if (since != null && Store.s(r, "time").compareTo(since) <= 0) continue;
            JsonObject t = Store.member(Store.i(r, "targetId"));
            if (t == null) continue;
            JsonObject row = type == STAR ? Store.summary(t, c) : Store.obj("memberId", Store.i(t, "memberId"));
            row.add("action", r.get("collectionAction"));
            row.add("lastModifiedTime", r.get("time"));
            if (type == STAR) stars.add(row); else if (type == BLOCK) blocks.add(row); else if (type == LIKE) likes.add(row);
        }
        return Store.obj("starMemberList", stars, "blockMemberList", blocks, "likeMemberList", likes);
    }

    // ---- member lists ----

    /** Other members with a profile the caller may see (not blocked either way). */
    static List<JsonObject> others(Ctx c) {
        int me = c.me == null ? 0 : Store.i(c.me, "memberId");
        return Store.members.values().stream()
                .filter(m -> Store.hasProfile(m) && Store.i(m, "memberId") != me && !Store.b(m, "banned")
                        && !related(BLOCK, me, Store.i(m, "memberId")) && !related(BLOCK, Store.i(m, "memberId"), me))
                .collect(Collectors.toList());
    }

    static boolean oppositeGender(Ctx c, JsonObject m) {
        String g = c.me == null ? null : Store.s(c.me, "gender");
        return g == null || !g.equals(Store.s(m, "gender"));
    }

    static List<JsonElement> summaries(Ctx c, Collection<JsonObject> ms) {
        return ms.stream().map(m -> (JsonElement) Store.summary(m, c)).collect(Collectors.toList());
    }

    static List<JsonElement> list(JsonArray a) {
        List<JsonElement> l = new ArrayList<>();
        a.forEach(l::add);
        return l;
    }

    static boolean inRange(JsonObject m, String k, Ctx c, String from, String to) {
        int v = Store.i(m, k);
        return (!c.has(from) || c.i(from) <= 0 || v >= c.i(from)) && (!c.has(to) || c.i(to) <= 0 || v <= c.i(to));
    }

    /** HomeInfo: ads, recommended members, recent datings, filtered members, refresh limit. */
    static Object home(Ctx c) {
        JsonObject me = c.me();
        String today = BackendServer.now().substring(0, 10);
        if (!today.equals(Store.s(me, "homeRefreshDay"))) { me.addProperty("homeRefreshDay", today); me.addProperty("homeRefreshCount", 0); }
        int max = Store.i(Store.content(), "homeRefreshMax");
        if (c.b("updateData")) me.addProperty("homeRefreshCount", Math.min(max + 1, Store.i(me, "homeRefreshCount") + 1));
        Set<Integer> resident = new HashSet<>();
        for (JsonElement e : c.arr("resident")) resident.add(e.getAsInt());
        List<JsonObject> ms = others(c).stream().filter(m -> (c.has("gender") ? c.s("gender").equals(Store.s(m, "gender")) : oppositeGender(c, m))
                && inRange(m, "age", c, "ageStart", "ageEnd") && inRange(m, "height", c, "heightStart", "heightEnd")
                && inRange(m, "salaryLevel", c, "salaryLevelStart", "salaryLevelEnd")
                && (c.i("qualification") <= 0 || Store.i(m, "qualification") >= c.i("qualification"))
                && (!c.b("idVerified") || Store.i(m, "idVerifyStatus") == 3)
                && (resident.isEmpty() || resident.contains(Store.i(m, "residentCity")) || resident.contains(Store.i(m, "residentProvince"))))
                .sorted(Comparator.comparing((JsonObject m) -> String.valueOf(Store.s(m, "lastLoginTime"))).reversed())
                .collect(Collectors.toList());
        List<JsonObject> rec = others(c).stream().filter(m -> Store.b(m, "recommended") && oppositeGender(c, m)).collect(Collectors.toList());
        JsonObject out = Store.obj("advList", c.b("enableAdv") || !c.has("enableAdv") ? Store.list("homeAdvs") : new JsonArray(),
                "recommendMemberList", Store.arr(summaries(c, rec)), "datingList", Datings.recent(c, 4),
                "memberList", Store.arr(summaries(c, ms.subList(0, Math.min(20, ms.size())))));
        out.getAsJsonArray("memberList").addAll(Store.list("homeMemberImages")); // image rows (dataType 1) after the members
        out.add("systemSetting", Store.obj("currentCount", Store.i(me, "homeRefreshCount"), "maxCount", max, "timeRemaining", secondsToMidnight()));
        return out;
    }

    static long secondsToMidnight() {
        Calendar cal = Calendar.getInstance();
        long now = cal.getTimeInMillis();
        cal.add(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0); cal.set(Calendar.MINUTE, 0); cal.set(Calendar.SECOND, 0);
        return (cal.getTimeInMillis() - now) / 1000;
    }

    /** Members with a known position, nearest first (genderType 1 or 2: other gender only; 3: all). */
    static Object nearby(Ctx c) {
        JsonObject me = c.me();
        if (Store.s(c.env, "userGps") != null) me.addProperty("gpsLocation", Store.s(c.env, "userGps").trim());
        String g = Store.s(me, "gpsLocation");
        List<JsonObject> ms = others(c).stream().filter(m -> Store.distanceKm(g, Store.s(m, "gpsLocation")) >= 0
                && (c.i("genderType") == 3 || oppositeGender(c, m)))
                .sorted(Comparator.comparingDouble(m -> Store.distanceKm(g, Store.s(m, "gpsLocation")))).collect(Collectors.toList());
        return Store.page(c, "memberList", summaries(c, ms));
    }

    /** collectionType: 0 my stars, 1 my likes, 2 who starred me, 3 who liked me, 4 my visitors, 5 my blacklist,
     *  6 single members of the other gender, 7 recently active. */
    static Object memberList(Ctx c) {
        int me = Store.i(c.me(), "memberId");
        List<JsonObject> ms;
        switch (c.i("collectionType")) {
            case 0: ms = relatedMembers(STAR, me, true); break;
            case 1: ms = relatedMembers(LIKE, me, true); break;
            case 2: ms = relatedMembers(STAR, me, false); break;
            case 3: ms = relatedMembers(LIKE, me, false); break;
            case 4: ms = relatedMembers(VISIT, me, false); break;
            case 5: ms = relatedMembers(BLOCK, me, true); break;
            case 6: ms = others(c).stream().filter(m -> oppositeGender(c, m) && Store.i(m, "marriageStatus") <= 1).collect(Collectors.toList()); break;
            default:
                ms = others(c).stream().sorted(Comparator.comparing((JsonObject m) -> String.valueOf(Store.s(m, "lastLoginTime"))).reversed())
                        .collect(Collectors.toList());
        }
        if (c.b("allData")) return Store.obj("memberList", Store.arr(summaries(c, ms)), "hasMore", false);
        return Store.page(c, "memberList", summaries(c, ms));
    }

    /** One member's full profile; the caller is recorded as a visitor. */
    static Object detail(Ctx c) {
        JsonObject t = c.target();
        if (c.me != null && c.me != t) {
            int a = Store.i(c.me, "memberId"), b = Store.i(t, "memberId");
            if (related(BLOCK, b, a)) throw new ApiError(1602, "会员未公开");
            boolean first = lastRow(VISIT, a, b) == null;
            relate(VISIT, a, b, "ADD");
            if (first) Im.post("000007", b, Store.s(c.me, "nickName") + " 看过你", Store.obj("dataType", 0, "attachId", a));
        }
        counts(t);
        return Store.view(t, c);
    }

    static Object search(Ctx c) {
        String q = c.s("searchText", "").trim();
        List<JsonObject> ms = others(c).stream().filter(m -> !q.isEmpty()
                && (q.equals(Store.s(m, "serialNum")) || String.valueOf(Store.s(m, "nickName")).contains(q))).collect(Collectors.toList());
        return Store.page(c, "memberList", summaries(c, ms));
    }

    static Object shake(Ctx c) {
        JsonObject me = c.me();
        String today = BackendServer.now().substring(0, 10);
        if (!today.equals(Store.s(me, "shakeDay"))) { me.addProperty("shakeDay", today); me.addProperty("shakeCount", 0); }
        int max = Store.i(Store.content(), Store.i(me, "idVerifyStatus") == 3 ? "shakeMaxIdVerified" : "shakeMax");
        JsonObject setting = Store.obj("maxCount", Store.i(Store.content(), "shakeMax"), "maxCountIdVerified", Store.i(Store.content(), "shakeMaxIdVerified"),
                "currentCount", Store.i(me, "shakeCount"));
        List<JsonObject> ms = others(c).stream().filter(m -> oppositeGender(c, m)).collect(Collectors.toList());
        if (Store.i(me, "shakeCount") >= max || ms.isEmpty()) throw new ApiError(1502, "摇一摇失败，请稍后重试！", Store.obj("systemSetting", setting));
        me.addProperty("shakeCount", Store.i(me, "shakeCount") + 1);
        JsonObject m = ms.get(Store.RANDOM.nextInt(ms.size()));
        JsonObject out = Store.summary(m, c);
        out.addProperty("dataType", 0);
        out.addProperty("targetId", Store.i(m, "memberId"));
        out.add("memberInfo", Store.summary(m, c));
        setting.addProperty("currentCount", Store.i(me, "shakeCount"));
        out.add("systemSetting", setting);
        return out;
    }

    /** Pays a paid service (ViewLastLoginTime) with wealth. */
    static Object useService(Ctx c) {
        JsonObject me = c.me(), svc = Store.find("services", "serviceId", c.i("serviceId"));
        if (svc == null) throw new ApiError(2602, "服务不存在");
        Shop.spend(me, Store.d(svc, "price"));
        JsonObject t = c.has("targetId") ? c.target() : null;
        return Store.obj("serviceId", c.i("serviceId"), "wealthValue", Store.d(me, "wealthValue"),
                "lastLoginTime", t == null ? null : Store.s(t, "lastLoginTime"));
    }

    // ---- photos, complaints, verification ----

    static JsonObject photos(JsonObject m) {
        return Store.obj("memberId", Store.i(m, "memberId"), "photoLinks", m.get("photoLinks"), "photoThumbnailLinks", m.get("photoThumbnailLinks"));
    }

    static Object addPhoto(Ctx c) {
        JsonObject me = c.me();
        if (c.files.isEmpty()) throw new ApiError(1201, "上传为空文件!");
        for (Store.FileEntry f : c.files.values()) {
            if (f.data.length == 0) throw new ApiError(1201, "上传为空文件!");
            if (me.getAsJsonArray("photoLinks").size() >= 30) throw new ApiError(1206, "您最多只能上传30张图片");
            String url = Store.saveFile(f);
            me.getAsJsonArray("photoLinks").add(url);
            me.getAsJsonArray("photoThumbnailLinks").add(url);
        }
        counts(me);
        return photos(me);
    }

    static Object deletePhoto(Ctx c) {
        JsonObject me = c.me();
        String link = c.s("photoLink");
        JsonArray links = me.getAsJsonArray("photoLinks"), thumbs = me.getAsJsonArray("photoThumbnailLinks");
        for (int k = 0; k < links.size(); k++)
            if (links.get(k).getAsString().equals(link) || thumbs.get(k).getAsString().equals(link)) {
                links.remove(k);
                thumbs.remove(k);
                counts(me);
                return photos(me);
            }
        throw new ApiError(1205, "删除失败，请稍后重试!");
    }

    /** The gallery's delete sends url_report_photo and takes the reply as the caller's album: an own photo is deleted, another's reported. */
    static Object reportPhoto(Ctx c) {
        JsonObject me = c.me();
        if (me.getAsJsonArray("photoLinks").contains(new com.google.gson.JsonPrimitive(c.s("photoLink", "")))) return deletePhoto(c);
        complaint(c);
        return photos(me);
    }

    static Object complaint(Ctx c) {
        JsonObject me = c.me();
        JsonObject row = c.p.deepCopy();
        row.addProperty("memberId", Store.i(me, "memberId"));
        if (c.name.equals("api_url_complaint_submit") && c.s("complaintReason", "").trim().length() < 3) throw new ApiError(1307, "投诉失败！请稍后重试。");
        JsonArray links = new JsonArray();
        for (Store.FileEntry f : c.files.values()) links.add(Store.saveFile(f));
        row.add("photoLinks", links);
        Store.insert("complaint", "complaintId", row);
        return Store.obj("complaintId", Store.i(row, "complaintId"));
    }

    static final String[] VERIFY = {"idVerifyStatus", "qualificationVerifyStatus", "apartmentVerifyStatus", "carVerifyStatus"};

    /** Documents wait for review (status 1): the stand-in has no reviewers. */
    /** The reviewer's decision on a member's verification {memberId, type, status}. */
    static Object review(Ctx c) {
        JsonObject m = c.target();
        m.addProperty(VERIFY[Math.max(0, Math.min(3, c.i("type")))], c.i("status"));
        return Accounts.grading(c);
    }

    static Object verifyUpload(Ctx c) {
        JsonObject me = c.me();
        int type = Math.max(0, Math.min(3, c.i("type")));
        if (c.files.isEmpty()) throw new ApiError(1201, "上传为空文件!");
        String idCard = c.s("idCardNumber");
        if (type == 0 && idCard != null)
            for (JsonObject m : Store.members.values())
                if (m != me && idCard.equalsIgnoreCase(Store.s(m, "idCardNumber"))) throw new ApiError(1207, "该身份证号已被注册。");
        JsonObject row = Store.obj("memberId", Store.i(me, "memberId"), "type", type, "realName", c.s("realName"),
                "idCardNumber", idCard, "universityName", c.s("universityName"));
        JsonArray links = new JsonArray();
        for (Store.FileEntry f : c.files.values()) links.add(Store.saveFile(f));
        row.add("photoLinks", links);
        Store.insert("verification", "verificationId", row);
        if (type == 0) { me.addProperty("realName", c.s("realName")); me.addProperty("idCardNumber", idCard); }
        if (type == 1 && c.s("universityName") != null) me.addProperty("universityName", c.s("universityName"));
        me.addProperty(VERIFY[type], 1);
        return Accounts.grading(c);
    }

    /** Applications: type 1 home recommendation (shown at once), 0 star member (waits for review). */
    static Object apply(Ctx c) {
        JsonObject me = c.me();
        String pre = c.i("type") == 1 ? "BGHN_HOMERECOMMENDEDAPP_" : "BGHN_MAGAZINEAPP_";
        JsonObject params = Store.content().getAsJsonObject("onlineParameters");
        if (Store.d(me, "wealthValue") < Store.i(params, pre + "WEALTH")) throw new ApiError(1603, "财富值不足");
        if (Store.d(me, "creditValue") < Store.i(params, pre + "CREDIT")) throw new ApiError(1604, "信用值不足");
        Shop.spend(me, Store.i(params, pre + "WEALTH"));
        Store.insert("application", "applicationId", Store.obj("memberId", Store.i(me, "memberId"), "type", c.i("type"), "mobileNum", c.s("mobileNum")));
        if (c.i("type") == 1) me.addProperty("recommended", true);
        return null;
    }

    static Object magazineMembers(Ctx c) {
        int id = c.i("magazineId");
        List<JsonObject> ms = Store.members.values().stream().filter(m -> id > 0 && Store.i(m, "magazineId") == id).collect(Collectors.toList());
        return Store.page(c, "memberList", summaries(c, ms));
    }

    // ---- moments ----

    private static final String[] MOMENT_FIELDS = {"description", "eventId", "categoryId", "attachDescription", "attachTitle", "attachType",
            "attachId", "attachLink", "attachImageLink", "disableReply", "topToAll", "topToFocused", "eventLive"};

    static Object addMoment(Ctx c) {
        JsonObject me = c.me();
        if (c.s("description", "").trim().isEmpty() && c.files.isEmpty() && c.s("attachLink") == null) throw new ApiError(2904, "创建动态失败！");
        JsonObject mi = new JsonObject();
        for (String k : MOMENT_FIELDS) if (c.has(k)) mi.add(k, c.p.get(k).getAsJsonPrimitive().isString() ? typed(c.s(k)) : c.p.get(k));
        if (c.has("eventLive ")) mi.add("eventLive", typed(c.s("eventLive ")));
        boolean official = Store.i(me, "accRole") >= 11 && c.b("isHnMoment");
        for (String k : new String[]{"topToAll", "topToFocused"}) if (!official) mi.addProperty(k, false);
        mi.addProperty("cityId", c.cityCode > 0 ? c.cityCode : Store.i(me, "currentCityId"));
        mi.addProperty("positionTitle", c.s("locationTitle"));
        mi.addProperty("positionGps", c.s("locationGps"));
        mi.addProperty("momentGps", Store.s(c.env, "userGps"));
        JsonArray links = new JsonArray();
        for (Store.FileEntry f : c.files.values()) links.add(Store.saveFile(f));
        mi.add("photoLinks", links);
        mi.add("photoThumbnailLinks", links.deepCopy());
        mi.addProperty("likeCount", 0);
        mi.addProperty("replyCount", 0);
        mi.addProperty("status", 1);
        mi.addProperty("memberId", Store.i(me, "memberId"));
        mi.add("likers", new JsonArray());
        Store.insert("moment", "momentId", mi);
        return moment(c, mi);
    }

    static JsonElement typed(String v) {
        if (v == null) return com.google.gson.JsonNull.INSTANCE;
        if (v.equals("true") || v.equals("false")) return new com.google.gson.JsonPrimitive(Boolean.parseBoolean(v));
        if (v.matches("-?\\d+")) return new com.google.gson.JsonPrimitive(Long.parseLong(v));
        return new com.google.gson.JsonPrimitive(v);
    }

    static JsonObject momentRow(int id) {
        JsonObject m = Store.table("moment").get(id);
        if (m == null || Store.i(m, "status") == 0) throw new ApiError(2905, "该动态已被删除！");
        return m;
    }

    /** Moment {momentInfo, memberInfo} as the caller sees it. */
    static JsonObject moment(Ctx c, JsonObject mi) {
        JsonObject info = mi.deepCopy();
        info.remove("likers");
        int me = c.me == null ? 0 : Store.i(c.me, "memberId");
        boolean liked = false;
        for (JsonElement e : mi.getAsJsonArray("likers")) liked |= e.getAsInt() == me;
        JsonObject author = Store.member(Store.i(mi, "memberId"));
        return Store.obj("momentInfo", info, "memberInfo", author == null ? null : Store.summary(author, c), "isLiked", liked, "likeStatus", liked ? 1 : 0);
    }

    /** type (Moment list types): 0 all, 1 members I star, 2 one member (attachId), 3 one event, 4 one category; sortBy 1 = most liked. */
    static Object moments(Ctx c) {
        int me = Store.i(c.me(), "memberId"), type = c.i("type"), attach = c.i("attachId");
        Set<Integer> hidden = new HashSet<>();
        for (JsonObject m : Store.members.values()) {
            int id = Store.i(m, "memberId");
            if (related(BLOCK, me, id) || related(BLOCK, id, me)) hidden.add(id);
        }
        List<JsonObject> stars = relatedMembers(STAR, me, true);
        Set<Integer> starIds = stars.stream().map(m -> Store.i(m, "memberId")).collect(Collectors.toSet());
        List<JsonObject> rows = Store.table("moment").values().stream().filter(mi -> {
            int author = Store.i(mi, "memberId");
            if (Store.i(mi, "status") == 0 || hidden.contains(author)) return false;
            switch (type) {
                case 1: return starIds.contains(author) || author == me;
                case 2: return author == (attach > 0 ? attach : me);
                case 3: return Store.i(mi, "eventId") == attach;
                case 4: return Store.i(mi, "categoryId") == attach;
                default:
                    JsonObject a = Store.member(author);
                    return c.i("genderType") != 0 || a == null || author == me || oppositeGender(c, a);
            }
        }).collect(Collectors.toList());
        Comparator<JsonObject> newest = Comparator.comparing((JsonObject mi) -> Store.i(mi, "momentId")).reversed();
        rows.sort(c.i("sortBy") == 1 ? Comparator.comparing((JsonObject mi) -> Store.i(mi, "likeCount")).reversed().thenComparing(newest) : newest);
        List<JsonElement> out = rows.stream().map(mi -> (JsonElement) moment(c, mi)).collect(Collectors.toList());
        JsonObject page = Store.page(c, "momentList", out);
        if (type == 4) page.add("categoryInfo", category(attach));
        return page;
    }

    /** url_get_moments {attachId, type 1 member / 2 event}: the newest moment's text and up to 4 latest thumbnails. */
    static Object latestMoments(Ctx c) {
        int type = c.i("type"), attach = c.i("attachId");
        List<JsonObject> rows = Store.table("moment").values().stream().filter(mi -> Store.i(mi, "status") != 0
                && Store.i(mi, type == 2 ? "eventId" : "memberId") == attach)
                .sorted(Comparator.comparing((JsonObject mi) -> Store.i(mi, "momentId")).reversed()).collect(Collectors.toList());
        JsonArray thumbs = new JsonArray();
        for (JsonObject mi : rows) for (JsonElement e : mi.getAsJsonArray("photoThumbnailLinks")) if (thumbs.size() < 4) thumbs.add(e);
        return Store.obj("description", rows.isEmpty() ? null : Store.s(rows.get(0), "description"), "photoThumbnailLinks", thumbs);
    }

    static JsonObject category(int id) {
        JsonObject cat = Store.find("momentCategories", "categoryId", id);
        if (cat == null) throw new ApiError(2602, "分类不存在");
        return cat;
    }

    static Object momentAction(Ctx c) {
        JsonObject me = c.me(), mi = momentRow(c.i("momentId"));
        int id = Store.i(me, "memberId");
        boolean owner = Store.i(mi, "memberId") == id, admin = Store.i(me, "accRole") >= 11;
        JsonArray likers = mi.getAsJsonArray("likers");
        switch (c.s("action", "").toUpperCase()) {
            case "LIKE":
                if (!likers.contains(new com.google.gson.JsonPrimitive(id))) {
                    likers.add(id);
                    if (!owner) Im.post("000006", Store.i(mi, "memberId"), Store.s(me, "nickName") + " 赞了你的动态", note(c, mi, null));
                }
                break;
            case "UNLIKE":
                likers.remove(new com.google.gson.JsonPrimitive(id));
                break;
            case "REMOVE":
                if (!owner && !admin) throw new ApiError(2903, "动态操作失败！");
                mi.addProperty("status", 0);
                break;
            case "MANAGE":
                if (!owner && !admin) throw new ApiError(2903, "动态操作失败！");
                if (c.has("disableReply")) mi.addProperty("disableReply", c.b("disableReply"));
                if (admin) for (String k : new String[]{"topToAll", "topToFocused"}) if (c.has(k)) mi.addProperty(k, c.b(k));
                break;
            default:
                throw new ApiError(2903, "动态操作失败！");
        }
        mi.addProperty("likeCount", likers.size());
        return moment(c, mi);
    }

    static List<JsonObject> comments(String table, String key, int id) {
        return Store.table(table).values().stream().filter(r -> Store.i(r, key) == id && Store.i(r, "status") != 0).collect(Collectors.toList());
    }

    /** A comment row with its author's fields, as MomentComment / Comment / DatingComment read it. */
    static JsonObject commentView(JsonObject r, Ctx c) {
        JsonObject o = r.deepCopy();
        JsonObject a = Store.member(Store.i(r, "memberId"));
        if (a != null) for (String k : new String[]{"nickName", "gender", "age", "avatarThumbnailLink", "idVerifyStatus", "qualificationVerifyStatus",
                "magazineId", "gotyeAccount", "accRole"}) if (a.has(k)) o.add(k, a.get(k));
        if (a != null) o.add("member", Store.summary(a, c));
        JsonObject ra = o.has("replyComment") && o.get("replyComment").isJsonObject() ? Store.member(Store.i(o.getAsJsonObject("replyComment"), "memberId")) : null;
        if (ra != null) o.getAsJsonObject("replyComment").add("member", Store.summary(ra, c)); // topic comment rows read the replied member
        o.remove("likers");
        return o;
    }

    static JsonObject replyOf(String table, int replyId) {
        JsonObject r = replyId > 0 ? Store.table(table).get(replyId) : null;
        if (r == null) return null;
        JsonObject a = Store.member(Store.i(r, "memberId"));
        return Store.obj("commentId", replyId, "memberId", Store.i(r, "memberId"), "nickName", a == null ? "" : Store.s(a, "nickName"),
                "commentContent", Store.s(r, "commentContent"));
    }

    static Object momentComments(Ctx c) {
        int me = Store.i(c.me(), "memberId");
        JsonObject mi = momentRow(c.i("momentId"));
        List<JsonElement> out = comments("momentComment", "momentId", c.i("momentId")).stream()
                .filter(r -> !Store.b(r, "isWhisper") || Store.i(r, "memberId") == me || Store.i(mi, "memberId") == me
                        || Store.i(r, "replyMemberId") == me)
                .map(r -> (JsonElement) commentView(r, c)).collect(Collectors.toList());
        Collections.reverse(out);
        return Store.page(c, "commentList", out);
    }

    static Object momentComment(Ctx c) {
        JsonObject me = c.me();
        JsonObject mi = Store.table("moment").get(c.i("momentId"));
        if (mi == null || Store.i(mi, "status") == 0) throw new ApiError(2906, "添加动态评论失败，该动态已经被删除");
        if (Store.b(mi, "disableReply")) throw new ApiError(2907, "添加动态评论失败，该动态关闭评论");
        String text = c.s("commentContent", "").trim();
        if (text.isEmpty()) throw new ApiError(2901, "动态评论失败！");
        JsonObject reply = replyOf("momentComment", c.i("replyCommentId"));
        JsonObject r = Store.insert("momentComment", "commentId", Store.obj("momentId", c.i("momentId"), "memberId", Store.i(me, "memberId"),
                "commentContent", text, "isWhisper", c.b("whisper"), "replyComment", reply, "replyMemberId", reply == null ? 0 : Store.i(reply, "memberId"), "status", 1));
        mi.addProperty("replyCount", comments("momentComment", "momentId", c.i("momentId")).size());
        JsonObject extra = note(c, mi, reply);
        if (Store.i(mi, "memberId") != Store.i(me, "memberId")) Im.post("000006", Store.i(mi, "memberId"), Store.s(me, "nickName") + " 评论了你的动态：" + text, extra);
        if (reply != null && Store.i(reply, "memberId") != Store.i(me, "memberId") && Store.i(reply, "memberId") != Store.i(mi, "memberId"))
            Im.post("000006", Store.i(reply, "memberId"), Store.s(me, "nickName") + " 回复了你：" + text, extra);
        return commentView(r, c);
    }

    /** Extra data of a 000006 notification, as GotyeChatFragment reads it: the moment, who acted, whom they replied to. */
    static JsonObject note(Ctx c, JsonObject mi, JsonObject reply) {
        JsonObject info = mi.deepCopy();
        info.remove("likers");
        JsonObject o = Store.obj("dataType", 9, "attachId", Store.i(mi, "momentId"), "momentInfo", info, "memberInfo", Store.summary(c.me, c),
                "replyMemberId", reply == null ? 0 : Store.i(reply, "memberId"));
        if (reply != null) o.addProperty("replyNickName", Store.s(reply, "nickName"));
        return o;
    }

    static Object deleteMomentComment(Ctx c) {
        JsonObject me = c.me();
        JsonObject r = Store.table("momentComment").get(c.i("commentId"));
        JsonObject mi = Store.table("moment").get(c.i("momentId"));
        int id = Store.i(me, "memberId");
        if (r == null || !(Store.i(r, "memberId") == id || (mi != null && Store.i(mi, "memberId") == id) || Store.i(me, "accRole") >= 11))
            throw new ApiError(2902, "删除动态评论失败！");
        r.addProperty("status", 0);
        if (mi != null) mi.addProperty("replyCount", comments("momentComment", "momentId", Store.i(mi, "momentId")).size());
        return null;
    }

    static Object likers(Ctx c) {
        c.me();
        JsonObject mi = momentRow(c.i("momentId"));
        List<JsonObject> ms = new ArrayList<>();
        for (JsonElement e : mi.getAsJsonArray("likers")) if (Store.member(e.getAsInt()) != null) ms.add(Store.member(e.getAsInt()));
        return Store.page(c, "memberList", summaries(c, ms));
    }
}
