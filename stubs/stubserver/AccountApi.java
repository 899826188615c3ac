// Stand-in for the app's server (cannot be had here): accounts, versions, settings, feedback, WeChat sign-in.
package stubserver;

import static stubserver.StubServer.blank;
import static stubserver.StubServer.csv;
import static stubserver.StubServer.i;
import static stubserver.StubServer.s;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import stubserver.StubServer.Call;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Reply;

/** Login by SMS code, activation, version check, user info, push settings, equities, OEM, web-login keys, agreement pages, WeChat. */
final class AccountApi {

    private static final long SMS_TTL_MS = 5 * 60 * 1000;

    private final StubServer srv;
    /** phone -> {code, expiry millis} */
    private final Map<String, Object[]> sms = new HashMap<>();

    AccountApi(StubServer srv) {
        this.srv = srv;
    }

    static String pendingCode(StubServer srv, String phone) {
        Object[] c = srv.accounts.sms.get(phone);
        return c == null ? null : (String) c[0];
    }

    void clear() {
        sms.clear();
    }

    void register() {
        srv.accounts = this;
        srv.open("POST", "web/filter/getPhoneActivationMsg", false, this::sendSms);
        srv.open("POST", "web/filter/login", false, this::login);
        srv.open("POST", "web/filter/activation", false, this::activate);
        srv.open("POST", "web/filter/selectVersionInfo", false, this::version);
        srv.open("GET", s(srv.db.getAsJsonObject("version"), "url"), false, c -> download());
        srv.auth("GET", "web/filter/appLoginOut", false, this::logout);
        srv.auth("GET", "web/sysUser/getInfo", false, c -> srv.ok("查询成功", userInfo(c.user)));
        srv.auth("GET", "web/sysUser/updatePhoneCode/", true, this::updatePhoneCode);
        srv.auth("GET", "web/appPushSetting/info", false, c -> srv.ok("查询成功", pushSetting(c.user).deepCopy()));
        srv.auth("POST", "web/appPushSetting/saveOrUpdate", false, this::savePushSetting);
        srv.auth("GET", "web/agency/agencyRightsCount", false, this::rights);
        srv.auth("GET", "organization/organization/getInfo", false, this::organization);
        srv.auth("POST", "system/agent/selectAgentLabelingInfoByAgentId", false, this::oem);
        srv.auth("POST", "web/sysUser/appAllow", false, this::appAllow);
        srv.auth("POST", "web/sysfeedback", false, this::feedback);
        srv.open("GET", "stub/feedback", false, c -> {
            JsonObject o = srv.ok("查询成功", srv.arr("feedback").deepCopy());
            o.addProperty("total", srv.arr("feedback").size());
            return o;
        });
        srv.open("GET", "pages/agreement/", true, this::agreement);
        srv.open("GET", "sns/oauth2/access_token", false, this::wxAccessToken);
        srv.open("POST", "auth/appWxLogin", false, this::wxLogin);
    }

    // ---------------------------------------------------------------- SMS, login, activation

    private JsonObject sendSms(Call c) {
        String phone = phone(s(c.body, "phone"));
        if (srv.find("users", "phone", phone) == null) throw new Fail("该手机号未开通账号，请联系管理员");
        String code = String.format("%06d", srv.random.nextInt(1_000_000));
        sms.put(phone, new Object[]{code, System.currentTimeMillis() + SMS_TTL_MS});
        System.out.println("[stub] SMS code for " + phone + ": " + code);
        return srv.ok("验证码已发送", null);
    }

    private static String phone(String phone) {
        if (blank(phone)) throw new Fail("手机号不能为空");
        phone = phone.trim();
        if (!phone.matches("1\\d{10}")) throw new Fail("手机号格式不正确");
        return phone;
    }

    /** Checks and uses up the SMS code issued for the phone. */
    private void checkSms(String phone, String code) {
        if (blank(code)) throw new Fail("验证码不能为空");
        Object[] issued = sms.get(phone);
        if (issued == null) throw new Fail("请先获取验证码");
        if ((Long) issued[1] < System.currentTimeMillis()) {
            sms.remove(phone);
            throw new Fail("验证码已过期，请重新获取");
        }
        if (!issued[0].equals(code.trim())) throw new Fail("验证码错误");
        sms.remove(phone);
    }

    private JsonObject login(Call c) {
        String phone = phone(s(c.body, "phone"));
        JsonObject user = srv.find("users", "phone", phone);
        if (user == null) throw new Fail("该手机号未开通账号，请联系管理员");
        if (!user.get("active").getAsBoolean()) throw new Fail("账号未激活，请先激活");
        checkSms(phone, s(c.body, "msg"));
        noteDevice(user, c.body);
        return srv.ok("登录成功", session(user));
    }

    private JsonObject activate(Call c) {
        String code = s(c.body, "code");
        if (blank(code)) throw new Fail("激活码不能为空");
        String phone = phone(s(c.body, "phoneNumber"));
        String nickName = s(c.body, "nickName");
        if (blank(nickName)) throw new Fail("昵称不能为空");
        JsonObject act = srv.find("activationCodes", "code", code.trim());
        if (act == null) throw new Fail("激活码无效");
        if (act.get("used").getAsBoolean()) throw new Fail("激活码已被使用");
        if (!blank(s(act, "phone")) && !phone.equals(s(act, "phone"))) throw new Fail("激活码与手机号不匹配");
        JsonObject user = srv.find("users", "phone", phone);
        if (user != null && user.get("active").getAsBoolean()) throw new Fail("该账号已激活，请直接登录");
        if (user == null && !act.has("belongId")) throw new Fail("该手机号未开通账号，请联系管理员");
        checkSms(phone, s(c.body, "msg"));
        if (user == null) {
            user = new JsonObject();
            user.addProperty("userId", String.valueOf(srv.nextId("users", "userId")));
            user.addProperty("phone", phone);
            user.addProperty("userName", phone);
            user.addProperty("belongId", i(act, "belongId", 0));
            user.addProperty("agentId", i(act, "agentId", 0));
            user.addProperty("unionid", "");
            user.addProperty("email", "");
            srv.arr("users").add(user);
        }
        user.addProperty("nickName", nickName.trim());
        user.addProperty("active", true);
        user.addProperty("activationTime", StubServer.now());
        act.addProperty("used", true);
        act.addProperty("usedBy", s(user, "userId"));
        act.addProperty("usedTime", StubServer.now());
        noteDevice(user, c.body);
        return srv.ok("激活成功", session(user));
    }

    private static void noteDevice(JsonObject user, JsonObject body) {
        if (!blank(s(body, "phoneCode"))) user.addProperty("phoneCode", s(body, "phoneCode"));
        if (!blank(s(body, "deviceName"))) user.addProperty("deviceName", s(body, "deviceName"));
        user.addProperty("loginTime", StubServer.now());
    }

    /** A new token bound to the user: LoginBean.DataBean {token, userId, belongId}. */
    private JsonObject session(JsonObject user) {
        String token = srv.newToken();
        srv.tokens.put(token, s(user, "userId"));
        JsonObject d = new JsonObject();
        d.addProperty("token", token);
        d.addProperty("userId", s(user, "userId"));
        d.addProperty("belongId", i(user, "belongId", 0));
        return d;
    }

    private JsonObject logout(Call c) {
        srv.tokens.remove(c.token);
        return srv.ok("退出成功", null);
    }

    private JsonObject userInfo(JsonObject user) {
        JsonObject d = new JsonObject();
        JsonObject agency = srv.agencyOf(user);
        d.addProperty("userId", s(user, "userId"));
        d.addProperty("userName", s(user, "userName"));
        d.addProperty("nickName", s(user, "nickName"));
        d.addProperty("phone", s(user, "phone"));
        d.addProperty("phonenumber", s(user, "phone"));
        d.addProperty("email", s(user, "email"));
        d.addProperty("agentId", i(user, "agentId", 0));
        d.addProperty("belongId", i(user, "belongId", 0));
        d.addProperty("agencyName", s(agency, "name"));
        d.addProperty("phoneCode", s(user, "phoneCode"));
        d.addProperty("deviceName", s(user, "deviceName"));
        d.addProperty("loginTime", s(user, "loginTime"));
        return d;
    }

    private JsonObject updatePhoneCode(Call c) {
        if (blank(c.tail)) throw new Fail("设备注册号不能为空");
        c.user.addProperty("phoneCode", c.tail.trim());
        return srv.ok("绑定成功", c.tail.trim());
    }

    // ---------------------------------------------------------------- version and download

    private JsonObject version(Call c) {
        String sent = s(c.body, "versionNumber");
        if (blank(sent)) throw new Fail("版本号不能为空");
        JsonObject v = srv.db.getAsJsonObject("version");
        int state = compare(sent, s(v, "newest")) >= 0 ? 0 : compare(sent, s(v, "minimum")) < 0 ? 2 : 1;
        JsonObject d = new JsonObject();
        d.addProperty("state", state);
        d.addProperty("url", srv.abs(s(v, "url")));
        d.addProperty("versionNumber", s(v, "newest"));
        d.addProperty("description", s(v, "description"));
        return srv.ok(state == 0 ? "已是最新版本" : state == 1 ? "发现新版本" : "当前版本过低，请更新后使用", d);
    }

    /** Compares dotted versions ("1.2.0" vs "1.10"), missing parts read as 0. */
    static int compare(String a, String b) {
        String[] x = a.trim().replaceFirst("^[vV]", "").split("\\.");
        String[] y = b.trim().replaceFirst("^[vV]", "").split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int p = k < x.length ? StubServer.parseInt(x[k], "版本号") : 0;
            int q = k < y.length ? StubServer.parseInt(y[k], "版本号") : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    /** The update file: a few KB naming the newest version (not a real APK). */
    private Reply download() {
        String head = "FastPublicOpinion " + s(srv.db.getAsJsonObject("version"), "newest")
                + " update package (stand-in server)\n";
        StringBuilder sb = new StringBuilder();
        while (sb.length() < 4096) sb.append(head);
        return new Reply(200, "application/vnd.android.package-archive", sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- push settings

    private JsonObject pushSetting(JsonObject user) {
        JsonObject p = srv.find("pushSettings", "userId", s(user, "userId"));
        if (p == null) {
            p = new JsonObject();
            p.addProperty("id", String.valueOf(srv.nextId("pushSettings", "id")));
            p.addProperty("userId", s(user, "userId"));
            p.addProperty("voiceOpen", 1);
            p.addProperty("shockOpen", 1);
            p.addProperty("receiveDateType", "8");
            p.addProperty("receiveTimeType", 1);
            p.addProperty("beginTime", "09:00");
            p.addProperty("endTime", "18:00");
            srv.arr("pushSettings").add(p);
        }
        return p;
    }

    private JsonObject savePushSetting(Call c) {
        JsonObject b = c.body;
        JsonObject p = pushSetting(c.user);
        JsonObject next = p.deepCopy();
        for (String k : new String[]{"voiceOpen", "shockOpen"}) {
            if (blank(s(b, k))) continue;
            int v = i(b, k, 0);
            if (v != 0 && v != 1) throw new Fail(k + "只能为0或1");
            next.addProperty(k, v);
        }
        String dateType = s(b, "receiveDateType");
        if (!blank(dateType)) next.addProperty("receiveDateType", dateType(dateType));
        if (!blank(s(b, "receiveTimeType"))) {
            int t = i(b, "receiveTimeType", 0);
            if (t < 1 || t > 3) throw new Fail("接收时间类型错误");
            next.addProperty("receiveTimeType", t);
        }
        for (String k : new String[]{"beginTime", "endTime"}) {
            String v = s(b, k);
            if (blank(v)) continue;
            if (!v.trim().matches("([01]\\d|2[0-3]):[0-5]\\d")) throw new Fail("时间格式错误，应为HH:mm: " + v);
            next.addProperty(k, v.trim());
        }
        if (i(next, "receiveTimeType", 1) == 3 && (blank(s(next, "beginTime")) || blank(s(next, "endTime")))) {
            throw new Fail("请设置自定义接收时间段");
        }
        for (Map.Entry<String, JsonElement> e : next.entrySet()) p.add(e.getKey(), e.getValue());
        return srv.ok("保存成功", null);
    }

    /** "8" every day, "9" Monday to Friday, or weekdays "1".."7" listed (stored sorted, no blanks). */
    private static String dateType(String v) {
        String t = v.trim();
        if (t.equals("8") || t.equals("9")) return t;
        TreeSet<Integer> days = new TreeSet<>();
        for (String d : csv(t)) {
            int n = StubServer.parseInt(d, "接收日期");
            if (n < 1 || n > 7) throw new Fail("接收日期错误: " + v);
            days.add(n);
        }
        if (days.isEmpty()) throw new Fail("接收日期错误: " + v);
        StringBuilder sb = new StringBuilder();
        for (int d : days) sb.append(sb.length() == 0 ? "" : ",").append(d);
        return sb.toString();
    }

    // ---------------------------------------------------------------- agency, OEM, web login, feedback

    private JsonObject rights(Call c) {
        JsonObject a = srv.agencyOf(c.user);
        if (a == null) throw new Fail("机构不存在");
        int agency = i(a, "id", 0);
        int data = 0;
        int events = 0;
        int phrases = 0;
        for (JsonObject o : srv.list("opinions")) if (i(o, "agencyId", 0) == agency) data++;
        for (JsonObject e : srv.list("events")) {
            if (i(e, "agencyId", 0) != agency) continue;
            events++;
            phrases += EventApi.words(e).size();
            for (JsonObject item : srv.list("eventItems")) if (i(item, "eventId", 0) == i(e, "eventId", 0)) data++;
        }
        JsonObject d = new JsonObject();
        d.addProperty("maxDataVolume", i(a, "maxDataVolume", 0));
        d.addProperty("useDataVolume", data);
        d.addProperty("maxPhrase", i(a, "maxPhrase", 0));
        d.addProperty("usePhrase", phrases);
        d.addProperty("maxEvent", i(a, "maxEvent", 0));
        d.addProperty("useEvent", events);
        return srv.ok("查询成功", d);
    }

    private JsonObject organization(Call c) {
        String id = c.query.get("organizationId");
        if (blank(id)) throw new Fail("organizationId不能为空");
        JsonObject a = srv.find("agencies", "id", id.trim());
        if (a == null) throw new Fail("机构不存在");
        if (i(a, "id", 0) != i(c.user, "belongId", 0)) throw new Fail("无权查看该机构");
        int plans = 0;
        for (JsonObject p : srv.list("plans")) if (i(p, "agencyId", 0) == i(a, "id", 0)) plans++;
        JsonObject d = new JsonObject();
        d.addProperty("organizationId", i(a, "id", 0));
        d.addProperty("organizationName", s(a, "name"));
        d.addProperty("abbreviation", s(a, "abbreviation"));
        d.addProperty("contactPhone", s(a, "contactPhone"));
        d.addProperty("superiorId", i(a, "agentId", 0));
        d.addProperty("schemeNumLimit", plans);
        d.addProperty("topicLimit", i(a, "maxEvent", 0));
        d.addProperty("keywordLimit", s(a, "maxPhrase"));
        d.addProperty("status", "0");
        d.addProperty("statusStr", "正常");
        d.addProperty("isDel", 0);
        d.addProperty("createTime", s(a, "createTime"));
        return srv.ok("查询成功", d);
    }

    private JsonObject oem(Call c) {
        String agent = s(c.body, "agentId");
        if (blank(agent)) throw new Fail("agentId不能为空");
        String type = blank(s(c.body, "type")) ? "2" : s(c.body, "type");
        for (JsonObject o : srv.list("oem")) {
            if (i(o, "agentId", 0) == StubServer.parseInt(agent, "agentId") && type.trim().equals(s(o, "type"))) {
                JsonObject d = o.deepCopy();
                for (String k : new String[]{"logoMove", "logoWeb", "logoAdmin", "logoWebsite", "favicon"}) {
                    if (d.has(k)) d.addProperty(k, srv.abs(s(d, k)));
                }
                return srv.ok("查询成功", d);
            }
        }
        throw new Fail("未找到该代理商的定制信息");
    }

    /** The outcome is the data {code, msg} (the app's CurrencyBean): 200 authorizes the key, 500 refuses it. */
    private JsonObject appAllow(Call c) {
        String key = s(c.body, "key");
        if (blank(key)) return allowResult(500, "二维码内容为空");
        JsonObject k = srv.find("webLoginKeys", "key", key.trim());
        if (k == null) return allowResult(500, "二维码无效或已过期");
        if (k.get("used").getAsBoolean()) return allowResult(500, "该二维码已使用，请刷新网页二维码");
        k.addProperty("used", true);
        k.addProperty("userId", s(c.user, "userId"));
        k.addProperty("usedTime", StubServer.now());
        return allowResult(200, "授权登录成功");
    }

    private JsonObject allowResult(int code, String msg) {
        JsonObject d = new JsonObject();
        d.addProperty("code", code);
        d.addProperty("msg", msg);
        return srv.ok(msg, d);
    }

    private JsonObject feedback(Call c) {
        String title = s(c.body, "questionTitle");
        String desc = s(c.body, "questionDesc");
        if (blank(title)) throw new Fail("问题标题不能为空");
        if (title.trim().length() > 50) throw new Fail("问题标题不能超过50个字");
        if (desc != null && desc.length() > 500) throw new Fail("问题描述不能超过500个字");
        JsonObject f = new JsonObject();
        f.addProperty("id", srv.nextId("feedback", "id"));
        f.addProperty("userId", s(c.user, "userId"));
        f.addProperty("nickName", s(c.user, "nickName"));
        f.addProperty("questionTitle", title.trim());
        f.addProperty("questionDesc", desc == null ? "" : desc);
        f.addProperty("createTime", StubServer.now());
        srv.arr("feedback").add(f);
        return srv.ok("提交成功，感谢您的反馈", null);
    }

    /** GET pages/agreement/userPrivacy.html and userAgreement.html: the two pages PrivacyWebActivity shows. */
    private Reply agreement(Call c) {
        String title = c.tail.equals("userPrivacy.html") ? "隐私政策" : c.tail.equals("userAgreement.html") ? "用户服务协议" : null;
        if (title == null) throw new Fail(404, "页面不存在", 404);
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>" + title + "全文（测试服务器）。</p></body></html>";
        return new Reply(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- WeChat sign-in stand-ins

    /** GET sns/oauth2/access_token?appid&secret&code&grant_type: WeChat's code exchange, answered from the seed. */
    private Reply wxAccessToken(Call c) {
        JsonObject o = new JsonObject();
        String code = c.query.get("code");
        String unionid = blank(code) ? null : s(srv.db.getAsJsonObject("wechatCodes"), code.trim());
        if (blank(c.query.get("appid"))) {
            o.addProperty("errcode", 41002);
            o.addProperty("errmsg", "appid missing");
        } else if (!"authorization_code".equals(c.query.get("grant_type"))) {
            o.addProperty("errcode", 40002);
            o.addProperty("errmsg", "invalid grant_type");
        } else if (blank(code)) {
            o.addProperty("errcode", 41008);
            o.addProperty("errmsg", "missing code");
        } else if (unionid == null) {
            o.addProperty("errcode", 40029);
            o.addProperty("errmsg", "invalid code");
        } else {
            o.addProperty("access_token", srv.newToken());
            o.addProperty("expires_in", 7200);
            o.addProperty("refresh_token", srv.newToken());
            o.addProperty("openid", "o" + Integer.toHexString((c.query.get("appid") + unionid).hashCode()));
            o.addProperty("scope", "snsapi_userinfo");
            o.addProperty("unionid", unionid);
        }
        return srv.json(200, o);
    }

    /** POST auth/appWxLogin {unionid}: HTTP 200 with the session, or a non-200 status when no user is bound. */
    private Reply wxLogin(Call c) {
        String unionid = s(c.body, "unionid");
        if (blank(unionid)) return srv.json(400, StubServer.envelope(400, "unionid不能为空"));
        JsonObject user = srv.find("users", "unionid", unionid.trim());
        if (user == null) return srv.json(401, StubServer.envelope(500, "该微信未绑定账号，请先使用手机号登录"));
        if (!user.get("active").getAsBoolean()) return srv.json(403, StubServer.envelope(500, "账号未激活，请先激活"));
        user.addProperty("loginTime", StubServer.now());
        return srv.json(200, srv.ok("登录成功", session(user)));
    }
}
