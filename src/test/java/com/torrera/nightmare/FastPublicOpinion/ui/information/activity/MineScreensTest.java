/*
 * Exercises each screen reached from the mine tab under Robolectric, with a user logged in before
 * every test against the server TestSupport starts. Each test drives the screen's views and waits
 * for its asynchronous requests. It then checks the outcome on screen and, where the screen stores
 * something, reads it back from the server through data() with the same token. Dialogs are reached
 * through ShadowDialog's latest dialog, and started screens through the shadow's started-intent
 * queue. The push-settings test also builds the time picker itself and feeds its result back by
 * hand.
 */
package com.torrera.nightmare.FastPublicOpinion.ui.information.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torrera.nightmare.FastPublicOpinion.R;
import com.torrera.nightmare.FastPublicOpinion.TestSupport;
import com.torrera.nightmare.FastPublicOpinion.utils.PrefsHelper;
import com.torrera.nightmare.FastPublicOpinion.utils.PromptTimeDialog;
import com.torrera.nightmare.FastPublicOpinion.utils.Utils;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The mine tab's screens: push settings, equities, settings, about us, feedback, privacy. */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {

    /**
     * Application context, used to build intents and to read the application-level queue of
     * started activities.
     */
    private Application app;
    private String token;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        app = RuntimeEnvironment.getApplication();
        token = TestSupport.logIn("13800000001").getToken();
    }

    private JsonObject data(String path) throws Exception {
        // Returns only the response's data object so callers index fields directly; a response
        // without data gives null here.
        return JsonParser.parseString(TestSupport.call(path, token, null)).getAsJsonObject().getAsJsonObject("data");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void clickInLatestDialog(int id) {
        // Idling after the click lets a dialog the click opens or closes settle before the next
        // getLatestDialog call.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void pushSettingSavedReadsBackAfterReopen() throws Exception {
        PushSettingsActivity a = Robolectric.buildActivity(PushSettingsActivity.class).setup().get();
        // Waits for the saved settings to load; the initial state is the weekday label, sound on,
        // vibration off and the interval option chosen.
        TestSupport.waitUntil(() -> text(a, R.id.data_tv).equals("周一至周五"));
        assertTrue(a.tv_sound_Switch.isChecked() && !a.tv_vibration_Switch.isChecked() && a.rb_accept_time_interval.isChecked());

        // custom weekdays: a single day, Wednesday
        a.push_date.performClick();
        // customize is pressed first so the weekday checkboxes appear in the latest dialog; sure
        // then saves the single chosen day.
        clickInLatestDialog(R.id.customize);
        ShadowDialog.getLatestDialog().findViewById(R.id.cb_wednesday).performClick();
        clickInLatestDialog(R.id.sure);
        // The custom-days choice is stored as receiveDateType 3. The vibration switch is flipped
        // only after that save, and it turns shockOpen to 1.
        TestSupport.waitUntil(() -> pushSetting("receiveDateType").equals("3"));
        a.tv_vibration_Switch.performClick();
        TestSupport.waitUntil(() -> pushSetting("shockOpen").equals("1"));

        // custom time range: the end time picked in PromptTimeDialog, bounded by the shown start
        a.rb_accept_time_self.performClick();
        a.end_time.performClick();
        // The end-time click opens the picker for a result and passes the shown start time, 09:00,
        // as its data so the picker can refuse earlier end times.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("09:00", pick.getStringExtra(Utils.INTENT_DATA_KEY));
        // Built from that same intent, so the dialog sees the 09:00 bound.
        PromptTimeDialog dialog = Robolectric.buildActivity(PromptTimeDialog.class, pick).setup().get();
        ((NumberPickerView) dialog.findViewById(R.id.start_hour)).setValue(8);
        // 08:00 lies before the 09:00 start, so sure is refused and the dialog stays open; 20:30
        // lies after it and closes the dialog.
        dialog.findViewById(R.id.tv_sure_btn).performClick();
        assertFalse("08:00 is before the start", dialog.isFinishing());
        ((NumberPickerView) dialog.findViewById(R.id.start_hour)).setValue(20);
        ((NumberPickerView) dialog.findViewById(R.id.start_minute)).setValue(30);
        dialog.findViewById(R.id.tv_sure_btn).performClick();
        assertTrue(dialog.isFinishing());
        // Hands the picker's result code and intent back to the settings screen, as the system
        // would when the picker finishes.
        shadowOf(a).receiveResult(pick, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        // Both the picked end time and receiveTimeType 3 for the custom range must reach the
        // server.
        TestSupport.waitUntil(() -> pushSetting("endTime").equals("20:30") && pushSetting("receiveTimeType").equals("3"));

        // A fresh instance reads everything back from the server, which shows the values were
        // saved and not only displayed.
        PushSettingsActivity b = Robolectric.buildActivity(PushSettingsActivity.class).setup().get();
        TestSupport.waitUntil(() -> text(b, R.id.data_tv).equals("周三"));
        assertTrue(b.tv_sound_Switch.isChecked() && b.tv_vibration_Switch.isChecked() && b.rb_accept_time_self.isChecked());
        assertEquals(View.VISIBLE, b.customize_layout.getVisibility());
        assertEquals("09:00-20:30", text(b, R.id.star_time_tv) + "-" + text(b, R.id.end_time_tv));
        // the loaded custom days go back as they were with the next save
        assertEquals("3", b.getPushSettingRequest().getReceiveDateType());
    }

    /**
     * Wraps checked failures as unchecked so the call can sit inside waitUntil's lambda.
     */
    private String pushSetting(String key) {
        try {
            return data("web/appPushSetting/info").get(key).getAsString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void equitiesShowsAgencyCounts() throws Exception {
        // visible() attaches the window, and the wait needs laid-out children for getChildCount to
        // reach 3.
        EquitiesActivity a = Robolectric.buildActivity(EquitiesActivity.class).setup().visible().get();
        RecyclerView rv = a.rv_event;
        // Three rights rows: row 2 is the event row, whose total 6 matches maxEvent; row 0 shows a
        // total of 10000.
        TestSupport.waitUntil(() -> rv.getAdapter().getItemCount() == 3 && rv.getChildCount() == 3);
        JsonObject counts = data("web/agency/agencyRightsCount");
        assertEquals(6, counts.get("maxEvent").getAsInt());
        View events = rv.getChildAt(2);
        assertEquals("最大事件数量", ((TextView) events.findViewById(R.id.tv)).getText().toString());
        assertEquals("总量:\t6", ((TextView) events.findViewById(R.id.tv_sum)).getText().toString());
        assertEquals("已使用:\t" + counts.get("useEvent").getAsInt(), ((TextView) events.findViewById(R.id.tv_used)).getText().toString());
        assertEquals("总量:\t10000", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_sum)).getText().toString());
    }

    @Test
    public void updateCheckAndLogout() throws Exception {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        a.tv_check_update.performClick();
        // The update check is asynchronous, so the wait ends only once the latest dialog contains
        // the update view, not on any dialog.
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.update) != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertEquals(View.VISIBLE, update.findViewById(R.id.close).getVisibility());
        update.findViewById(R.id.close).performClick();

        // Logout must finish the screen, start the login screen through the application context,
        // clear the stored token, and end the session on the server.
        a.tv_logout.performClick();
        TestSupport.waitUntil(a::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Accepts the token being either removed or emptied.
        assertTrue(PrefsHelper.getString(Utils.TOKEN_KEY) == null || PrefsHelper.getString(Utils.TOKEN_KEY).isEmpty());
        // The old token is rejected afterwards, so getInfo answers with code -1.
        assertEquals(-1, JsonParser.parseString(TestSupport.call("web/sysUser/getInfo", token, null))
                .getAsJsonObject().get("code").getAsInt());
    }

    @Test
    public void feedbackIsStoredAndAnEmptyTitleRefused() throws Exception {
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // An empty title is refused with a toast, and the screen stays open.
        a.tv_submit.performClick();
        TestSupport.waitUntil(() -> "问题标题不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());

        a.et_title.setText("预警推送延迟");
        a.et_desc.setText("预警晚了十分钟才收到");
        a.tv_submit.performClick();
        TestSupport.waitUntil(a::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // Reads the stored feedback without a token; joining the fields checks title, description
        // and the user id 1 of the logged-in user in a single assert.
        JsonObject stored = JsonParser.parseString(TestSupport.call("stub/feedback", null, null)).getAsJsonObject()
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("预警推送延迟|预警晚了十分钟才收到|1", stored.get("questionTitle").getAsString() + "|"
                + stored.get("questionDesc").getAsString() + "|" + stored.get("userId").getAsString());
    }

    @Test
    public void aboutUsShowsTheAgentsBrand() throws Exception {
        // Logs in as a second user, which replaces the token that data() uses.
        token = TestSupport.logIn("13800000002").getToken();
        // the user info as the main screen keeps it
        PrefsHelper.putString(Utils.LOGIN_USER_INFO_KEY, data("web/sysUser/getInfo").toString());
        // The screen takes the brand and hotline from the user info saved in prefs just before it.
        AboutUsActivity a = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        TestSupport.waitUntil(() -> text(a, R.id.tv_brand).equals("青禾舆情"));
        assertEquals("客服热线: 400-615-1212", text(a, R.id.tv_hotline));
    }

    @Test
    public void privacyPagesLoadFromTheServer() {
        // Each pair is a welcomeweb title and the page it must load; the URL is the server base
        // from the fpo.server system property plus pages/agreement/ and the file name.
        for (String[] page : new String[][]{{"隐私政策", "userPrivacy.html"}, {"用户服务协议", "userAgreement.html"}}) {
            PrivacyWebActivity a = Robolectric.buildActivity(PrivacyWebActivity.class,
                    new Intent(app, PrivacyWebActivity.class).putExtra("welcomeweb", page[0])).setup().get();
            assertEquals(System.getProperty("fpo.server") + "pages/agreement/" + page[1], a.webview_privacy.getUrl());
        }
    }
}
