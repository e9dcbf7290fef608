// Stand-in for the app's server: datings, applicants, evaluations, dating comments, venues (jobs.md area E).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.*;
import java.util.stream.Collectors;

import static backend.BackendServer.ApiError;
import static backend.BackendServer.route;

class Datings {
    // datingStatus: 0 open for enrolment, 1 partner chosen, 2 finished, 3 cancelled. participateStatus: 1 applied, 2 chosen.
    private static final String[] FIELDS = {"activityType", "genderType", "chargeType", "takeFriend", "datingTime", "datingLocation",
            "branchId", "datingComment", "spendUnit", "maxExpense"};

    static void register() {
        route(Datings::publish, "url_publish_dating");
        route(Datings::list, "api_get_dating_results", "url_getmenu");
        // The numeric-id URLs of the dating screen: what is asked is told by the parameters.
        route(Datings::call, "url_dating_action", "url_dating_detail", "url_dating_comments", "url_dating_apply",
                "api_link_dating_apply_with_deposit", "API_DatingCommentSubmit");
        route(Datings::depositRank, "api_link_get_dating_deposit_rank");
        route(Datings::applicants, "manage_dating_participate_url");
        route(Datings::confirm, "confirm_dating_participate_url");
        route(Datings::evaluation, "url_dating_evaluation_get", "url_dating_evaluation_post");
        route(Datings::spendPlus, "spend_plus_url");
        route(Datings::myComments, "API_MemberOwnDatingCommentList");
        route(Datings::deleteComment, "api_delete_dating_comment");
        route(Datings::branches, "url_get_dating_branch_list");
        route(Datings::branch, "merchantBranchInfo");
    }

    static JsonObject row(int id) {
        JsonObject d = Store.table("dating").get(id);
        if (d == null) throw new ApiError(2602, "很抱歉，操作失败！");
        status(d);
        return d;
    }

    /** A dating with a chosen partner is finished once its time has passed. */
    static int status(JsonObject d) {
        if (Store.i(d, "datingStatus") == 1 && String.valueOf(Store.s(d, "datingTime")).compareTo(BackendServer.now()) < 0) d.addProperty("datingStatus", 2);
        return Store.i(d, "datingStatus");
    }

    static List<JsonObject> applies(int datingId) {
        return Store.table("datingApply").values().stream().filter(a -> Store.i(a, "datingId") == datingId && Store.i(a, "status") == 1)
                .collect(Collectors.toList());
    }

    static JsonObject applyOf(int datingId, int memberId) {
        for (JsonObject a : applies(datingId)) if (Store.i(a, "memberId") == memberId) return a;
        return null;
    }

    static JsonObject memberInfo(JsonObject a, Ctx c) {
        JsonObject m = Store.member(Store.i(a, "memberId"));
        JsonObject o = m == null ? new JsonObject() : Store.summary(m, c);
        for (String k : new String[]{"participateStatus", "createTime", "evaluationTime", "evaluationScore", "evaluationText", "deposit"})
            if (a.has(k)) o.add(k, a.get(k));
        if (!o.has("evaluationScore")) o.addProperty("evaluationScore", 0);
        return o;
    }

    /** Dating {datingInfo, memberInfo, participateMemberInfo} as the caller sees it. */
    static JsonObject view(JsonObject d, Ctx c) {
        JsonObject info = d.deepCopy();
        int me = c.me == null ? 0 : Store.i(c.me, "memberId");
        JsonObject mine = applyOf(Store.i(d, "datingId"), me);
        info.addProperty("userStatus", mine == null ? 0 : Store.i(mine, "participateStatus"));
        info.addProperty("applyCount", applies(Store.i(d, "datingId")).size());
        info.addProperty("commentCount", Social.comments("datingComment", "datingId", Store.i(d, "datingId")).size());
        JsonObject host = Store.member(Store.i(d, "memberId"));
        JsonObject chosen = Store.i(d, "participantId") > 0 ? applyOf(Store.i(d, "datingId"), Store.i(d, "participantId")) : null;
        JsonObject hostInfo = host == null ? null : Store.summary(host, c);
        if (hostInfo != null) hostInfo.addProperty("evaluationScore", 0);
        if (hostInfo != null && d.has("hostEvaluation")) for (Map.Entry<String, JsonElement> e : d.getAsJsonObject("hostEvaluation").entrySet()) hostInfo.add(e.getKey(), e.getValue());
        return Store.obj("datingInfo", info, "memberInfo", hostInfo,
                "participateMemberInfo", chosen == null ? null : memberInfo(chosen, c));
    }

    static JsonArray recent(Ctx c, int n) {
        JsonArray a = new JsonArray();
        Store.table("dating").values().stream().filter(d -> status(d) == 0)
                .sorted(Comparator.comparing((JsonObject d) -> Store.i(d, "datingId")).reversed()).limit(n).forEach(d -> a.add(view(d, c)));
        return a;
    }

    static Object publish(Ctx c) {
        JsonObject me = c.me();
        JsonObject d = new JsonObject();
        for (String k : FIELDS) if (c.has(k)) d.add(k, c.p.get(k));
        if (c.s("datingTime") == null || c.s("datingLocation", "").trim().isEmpty()) throw new ApiError(2601, "很抱歉，创建约会失败！");
        int spend = Math.max(0, c.i("spendUnit"));
        if (Store.d(me, "wealthValue") < spend) throw new ApiError(2607, "很抱歉，您的金币不足！");
        Shop.spend(me, spend);
        d.addProperty("memberId", Store.i(me, "memberId"));
        d.addProperty("cityId", c.cityCode > 0 ? c.cityCode : Store.i(me, "currentCityId"));
        d.addProperty("datingStatus", 0);
        d.addProperty("readCount", 0);
        Store.insert("dating", "datingId", d);
        return Store.obj("datingId", Store.i(d, "datingId"), "spendUnit", spend, "dating", view(d, c));
    }

    /** type: 0 open datings, 1 created by memberId, 2 enrolled by memberId, 3 history of memberId; url_getmenu: a venue's datings (type 1 active, 0 history). */
    static Object list(Ctx c) {
        int who = c.i("memberId") > 0 ? c.i("memberId") : Store.i(c.me(), "memberId"), type = c.i("type");
        boolean branch = c.name.equals("url_getmenu");
        List<JsonObject> rows = Store.table("dating").values().stream().filter(d -> {
            int st = status(d);
            if (branch) return Store.i(d, "branchId") == c.i("branchId") && (type == 1 ? st <= 1 : st >= 2);
            switch (type) {
                case 1: return Store.i(d, "memberId") == who && st <= 1;
                case 2: return applyOf(Store.i(d, "datingId"), who) != null && st <= 1;
                case 3: return st >= 2 && (Store.i(d, "memberId") == who || applyOf(Store.i(d, "datingId"), who) != null);
                default: return st == 0;
            }
        }).sorted(Comparator.comparing((JsonObject d) -> Store.i(d, "datingId")).reversed()).collect(Collectors.toList());
        return Store.page(c, "datingList", rows.stream().map(d -> (JsonElement) view(d, c)).collect(Collectors.toList()));
    }

    static Object call(Ctx c) {
        JsonObject me = c.me();
        JsonObject d = row(c.i("datingId"));
        int id = Store.i(me, "memberId"), datingId = Store.i(d, "datingId");
        if (c.has("action")) {
            boolean enroll = c.s("action").equalsIgnoreCase("ENROLL");
            JsonObject mine = applyOf(datingId, id);
            if (enroll) {
                if (Store.i(d, "memberId") == id || Store.i(d, "datingStatus") != 0) throw new ApiError(1401, "无法报名");
                if (mine != null) throw new ApiError(1404, "重复报名");
                int deposit = Math.max(0, c.i("deposit"));
                if (c.name.equals("api_link_dating_apply_with_deposit") && deposit < 5) throw new ApiError(1603, "财富值不足");
                Shop.spend(me, deposit);
                Store.insert("datingApply", "applyId", Store.obj("datingId", datingId, "memberId", id, "participateStatus", 1, "deposit", deposit, "status", 1));
                Im.post("000004", Store.i(d, "memberId"), Store.s(me, "nickName") + " 报名了你的约会", Store.obj("dataType", 6, "attachId", datingId));
            } else {
                if (mine == null || Store.i(mine, "participateStatus") == 2) throw new ApiError(2602, "很抱歉，操作失败！");
                mine.addProperty("status", 0);
                me.addProperty("wealthValue", Store.d(me, "wealthValue") + Store.i(mine, "deposit"));
            }
            return view(d, c);
        }
        if (c.has("commentContent")) return postComment(c, me, d);
        if (c.has("pageNum")) {
            List<JsonElement> out = Social.comments("datingComment", "datingId", datingId).stream()
                    .map(r -> (JsonElement) Social.commentView(r, c)).collect(Collectors.toList());
            Collections.reverse(out);
            JsonObject page = Store.page(c, "commentList", out);
            page.addProperty("datingId", datingId);
            return page;
        }
        if (Store.i(d, "memberId") != id) d.addProperty("readCount", Store.i(d, "readCount") + 1);
        return view(d, c);
    }

    static Object postComment(Ctx c, JsonObject me, JsonObject d) {
        String text = c.s("commentContent", "").trim();
        if (text.isEmpty()) throw new ApiError(2101, "评论请求失败!请稍后重试。");
        JsonObject reply = Social.replyOf("datingComment", c.i("replyCommentId"));
        int datingId = Store.i(d, "datingId"), id = Store.i(me, "memberId");
        JsonObject r = Store.insert("datingComment", "commentId", Store.obj("datingId", datingId, "memberId", id, "commentContent", text,
                "replyComment", reply, "replyMemberId", reply == null ? 0 : Store.i(reply, "memberId"), "status", 1));
        JsonObject extra = Store.obj("dataType", 6, "attachId", datingId);
        if (Store.i(d, "memberId") != id) Im.post("000003", Store.i(d, "memberId"), Store.s(me, "nickName") + "：" + text, extra);
        if (reply != null && Store.i(reply, "memberId") != id && Store.i(reply, "memberId") != Store.i(d, "memberId"))
            Im.post("000003", Store.i(reply, "memberId"), Store.s(me, "nickName") + "：" + text, extra);
        return Social.commentView(r, c);
    }

    static Object depositRank(Ctx c) {
        int me = Store.i(c.me(), "memberId"), datingId = Store.i(row(c.i("datingId")), "datingId");
        List<JsonObject> rows = applies(datingId);
        rows.sort(Comparator.comparing((JsonObject a) -> Store.i(a, "deposit")).reversed());
        JsonArray ranks = new JsonArray(); // the deposits made so far, highest first: the app ranks a new deposit among them
        for (JsonObject a : rows) ranks.add(Store.i(a, "deposit"));
        return Store.obj("memberList", Store.arr(rows.stream().map(a -> (JsonElement) memberInfo(a, c)).collect(Collectors.toList())),
                "depositRank", ranks, "hasMore", false);
    }

    static Object applicants(Ctx c) {
        c.me();
        JsonObject d = row(c.i("datingId"));
        List<JsonElement> out = applies(Store.i(d, "datingId")).stream().map(a -> (JsonElement) memberInfo(a, c)).collect(Collectors.toList());
        JsonObject page = Store.page(c, "memberList", out);
        page.addProperty("datingStatus", Store.i(d, "datingStatus"));
        return page;
    }

    static Object confirm(Ctx c) {
        JsonObject me = c.me(), d = row(c.i("datingId"));
        JsonObject a = applyOf(Store.i(d, "datingId"), c.i("memberId"));
        if (Store.i(d, "memberId") != Store.i(me, "memberId") || Store.i(d, "datingStatus") != 0 || a == null)
            throw new ApiError(2603, "很抱歉，确认约会对象失败！");
        a.addProperty("participateStatus", 2);
        d.addProperty("participantId", c.i("memberId"));
        d.addProperty("datingStatus", 1);
        Im.post("000004", c.i("memberId"), Store.s(me, "nickName") + " 选择了你作为约会对象", Store.obj("dataType", 6, "attachId", Store.i(d, "datingId")));
        return view(d, c);
    }

    /** After the dating, host and partner each evaluate it once; the GET answers the dating with its status on top. */
    static Object evaluation(Ctx c) {
        JsonObject me = c.me(), d = row(c.i("datingId"));
        int id = Store.i(me, "memberId");
        boolean host = Store.i(d, "memberId") == id;
        JsonObject partner = Store.i(d, "participantId") > 0 ? applyOf(Store.i(d, "datingId"), Store.i(d, "participantId")) : null;
        if (!c.has("evaluationScore")) {
            JsonObject v = view(d, c);
            v.addProperty("datingStatus", Store.i(d, "datingStatus"));
            return v;
        }
        if (partner == null || (!host && Store.i(partner, "memberId") != id) || Store.i(d, "datingStatus") != 2
                || (host ? d.has("hostEvaluation") : partner.has("evaluationScore"))) throw new ApiError(2602, "很抱歉，操作失败！");
        JsonObject e = Store.obj("evaluationScore", c.i("evaluationScore"), "evaluationText", c.s("evaluationText"), "evaluationTime", BackendServer.now());
        if (host) d.add("hostEvaluation", e);
        else for (Map.Entry<String, JsonElement> x : e.entrySet()) partner.add(x.getKey(), x.getValue());
        return view(d, c);
    }

    static Object spendPlus(Ctx c) {
        JsonObject me = c.me(), d = row(c.i("datingId"));
        if (Store.i(d, "memberId") != Store.i(me, "memberId")) throw new ApiError(2602, "很抱歉，操作失败！");
        Shop.spend(me, Math.max(0, c.i("spendUnit")));
        d.addProperty("spendUnit", Store.i(d, "spendUnit") + Math.max(0, c.i("spendUnit")));
        return Store.obj("datingId", Store.i(d, "datingId"), "spendUnit", Store.i(d, "spendUnit"), "addSpendUnit", c.i("spendUnit"));
    }

    /** Comments on my datings and replies to my comments, newest first. */
    static Object myComments(Ctx c) {
        int me = Store.i(c.me(), "memberId");
        List<JsonElement> out = Store.table("datingComment").values().stream().filter(r -> Store.i(r, "status") == 1 && Store.i(r, "memberId") != me
                && (Store.i(r, "replyMemberId") == me || Store.i(row(Store.i(r, "datingId")), "memberId") == me))
                .map(r -> (JsonElement) Social.commentView(r, c)).collect(Collectors.toList());
        Collections.reverse(out);
        return Store.page(c, "commentList", out);
    }

    static Object deleteComment(Ctx c) {
        JsonObject me = c.me(), r = Store.table("datingComment").get(c.i("commentId"));
        int id = Store.i(me, "memberId");
        if (r == null || !(Store.i(r, "memberId") == id || Store.i(row(Store.i(r, "datingId")), "memberId") == id)) throw new ApiError(2602, "很抱歉，操作失败！");
        r.addProperty("status", 0);
        return null;
    }

    static Object branches(Ctx c) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : Store.list("branches")) {
            JsonObject b = e.getAsJsonObject();
            if ((c.i("branchType") <= 0 || Store.i(b, "branchType") == c.i("branchType"))
                    && (c.i("cooperationType") <= 0 || Store.i(b, "branchCooperationType") == c.i("cooperationType"))
                    && Store.i(b, "branchLevel") >= c.i("branchMinimumLevel")) out.add(branchInfo(b));
        }
        return Store.page(c, "branchList", out);
    }

    static JsonObject branchInfo(JsonObject b) {
        JsonObject o = b.deepCopy();
        int id = Store.i(b, "branchId");
        o.addProperty("activeDatingCount", Store.table("dating").values().stream().filter(d -> Store.i(d, "branchId") == id && Store.i(d, "datingStatus") <= 1).count());
        o.addProperty("closedDatingCount", Store.table("dating").values().stream().filter(d -> Store.i(d, "branchId") == id && Store.i(d, "datingStatus") >= 2).count());
        return o;
    }

    static Object branch(Ctx c) {
        JsonObject b = Store.find("branches", "branchId", c.i("branchId"));
        if (b == null) throw new ApiError(2602, "很抱歉，操作失败！");
        JsonObject o = branchInfo(b);
        o.add("branchInfo", branchInfo(b));
        return o;
    }
}
