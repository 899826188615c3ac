// Stand-in for the app's server (cannot be had here): event plans and their collected items ("nearby").
package stubserver;

import static stubserver.StubServer.intOf;
import static stubserver.StubServer.textOf;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import stubserver.StubServer.Call;
import stubserver.StubServer.Fail;

/**
 * An event runs (state 0) from startTime for durationHours, then stops (state 1) by itself; the
 * start/stop button toggles it. Seed events that are running are moved to run from an hour before
 * the server's start (or reset).
 */
final class EventApi {

    private static final int DEFAULT_HOURS = 24;

    private final StubServer srv;

    EventApi(StubServer srv) {
        this.srv = srv;
        rebase(srv);
    }

    /** Seed events that are running run from an hour ago for their durationHours. */
    static void rebase(StubServer srv) {
        LocalDateTime started = LocalDateTime.now().minusHours(1);
        for (JsonObject e : srv.list("events")) {
            if (intOf(e, "state", 1) != 0) continue;
            e.addProperty("startTime", StubServer.fmt(started));
            e.addProperty("endTime", StubServer.fmt(started.plusHours(intOf(e, "durationHours", DEFAULT_HOURS))));
        }
    }

    void register() {
        srv.auth("POST", "web/eventPlan/selectEventPlanList", false, this::list);
        srv.auth("POST", "web/eventPlan/updateEventPlan", false, this::toggle);
        srv.auth("POST", "web/eventPlan/delete", false, this::delete);
        srv.auth("POST", "web/eventPlan/save", false, c -> save(c, null));
        srv.auth("POST", "web/eventPlan/update", false, c -> save(c, event(c, textOf(c.body, "eventId"))));
        srv.auth("GET", "web/eventPlan/selectEventPlanInfo", false, c -> srv.ok("查询成功", info(event(c, c.query.get("eventId")))));
        srv.auth("GET", "web/eventPlanData/selectTheStarting", false, this::starting);
        srv.auth("POST", "web/eventPlanData/selectComprehensiveAnalysis", false, this::analysis);
    }

    // ---------------------------------------------------------------- lookups

    /** Stops running events whose end has passed. */
    private void expire() {
        LocalDateTime now = LocalDateTime.now();
        for (JsonObject e : srv.list("events")) {
            if (intOf(e, "state", 1) == 0 && !StubServer.time(textOf(e, "endTime"), false).isAfter(now)) {
                e.addProperty("state", 1);
            }
        }
    }

    /** An event of the user's agency (the agencyId the app sends is the same stored belongId). */
    private JsonObject event(Call c, String id) {
        expire();
        JsonObject e = srv.find("events", "eventId", id);
        if (e == null || intOf(e, "agencyId", 0) != intOf(c.user, "belongId", 0)) throw new Fail("活动不存在或已删除");
        return e;
    }

    private List<JsonObject> items(JsonObject e) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject it : srv.list("eventItems")) if (intOf(it, "eventId", 0) == intOf(e, "eventId", 0)) out.add(it);
        out.sort(Comparator.comparing((JsonObject it) -> textOf(it, "pushTime")).reversed());
        return out;
    }

    /** The distinct keywords of an event (match groups and ambiguity words). */
    static Set<String> words(JsonObject e) {
        Set<String> out = new LinkedHashSet<>();
        if (e.has("matchKeywordArray")) {
            for (JsonElement g : e.getAsJsonArray("matchKeywordArray")) for (JsonElement w : g.getAsJsonArray()) out.add(w.getAsString());
        }
        if (e.has("ambiguityKeywordArray")) for (JsonElement w : e.getAsJsonArray("ambiguityKeywordArray")) out.add(w.getAsString());
        return out;
    }

    /** EventBean.RowsBean: num = collected items, result = items of the latest day collected, time = now. */
    private JsonObject row(JsonObject e) {
        List<JsonObject> items = items(e);
        int latest = 0;
        if (!items.isEmpty()) {
            String day = textOf(items.get(0), "pushTime").substring(0, 10);
            for (JsonObject it : items) if (textOf(it, "pushTime").startsWith(day)) latest++;
        }
        JsonObject r = new JsonObject();
        r.addProperty("eventId", intOf(e, "eventId", 0));
        r.addProperty("eventName", textOf(e, "eventName"));
        r.addProperty("num", items.size());
        r.addProperty("result", latest);
        r.addProperty("state", intOf(e, "state", 1));
        r.addProperty("time", StubServer.now());
        r.addProperty("startTime", textOf(e, "startTime"));
        r.addProperty("endTime", textOf(e, "endTime"));
        return r;
    }

    /** EditEventBean.DataBean: the row and the keyword groups and ambiguity words. */
    private JsonObject info(JsonObject e) {
        JsonObject d = row(e);
        d.add("matchKeywordArray", e.get("matchKeywordArray"));
        d.add("ambiguityKeywordArray", e.get("ambiguityKeywordArray"));
        return d;
    }

    // ---------------------------------------------------------------- event plans

    /** The page goes in rows (not data), with total, both at the top level. */
    private JsonObject list(Call c) {
        expire();
        List<JsonObject> rows = srv.agencyRows("events", c.user);
        rows.sort(Comparator.comparing((JsonObject e) -> intOf(e, "eventId", 0)).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : rows) out.add(row(e));
        JsonObject o = srv.okPage("查询成功", out, intOf(c.body, "pageNum", 1), intOf(c.body, "pageSize", StubServer.PAGE_SIZE));
        o.add("rows", o.remove("data"));
        return o;
    }

    private JsonObject toggle(Call c) {
        JsonObject e = event(c, textOf(c.body, "eventId"));
        LocalDateTime now = LocalDateTime.now();
        String msg;
        if (intOf(e, "state", 1) == 0) {
            e.addProperty("state", 1);
            e.addProperty("endTime", StubServer.fmt(now));
            msg = "活动已停用";
        } else {
            e.addProperty("state", 0);
            e.addProperty("startTime", StubServer.fmt(now));
            e.addProperty("endTime", StubServer.fmt(now.plusHours(intOf(e, "durationHours", DEFAULT_HOURS))));
            msg = "活动已开始更新";
        }
        return srv.ok(msg, row(e));
    }

    private JsonObject delete(Call c) {
        JsonObject e = event(c, textOf(c.body, "eventId"));
        srv.arr("events").remove(e);
        for (JsonObject it : items(e)) srv.arr("eventItems").remove(it);
        return srv.ok("删除成功", null);
    }

    /** New event (existing == null) or edit: name, start time, keyword groups, ambiguity words. */
    private JsonObject save(Call c, JsonObject existing) {
        JsonObject b = c.body;
        LocalDateTime start = StubServer.time(textOf(b, "startTime"), false);
        JsonObject e = existing;
        if (e == null) {
            e = new JsonObject();
            e.addProperty("eventId", srv.nextId("events", "eventId"));
            e.addProperty("agencyId", intOf(c.user, "belongId", 0));
            e.addProperty("state", 0);
            e.addProperty("durationHours", DEFAULT_HOURS);
            if (start == null) start = LocalDateTime.now().withMinute(0).withSecond(0);
            srv.arr("events").add(e);
        }
        e.addProperty("eventName", textOf(b, "eventName"));
        e.add("matchKeywordArray", array(b, "matchKeywordArray"));
        e.add("ambiguityKeywordArray", array(b, "ambiguityKeywordArray"));
        if (start != null) {
            e.addProperty("startTime", StubServer.fmt(start));
            e.addProperty("endTime", StubServer.fmt(start.plusHours(intOf(e, "durationHours", DEFAULT_HOURS))));
        }
        return srv.ok(existing == null ? "新增成功" : "修改成功", textOf(e, "eventId"));
    }

    private static JsonArray array(JsonObject b, String k) {
        return b.has(k) && b.get(k).isJsonArray() ? b.getAsJsonArray(k) : new JsonArray();
    }

    // ---------------------------------------------------------------- collected items

    private JsonObject starting(Call c) {
        JsonObject e = event(c, c.query.get("eventId"));
        JsonArray out = new JsonArray();
        for (JsonObject it : items(e)) {
            JsonObject v = new JsonObject();
            v.addProperty("title", textOf(it, "title"));
            v.addProperty("pushTime", textOf(it, "pushTime"));
            v.addProperty("dictLabel", srv.platformLabel(textOf(it, "mediaType")));
            v.addProperty("sourceSiteAndAuthor", textOf(it, "sourceSite") + " / " + textOf(it, "author"));
            out.add(v);
        }
        return srv.ok("查询成功", out);
    }

    /**
     * Per day of the event's items within startTime..endTime (both optional): date (yyyyMMdd),
     * result (items that day), maxNum (the busiest hour's count), sourceSite (the most frequent),
     * MediaTypeSumList (items per media type).
     */
    private JsonObject analysis(Call c) {
        JsonObject e = event(c, textOf(c.body, "eventId"));
        LocalDateTime from = StubServer.time(textOf(c.body, "startTime"), false);
        LocalDateTime to = StubServer.time(textOf(c.body, "endTime"), true);
        Map<String, List<JsonObject>> days = new TreeMap<>();
        for (JsonObject it : items(e)) {
            LocalDateTime t = StubServer.time(textOf(it, "pushTime"), false);
            if ((from != null && t.isBefore(from)) || (to != null && t.isAfter(to))) continue;
            days.computeIfAbsent(t.format(DateTimeFormatter.BASIC_ISO_DATE), k -> new ArrayList<>()).add(it);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> d : days.entrySet()) {
            int[] hours = new int[24];
            Map<String, Integer> sites = new TreeMap<>();
            Map<String, Integer> media = new LinkedHashMap<>();
            for (JsonObject it : d.getValue()) {
                hours[Integer.parseInt(textOf(it, "pushTime").substring(11, 13))]++;
                sites.merge(textOf(it, "sourceSite"), 1, Integer::sum);
                media.merge(textOf(it, "mediaType"), 1, Integer::sum);
            }
            JsonObject day = new JsonObject();
            day.addProperty("date", Integer.parseInt(d.getKey()));
            int max = 0;
            for (int h : hours) max = Math.max(max, h);
            day.addProperty("maxNum", max);
            day.addProperty("result", d.getValue().size());
            String top = null;
            for (Map.Entry<String, Integer> en : sites.entrySet()) if (top == null || en.getValue() > sites.get(top)) top = en.getKey();
            day.addProperty("sourceSite", top);
            JsonArray sums = new JsonArray();
            media.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(m -> {
                JsonObject x = new JsonObject();
                x.addProperty("dictLabel", srv.platformLabel(m.getKey()));
                x.addProperty("sum", m.getValue());
                sums.add(x);
            });
            day.add("MediaTypeSumList", sums);
            out.add(day);
        }
        return srv.ok("查询成功", out);
    }
}
