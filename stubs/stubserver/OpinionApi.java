// Stand-in for the app's server (cannot be had here): opinions, warnings, statistics, plans and the platform dictionary.
package stubserver;

import static stubserver.StubServer.csv;
import static stubserver.StubServer.intOf;
import static stubserver.StubServer.textOf;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubserver.StubServer.Call;
import stubserver.StubServer.Fail;

/**
 * Opinions belong to an agency (the user's belongId). The home warnings are the agency's opinions
 * with isWarning 1. preferType: 1 sensitive (negative), 2 not sensitive. otherType: 0 plain,
 * 7 complete repeat, 15 pure advert.
 */
final class OpinionApi {

    private final StubServer srv;

    OpinionApi(StubServer srv) {
        this.srv = srv;
    }

    void register() {
        srv.auth("POST", "web/jcDataManage/myWarning", false, this::myWarning);
        srv.auth("GET", "web/jcDataManage/delMyWarning/", true, this::delMyWarning);
        srv.auth("POST", "web/jcDataManage/list", false, this::list);
        srv.auth("POST", "web/jcDataManage/total", false, c -> srv.ok("查询成功", own(c.user).size()));
        srv.auth("POST", "web/jcDataManage/dataCount", false, this::dataCount);
        srv.auth("GET", "web/jcDataManage/info/", true, this::info);
        srv.auth("GET", "web/jcDataManage/setPreferType/", true, c -> prefer(c, 2, "已设为非敏感舆情"));
        srv.auth("GET", "web/jcDataManage/setNotPreferType/", true, c -> prefer(c, 1, "已设为敏感舆情"));
        flag("setIsCollect", "isCollect", 1, "收藏成功");
        flag("setIsNoCollect", "isCollect", 0, "已取消收藏");
        flag("setIsWarning", "isWarning", 1, "已设为预警舆情");
        flag("setIsNoWarning", "isWarning", 0, "已取消预警");
        flag("setIsJoinBriefing", "isJoinBriefing", 1, "已加入简报");
        flag("setIsNoJoinBriefing", "isJoinBriefing", 0, "已移出简报");
        srv.auth("POST", "web/jcDataManage/delete", false, this::delete);
        srv.auth("GET", "web/jcPlanManage/queryAll", false, this::plans);
        srv.auth("GET", "web/sysDictData/getListByDictType/", true, this::dict);
    }

    // ---------------------------------------------------------------- lookups and views

    /** The agency's opinions, newest release first. */
    private List<JsonObject> own(JsonObject user) {
        List<JsonObject> out = srv.agencyRows("opinions", user);
        out.sort(Comparator.comparing((JsonObject o) -> textOf(o, "releaseTime")).thenComparing(o -> intOf(o, "id", 0)).reversed());
        return out;
    }

    private JsonObject opinion(JsonObject user, String id) {
        JsonObject o = srv.find("opinions", "id", id);
        if (o == null || intOf(o, "agencyId", 0) != intOf(user, "belongId", 0)) throw new Fail("舆情不存在或已删除");
        return o;
    }

    /** What the app reads for one opinion: the stored fields plus the derived names, excerpts and icons. */
    private JsonObject view(JsonObject o) {
        JsonObject v = o.deepCopy();
        v.addProperty("platformTypeName", srv.platformLabel(textOf(o, "platformType")));
        v.addProperty("platformTypeIcon", srv.absoluteUrl(textOf(srv.find("platforms", "dictValue", textOf(o, "platformType")), "icon")));
        JsonObject plan = srv.find("plans", "id", textOf(o, "planManageId"));
        v.addProperty("planManageName", plan == null ? "" : textOf(plan, "name"));
        String content = textOf(o, "content") == null ? "" : textOf(o, "content");
        String less = content.length() > 80 ? content.substring(0, 80) + "…" : content;
        for (String k : csv(textOf(o, "keyword"))) less = less.replace(k, "<font color='#F54336'>" + k + "</font>");
        v.addProperty("lessContent", less);
        v.addProperty("cpContent", textOf(o, "title") + "\n" + content + "\n来源：" + textOf(o, "sourceSite") + " "
                + textOf(o, "releaseTime") + "\n原文：" + textOf(o, "sourceUrl"));
        return v;
    }

    private List<JsonObject> views(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows) out.add(view(o));
        return out;
    }

    // ---------------------------------------------------------------- warnings

    private JsonObject myWarning(Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : own(c.user)) if (intOf(o, "isWarning", 0) == 1) rows.add(o);
        return srv.okPage("查询成功", views(rows), intOf(c.body, "page", 1), StubServer.PAGE_SIZE);
    }

    private JsonObject delMyWarning(Call c) {
        opinion(c.user, c.tail).addProperty("isWarning", 0);
        return srv.ok("删除成功", null);
    }

    // ---------------------------------------------------------------- list, total, statistics

    private JsonObject list(Call c) {
        JsonObject b = c.body;
        LocalDateTime from = StubServer.time(textOf(b, "beginDate"), false);
        LocalDateTime to = StubServer.time(textOf(b, "endDate"), true);
        List<String> words = csv(textOf(b, "keywordStr"));
        List<String> platforms = csv(textOf(b, "platformType"));
        List<String> prefers = csv(textOf(b, "preferType"));
        List<String> others = new ArrayList<>();
        for (String v : csv(textOf(b, "otherType"))) others.add(v.equals("1") ? "7" : v.equals("2") ? "15" : v);
        List<String> plans = csv(textOf(b, "planManageIds"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : own(c.user)) {
            LocalDateTime t = StubServer.time(textOf(o, "releaseTime"), false);
            if (from != null && t.isBefore(from)) continue;
            if (to != null && t.isAfter(to)) continue;
            if (!words.isEmpty() && !matchesAny(o, words)) continue;
            if (!platforms.isEmpty() && !platforms.contains(textOf(o, "platformType"))) continue;
            // "0" is the filter drawers' "全部" (all) in preferType and otherType.
            if (!prefers.isEmpty() && !prefers.contains("0") && !prefers.contains(textOf(o, "preferType"))) continue;
            if (!others.isEmpty() && !others.contains("0") && !others.contains(textOf(o, "otherType"))) continue;
            if (!plans.isEmpty() && !plans.contains(textOf(o, "planManageId"))) continue;
            rows.add(o);
        }
        return srv.okPage("查询成功", views(rows), intOf(b, "page", 1), StubServer.PAGE_SIZE);
    }

    private static boolean matchesAny(JsonObject o, List<String> words) {
        String text = (textOf(o, "title") + "\n" + textOf(o, "content")).toLowerCase(Locale.ROOT);
        for (String w : words) if (text.contains(w.toLowerCase(Locale.ROOT))) return true;
        return false;
    }

    /**
     * type 1: the newest day of the agency's opinions, per hour; type 2: the seven days ending on
     * that day, per day. topList counts sensitive (preferType 1) and other opinions per point;
     * downList counts the period's opinions per platform of the dictionary.
     */
    private JsonObject dataCount(Call c) {
        int type = intOf(c.body, "type", 1);
        List<JsonObject> rows = own(c.user);
        LocalDate day = rows.isEmpty() ? LocalDate.now() : StubServer.time(textOf(rows.get(0), "releaseTime"), false).toLocalDate();
        LocalDateTime from = type == 1 ? day.atStartOfDay() : day.minusDays(6).atStartOfDay();
        LocalDateTime to = day.plusDays(1).atStartOfDay();
        Map<String, int[]> points = new LinkedHashMap<>();
        if (type == 1) {
            for (int h = 0; h < 24; h++) points.put(String.format("%02d:00", h), new int[2]);
        } else {
            for (int d = 6; d >= 0; d--) points.put(day.minusDays(d).format(DateTimeFormatter.ofPattern("MM-dd")), new int[2]);
        }
        Map<String, Integer> perPlatform = new LinkedHashMap<>();
        for (JsonObject o : rows) {
            LocalDateTime t = StubServer.time(textOf(o, "releaseTime"), false);
            if (t.isBefore(from) || !t.isBefore(to)) continue;
            String key = type == 1 ? String.format("%02d:00", t.getHour()) : t.format(DateTimeFormatter.ofPattern("MM-dd"));
            points.get(key)[intOf(o, "preferType", 2) == 1 ? 0 : 1]++;
            perPlatform.merge(textOf(o, "platformType"), 1, Integer::sum);
        }
        JsonArray top = new JsonArray();
        for (Map.Entry<String, int[]> e : points.entrySet()) {
            JsonObject p = new JsonObject();
            p.addProperty("time", e.getKey());
            p.addProperty("preferType", e.getValue()[0]);
            p.addProperty("noPreferType", e.getValue()[1]);
            top.add(p);
        }
        JsonArray down = new JsonArray();
        for (JsonObject p : srv.list("platforms")) {
            JsonObject d = new JsonObject();
            d.addProperty("label", textOf(p, "dictLabel"));
            d.addProperty("num", String.valueOf(perPlatform.getOrDefault(textOf(p, "dictValue"), 0)));
            d.addProperty("icon", srv.absoluteUrl(textOf(p, "icon")));
            d.addProperty("cssClass", textOf(p, "cssClass"));
            down.add(d);
        }
        JsonObject data = new JsonObject();
        data.add("topList", top);
        data.add("downList", down);
        return srv.ok("查询成功", data);
    }

    // ---------------------------------------------------------------- detail and actions

    private JsonObject info(Call c) {
        JsonObject o = opinion(c.user, c.tail);
        o.addProperty("isRead", 1);
        return srv.ok("查询成功", view(o));
    }

    private JsonObject prefer(Call c, int preferType, String msg) {
        opinion(c.user, c.tail).addProperty("preferType", preferType);
        return srv.ok(msg, null);
    }

    /** The seven actions send {ids: N}, one opinion of the user's agency. */
    private void flag(String action, String field, int value, String msg) {
        srv.auth("POST", "web/jcDataManage/" + action, false, c -> {
            opinion(c.user, textOf(c.body, "ids")).addProperty(field, value);
            return srv.ok(msg, null);
        });
    }

    private JsonObject delete(Call c) {
        srv.arr("opinions").remove(opinion(c.user, textOf(c.body, "ids")));
        return srv.ok("删除成功", null);
    }

    // ---------------------------------------------------------------- plans and dictionary

    private JsonObject plans(Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject p : srv.agencyRows("plans", c.user)) {
            JsonObject v = new JsonObject();
            v.addProperty("id", textOf(p, "id"));
            v.addProperty("name", textOf(p, "name"));
            out.add(v);
        }
        return srv.ok("查询成功", out);
    }

    private JsonObject dict(Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject p : srv.list("platforms")) {
            if (!c.tail.equals(textOf(p, "dictType"))) continue;
            JsonObject v = new JsonObject();
            v.addProperty("dictValue", textOf(p, "dictValue"));
            v.addProperty("dictLabel", textOf(p, "dictLabel"));
            out.add(v);
        }
        return srv.ok("查询成功", out);
    }
}
