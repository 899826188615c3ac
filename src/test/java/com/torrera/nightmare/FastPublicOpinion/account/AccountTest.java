/*
 * Drives the account flows end to end against the shared server from TestSupport: activation
 * through EnableActivity with an SMS code and activation codes, a WeChat auth response delivered
 * through the SDK's message channel into WXEntryActivity, and a request made with a logged-out
 * token that raises the expired-login dialog. setUp resets the server and stores an empty login so
 * each test starts logged out. started and waitStarted read the application's queue of started
 * activities, skipping permission-request intents, to check which screen opens next.
 */
package com.torrera.nightmare.FastPublicOpinion.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.torrera.nightmare.FastPublicOpinion.R;
import com.torrera.nightmare.FastPublicOpinion.TestSupport;
import com.torrera.nightmare.FastPublicOpinion.base.HttpCallback;
import com.torrera.nightmare.FastPublicOpinion.bean.LoginBean;
import com.torrera.nightmare.FastPublicOpinion.bean.UserInfoBean;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;
import com.torrera.nightmare.FastPublicOpinion.mvp.model.impl.HomeModelImpl;
import com.torrera.nightmare.FastPublicOpinion.ui.information.activity.EnableActivity;
import com.torrera.nightmare.FastPublicOpinion.ui.information.activity.LoginActivity;
import com.torrera.nightmare.FastPublicOpinion.ui.information.activity.MainActivity;
import com.torrera.nightmare.FastPublicOpinion.utils.PrefsHelper;
import com.torrera.nightmare.FastPublicOpinion.utils.Utils;
import com.torrera.nightmare.FastPublicOpinion.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Activation, the WeChat callback and the login-expired dialog. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        server = TestSupport.server();
        app = RuntimeEnvironment.getApplication();
        // An empty DataBean replaces any login kept from an earlier test in the same sandbox.
        Utils.saveLoginData(new LoginBean.DataBean());
    }

    /** The next activity started, skipping the permission requests of the login screen. */
    static Intent started(Application app) {
        // Each call consumes the intent it returns, so the loop advances the queue; null means
        // nothing else was started.
        Intent intent = shadowOf(app).getNextStartedActivity();
        while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        return intent;
    }

    static Intent waitStarted(Application app) {
        Intent[] intent = new Intent[1];
        // The array lets the lambda hand back the intent it found, since a lambda can only capture
        // effectively final locals.
        TestSupport.waitUntil(() -> (intent[0] = started(app)) != null);
        return intent[0];
    }

    private void startedMain() {
        assertEquals(MainActivity.class.getName(), waitStarted(app).getComponent().getClassName());
    }

    private static void type(EnableActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void activateAnAccount() throws Exception {
        String phone = "13800000003";
        EnableActivity activity = Robolectric.buildActivity(EnableActivity.class).setup().get();
        type(activity, R.id.phone_txt, phone);
        // Requesting a code makes the server record one for this phone; the test waits for it,
        // then types it in as a user would.
        activity.findViewById(R.id.code_txt).performClick();
        TestSupport.waitUntil(() -> server.lastSmsCode(phone) != null);
        type(activity, R.id.code, server.lastSmsCode(phone));
        type(activity, R.id.nick_name, "王磊");
        type(activity, R.id.enable_code, "FPO-ACT-0000");
        activity.findViewById(R.id.enable_but).performClick();
        // A code the server rejects shows the invalid-code toast and starts no activity; the next
        // code is one it accepts.
        TestSupport.waitUntil(() -> "激活码无效".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(started(app));

        type(activity, R.id.enable_code, "FPO-ACT-3001");
        activity.findViewById(R.id.enable_but).performClick();
        // On success MainActivity opens, this activity finishes, user id 3 is stored, and the
        // server's profile for the stored token holds the entered nickname.
        startedMain();
        assertTrue(activity.isFinishing());
        assertEquals("3", PrefsHelper.getString("userId"));
        assertTrue(TestSupport.call("web/sysUser/getInfo", PrefsHelper.getString("token"), null).contains("王磊"));
    }

    @Test
    public void weChatCallbackLogsIn() throws Exception {
        // A successful auth response whose code the server maps to user 1.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "wx-code-zhang";
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=" + "YOUR_WX_APP_ID";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // The response is packed into the bundle the SDK channel sends; send starts an activity in
        // this package, and that intent launches WXEntryActivity as WeChat would.
        assertTrue(MMessageActV2.send(app, args));
        Intent fromWeChat = shadowOf(app).getNextStartedActivity();

        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat).setup().get();
        // WXEntryActivity finishes right after handling the response, opens MainActivity and
        // stores user 1.
        assertTrue(activity.isFinishing());
        startedMain();
        assertEquals("1", PrefsHelper.getString("userId"));
        assertTrue(TestSupport.call("web/sysUser/getInfo", PrefsHelper.getString("token"), null).contains("13800000001"));
    }

    @Test
    public void expiredLoginLeadsBackToLogin() throws Exception {
        // Logging in and then out with the same token from a second client leaves the app holding
        // a token the server no longer accepts.
        String token = TestSupport.logIn("13800000001").getToken();
        TestSupport.call("web/filter/appLoginOut", token, null);
        // A foreground activity for the dialog; the test checks later that confirming finishes it.
        EnableActivity top = Robolectric.buildActivity(EnableActivity.class).setup().get();
        String[] error = new String[1];
        new HomeModelImpl().loadUserInfo(new HttpCallback<UserInfoBean.DataBean>() {
            @Override
            public void onSuccess(BaseResponse<UserInfoBean.DataBean> response) {
            }

            @Override
            public void onError(String msg) {
                error[0] = msg;
            }
        });
        // The looper runs until the dialog shows; by then onError has received the same message
        // the dialog displays.
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("登录状态已过期，请重新登录", error[0]);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("登录状态已过期，请重新登录", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button opens LoginActivity, finishes the top activity and clears the stored
        // token.
        dialog.findViewById(android.R.id.button1).performClick();
        assertEquals(LoginActivity.class.getName(), started(app).getComponent().getClassName());
        assertTrue(top.isFinishing());
        assertNull(PrefsHelper.getString("token"));
    }
}
