// Stand-in for the app's server (cannot be had here): accounts, versions, settings, feedback, WeChat sign-in.
package stubserver;

import static stubserver.StubServer.blank;
import static stubserver.StubServer.csv;
import static stubserver.StubServer.intOf;
import static stubserver.StubServer.textOf;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import stubserver.StubServer.Call;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Reply;

/** Login by SMS code, activation, version check, user info, push settings, equities, OEM, web-login keys, agreement pages, WeChat. */
final class AccountApi {

    private final StubServer srv;

    AccountApi(StubServer srv) {
        this.srv = srv;
    }

    void register() {
        srv.open("POST", "web/filter/getPhoneActivationMsg", false, this::sendSms);
        srv.open("POST", "web/filter/login", false, this::login);
        srv.open("POST", "web/filter/activation", false, this::activate);
        srv.open("POST", "web/filter/selectVersionInfo", false, this::version);
        srv.open("GET", textOf(srv.db.getAsJsonObject("version"), "url"), false, c -> download());
        srv.auth("GET", "web/filter/appLoginOut", false, this::logout);
        srv.auth("GET", "web/sysUser/getInfo", false, c -> srv.ok("查询成功", userInfo(c.user)));
        srv.auth("GET", "web/sysUser/updatePhoneCode/", true, this::updatePhoneCode);
        srv.auth("GET", "web/appPushSetting/info", false, c -> srv.ok("查询成功", pushSetting(c.user)));
        srv.auth("POST", "web/appPushSetting/saveOrUpdate", false, this::savePushSetting);
        srv.auth("GET", "web/agency/agencyRightsCount", false, this::rights);
        srv.auth("POST", "system/agent/selectAgentLabelingInfoByAgentId", false, this::oem);
        srv.auth("POST", "web/sysUser/appAllow", false, this::appAllow);
        srv.auth("POST", "web/sysfeedback", false, this::feedback);
        srv.open("GET", "stub/feedback", false, c -> srv.ok("查询成功", srv.arr("feedback")));
        srv.open("GET", "pages/agreement/", true, this::agreement);
        srv.open("GET", "sns/oauth2/access_token", false, this::wxAccessToken);
        srv.open("POST", "auth/appWxLogin", false, this::wxLogin);
    }

    // ---------------------------------------------------------------- SMS, login, activation

    private JsonObject sendSms(Call c) {
        String phone = textOf(c.body, "phone");
        if (srv.find("users", "phone", phone) == null) throw new Fail("该手机号未开通账号，请联系管理员");
        String code = String.format("%06d", srv.random.nextInt(1_000_000));
        srv.sms.put(phone, code);
        System.out.println("[stub] SMS code for " + phone + ": " + code);
        return srv.ok("验证码已发送", null);
    }

    /** Checks and uses up the SMS code issued for the phone. */
    private void checkSms(String phone, String code) {
        if (blank(code)) throw new Fail("验证码不能为空");
        String issued = srv.sms.get(phone);
        if (issued == null) throw new Fail("请先获取验证码");
        if (!issued.equals(code.trim())) throw new Fail("验证码错误");
        srv.sms.remove(phone);
    }

    private JsonObject login(Call c) {
        String phone = textOf(c.body, "phone");
        JsonObject user = srv.find("users", "phone", phone);
        if (user == null) throw new Fail("该手机号未开通账号，请联系管理员");
        if (!user.get("active").getAsBoolean()) throw new Fail("账号未激活，请先激活");
        checkSms(phone, textOf(c.body, "msg"));
        return srv.ok("登录成功", session(user));
    }

    /** A seed account that is not active yet takes an unused activation code and its nickname. */
    private JsonObject activate(Call c) {
        String nickName = textOf(c.body, "nickName");
        if (blank(nickName)) throw new Fail("昵称不能为空");
        JsonObject act = srv.find("activationCodes", "code", textOf(c.body, "code"));
        if (act == null) throw new Fail("激活码无效");
        if (act.get("used").getAsBoolean()) throw new Fail("激活码已被使用");
        String phone = textOf(c.body, "phoneNumber");
        checkSms(phone, textOf(c.body, "msg"));
        JsonObject user = srv.find("users", "phone", phone);
        user.addProperty("nickName", nickName.trim());
        user.addProperty("active", true);
        act.addProperty("used", true);
        return srv.ok("激活成功", session(user));
    }

    /** A new token bound to the user: LoginBean.DataBean {token, userId, belongId}. */
    private JsonObject session(JsonObject user) {
        String token = UUID.randomUUID().toString();
        srv.tokens.put(token, textOf(user, "userId"));
        JsonObject d = new JsonObject();
        d.addProperty("token", token);
        d.addProperty("userId", textOf(user, "userId"));
        d.addProperty("belongId", intOf(user, "belongId", 0));
        return d;
    }

    private JsonObject logout(Call c) {
        srv.tokens.remove(c.token);
        return srv.ok("退出成功", null);
    }

    /** UserInfoBean.DataBean, and the push registration id (phoneCode) the app uploaded. */
    private JsonObject userInfo(JsonObject user) {
        JsonObject d = new JsonObject();
        d.addProperty("nickName", textOf(user, "nickName"));
        d.addProperty("phonenumber", textOf(user, "phone"));
        d.addProperty("agentId", intOf(user, "agentId", 0));
        d.addProperty("phoneCode", textOf(user, "phoneCode"));
        return d;
    }

    private JsonObject updatePhoneCode(Call c) {
        c.user.addProperty("phoneCode", c.tail);
        return srv.ok("绑定成功", c.tail);
    }

    // ---------------------------------------------------------------- version and download

    private JsonObject version(Call c) {
        String sent = textOf(c.body, "versionNumber");
        if (blank(sent)) throw new Fail("版本号不能为空");
        JsonObject v = srv.db.getAsJsonObject("version");
        int state = compare(sent, textOf(v, "newest")) >= 0 ? 0 : compare(sent, textOf(v, "minimum")) < 0 ? 2 : 1;
        JsonObject d = new JsonObject();
        d.addProperty("state", state);
        d.addProperty("url", srv.absoluteUrl(textOf(v, "url")));
        return srv.ok(state == 0 ? "已是最新版本" : state == 1 ? "发现新版本" : "当前版本过低，请更新后使用", d);
    }

    /** Compares dotted versions ("1.2.0" vs "1.10"), missing parts read as 0. */
    static int compare(String a, String b) {
        String[] x = a.trim().split("\\.");
        String[] y = b.trim().split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int p = k < x.length ? Integer.parseInt(x[k]) : 0;
            int q = k < y.length ? Integer.parseInt(y[k]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    /** The update file: a few KB naming the newest version (not a real APK). */
    private Reply download() {
        String head = "FastPublicOpinion " + textOf(srv.db.getAsJsonObject("version"), "newest")
                + " update package (stand-in server)\n";
        StringBuilder sb = new StringBuilder();
        while (sb.length() < 4096) sb.append(head);
        return new Reply(200, "application/vnd.android.package-archive", sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- push settings

    private JsonObject pushSetting(JsonObject user) {
        JsonObject p = srv.find("pushSettings", "userId", textOf(user, "userId"));
        if (p == null) {
            p = new JsonObject();
            p.addProperty("userId", textOf(user, "userId"));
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

    /**
     * Stores the fields sent (the app sends them all as text; blank ones are kept as they were).
     * receiveDateType is "8" every day, "9" Monday to Friday, or the weekdays "1".."7": the app
     * sends those as "1, 3", stored as "1,3", the form it reads back.
     */
    private JsonObject savePushSetting(Call c) {
        JsonObject b = c.body;
        JsonObject p = pushSetting(c.user);
        for (String k : new String[]{"voiceOpen", "shockOpen", "receiveTimeType"}) {
            if (!blank(textOf(b, k))) p.addProperty(k, intOf(b, k, 0));
        }
        for (String k : new String[]{"beginTime", "endTime"}) {
            if (!blank(textOf(b, k))) p.addProperty(k, textOf(b, k).trim());
        }
        if (!blank(textOf(b, "receiveDateType"))) p.addProperty("receiveDateType", String.join(",", csv(textOf(b, "receiveDateType"))));
        return srv.ok("保存成功", null);
    }

    // ---------------------------------------------------------------- agency, OEM, web login, feedback

    private JsonObject rights(Call c) {
        JsonObject a = srv.find("agencies", "id", textOf(c.user, "belongId"));
        List<JsonObject> events = srv.agencyRows("events", c.user);
        int data = srv.agencyRows("opinions", c.user).size();
        int phrases = 0;
        for (JsonObject e : events) {
            phrases += EventApi.words(e).size();
            for (JsonObject item : srv.list("eventItems")) if (intOf(item, "eventId", 0) == intOf(e, "eventId", 0)) data++;
        }
        JsonObject d = new JsonObject();
        d.addProperty("maxDataVolume", intOf(a, "maxDataVolume", 0));
        d.addProperty("useDataVolume", data);
        d.addProperty("maxPhrase", intOf(a, "maxPhrase", 0));
        d.addProperty("usePhrase", phrases);
        d.addProperty("maxEvent", intOf(a, "maxEvent", 0));
        d.addProperty("useEvent", events.size());
        return srv.ok("查询成功", d);
    }

    /** The seed's OEM record of the agent (the app asks for type 2, the mobile one, which is all the seed holds). */
    private JsonObject oem(Call c) {
        JsonObject o = srv.find("oem", "agentId", textOf(c.body, "agentId"));
        if (o == null) throw new Fail("未找到该代理商的定制信息");
        return srv.ok("查询成功", o);
    }

    /** The outcome is the data {code, msg} (the app's CurrencyBean): 200 authorizes the key, 500 refuses it. */
    private JsonObject appAllow(Call c) {
        JsonObject k = srv.find("webLoginKeys", "key", textOf(c.body, "key"));
        if (k == null) return allowResult(500, "二维码无效或已过期");
        if (k.get("used").getAsBoolean()) return allowResult(500, "该二维码已使用，请刷新网页二维码");
        k.addProperty("used", true);
        k.addProperty("userId", textOf(c.user, "userId"));
        return allowResult(200, "授权登录成功");
    }

    private JsonObject allowResult(int code, String msg) {
        JsonObject d = new JsonObject();
        d.addProperty("code", code);
        d.addProperty("msg", msg);
        return srv.ok(msg, d);
    }

    private JsonObject feedback(Call c) {
        String title = textOf(c.body, "questionTitle");
        String desc = textOf(c.body, "questionDesc");
        if (blank(title)) throw new Fail("问题标题不能为空");
        JsonObject f = new JsonObject();
        f.addProperty("userId", textOf(c.user, "userId"));
        f.addProperty("questionTitle", title.trim());
        f.addProperty("questionDesc", desc == null ? "" : desc);
        srv.arr("feedback").add(f);
        return srv.ok("提交成功，感谢您的反馈", null);
    }

    /** GET pages/agreement/userPrivacy.html and userAgreement.html: the two pages PrivacyWebActivity shows. */
    private Reply agreement(Call c) {
        String title = c.tail.equals("userPrivacy.html") ? "隐私政策" : "用户服务协议";
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>" + title + "全文（测试服务器）。</p></body></html>";
        return new Reply(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- WeChat sign-in stand-ins

    /** GET sns/oauth2/access_token?appid&secret&code&grant_type: WeChat's code exchange; the app reads the unionid. */
    private Reply wxAccessToken(Call c) {
        JsonObject o = new JsonObject();
        // The code is looked up in the seed's wechatCodes map and never used up, so the same code
        // can be exchanged again and again. WeChat's own endpoint accepts each code only once, and
        // the code expires after a few minutes.
        String unionid = textOf(srv.db.getAsJsonObject("wechatCodes"), String.valueOf(c.query.get("code")));
        if (unionid == null) {
            o.addProperty("errcode", 40029);
            o.addProperty("errmsg", "invalid code");
        } else {
            // Only unionid is returned here. WeChat's reply also carries access_token, expires_in,
            // refresh_token, openid and scope, and it includes unionid only when the app is linked
            // to an open platform account. This stub also ignores appid, secret and grant_type,
            // which WeChat checks before answering.
            o.addProperty("unionid", unionid);
        }
        return srv.json(200, o);
    }

    /** POST auth/appWxLogin {unionid}: HTTP 200 with the session, or a non-200 status when no user is bound. */
    private Reply wxLogin(Call c) {
        JsonObject user = srv.find("users", "unionid", textOf(c.body, "unionid"));
        if (user == null) return srv.json(401, StubServer.envelope(500, "该微信未绑定账号，请先使用手机号登录"));
        return srv.json(200, srv.ok("登录成功", session(user)));
    }
}
