/*
 * Feeds hand-built JPush messages into JGPushReceiver and checks where they land. Custom messages
 * change the HomeFragment feed. A tapped notification opens HomeDetailActivity, or LoginActivity
 * when the user is logged out. A registration id is stored and later uploaded to the server. setUp
 * logs in and keeps the token so that tests can read server state directly. The push helper wraps
 * a type and a content string into the JSON body that the receiver parses from
 * CustomMessage.message.
 */
package com.torrera.nightmare.FastPublicOpinion.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torrera.nightmare.FastPublicOpinion.TestSupport;
import com.torrera.nightmare.FastPublicOpinion.bean.LoginBean;
import com.torrera.nightmare.FastPublicOpinion.ui.information.activity.HomeDetailActivity;
import com.torrera.nightmare.FastPublicOpinion.ui.information.activity.LoginActivity;
import com.torrera.nightmare.FastPublicOpinion.ui.information.activity.MainActivity;
import com.torrera.nightmare.FastPublicOpinion.ui.information.adapter.HomeNewsAdapter;
import com.torrera.nightmare.FastPublicOpinion.ui.information.fragment.HomeFragment;
import com.torrera.nightmare.FastPublicOpinion.utils.PrefsHelper;
import com.torrera.nightmare.FastPublicOpinion.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What the push services hand the app reaches the home feed, the detail and the server. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private Application app;
    /**
     * Used to query the profile and to delete a warning on the server outside the app.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        token = TestSupport.logIn("13800000001").getToken();
        app = RuntimeEnvironment.getApplication();
    }

    private void push(String type, String content) {
        CustomMessage message = new CustomMessage();
        JsonObject json = new JsonObject();
        json.addProperty("type", type);
        // Gson stores a null content as JSON null, which the type "2" push in the feed test uses.
        json.addProperty("content", content);
        message.message = json.toString();
        new JGPushReceiver().onMessage(app, message);
    }

    @Test
    public void customMessagesAddARowAndReloadTheFeed() throws Exception {
        // MainActivity hosts HomeFragment, whose adapter the tests read through a static getter.
        Robolectric.buildActivity(MainActivity.class).setup();
        // The first page of the feed has 20 rows.
        TestSupport.waitUntil(() -> HomeFragment.getAdapter() != null && HomeFragment.getAdapter().getItemCount() == 20);
        HomeNewsAdapter adapter = HomeFragment.getAdapter();
        // a body that is no JSON object, or a type that is no JSON string, is dropped
        for (String body : new String[]{"not json", "{\"type\":1,\"content\":\"{}\"}"}) {
            CustomMessage message = new CustomMessage();
            message.message = body;
            new JGPushReceiver().onMessage(app, message);
        }

        // Type "1" carries a single warning as a JSON string in content. It is appended after the
        // 20 loaded rows, at index 20.
        push("1", "{\"id\":4242,\"title\":\"推送的预警\",\"addTimeStr\":\"06-21 09:00\",\"releaseTimeStr\":\"06-21 08:55\"}");
        TestSupport.waitUntil(() -> adapter.getItemCount() == 21);
        assertEquals(4242, adapter.getData().get(20).getId());
        assertEquals("06-21 09:00", adapter.getData().get(20).getAddTime());

        // Deletes the first row on the server only, so the app learns of the change only through
        // the next reload.
        int gone = adapter.getData().get(0).getId();
        TestSupport.call("web/jcDataManage/delMyWarning/" + gone, token, null);
        // Type "2" with no content makes the feed reload. The reloaded page has 20 rows again, no
        // longer ends with the pushed 4242, and lacks the deleted id.
        push("2", null);
        TestSupport.waitUntil(() -> adapter.getItemCount() == 20 && adapter.getData().get(19).getId() != 4242);
        for (int i = 0; i < 20; i++) {
            assertFalse(adapter.getData().get(i).getId() == gone);
        }
    }

    @Test
    public void aTappedNotificationOpensItsWarning() {
        NotificationMessage message = new NotificationMessage();
        // The content field is itself a JSON string, hence the double escaping. The receiver
        // unwraps it to {"id":1002} before passing it on.
        message.notificationExtras = "{\"content\":\"{\\\"id\\\":1002}\"}";
        new JGPushReceiver().onNotifyMessageOpened(app, message);
        // getNextStartedActivity removes the intent from the queue, so the next call sees only
        // what the second tap starts.
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("{\"id\":1002}", detail.getStringExtra("intentData"));
        assertEquals("notification intent", detail.getStringExtra("intent way"));
        assertEquals("JGPushReceiver", detail.getStringExtra("homePush"));

        // logged out: the login screen gets the warning, and the main screen it opens shows it
        Utils.saveLoginData(new LoginBean.DataBean());
        // After an empty login bean has been saved, the same tap routes to the login screen
        // instead of the detail.
        new JGPushReceiver().onNotifyMessageOpened(app, message);
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("{\"id\":1002}", login.getStringExtra("intentData"));
        // create() alone is enough, because MainActivity forwards intentData to the detail screen
        // while it is being created.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("intentData", login.getStringExtra("intentData"))).create().get();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("{\"id\":1002}", opened.getStringExtra("intentData"));
        assertEquals("notification intent", opened.getStringExtra("intent way"));
    }

    @Test
    public void aNewRegistrationIdIsStoredAndUploaded() throws Exception {
        // the app started before JPush registered: no empty id stands in for the device
        assertNull(PrefsHelper.getString("device id"));
        // The empty id sent second must not overwrite the one already stored.
        new JGPushReceiver().onRegister(app, "rid-0042");
        new JGPushReceiver().onRegister(app, "");
        assertEquals("rid-0042", PrefsHelper.getString("device id"));

        Robolectric.buildActivity(MainActivity.class).setup();
        // Starting MainActivity uploads the stored id as the profile's phoneCode. The wait ends
        // once the server reports it.
        TestSupport.waitUntil(() -> phoneCodeOnServer().equals("rid-0042"));
    }

    private String phoneCodeOnServer() {
        try {
            JsonObject data = JsonParser.parseString(TestSupport.call("web/sysUser/getInfo", token, null))
                    .getAsJsonObject().getAsJsonObject("data");
            // A JSON-null phoneCode reads as "", so the polling comparison never meets a null.
            return data.get("phoneCode").isJsonNull() ? "" : data.get("phoneCode").getAsString();
        } catch (Exception e) {
            // A lambda passed to waitUntil cannot throw checked exceptions, so the failure is
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
