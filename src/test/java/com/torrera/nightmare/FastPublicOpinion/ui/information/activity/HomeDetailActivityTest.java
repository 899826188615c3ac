/*
 * Opens HomeDetailActivity for seeded opinions and checks the shown fields, collecting, deleting
 * and the source page. setUp logs in, turns ButterKnife's debounce back on, and copies everything
 * written to System.out into serverLog. requests() counts how often the server printed a given
 * request line in that log, and tearDown restores the real stream. open() builds the detail intent
 * and waits for the bottom bar to become visible, which the tests treat as the sign that the
 * detail has loaded.
 */
package com.torrera.nightmare.FastPublicOpinion.ui.information.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;

import com.torrera.nightmare.FastPublicOpinion.R;
import com.torrera.nightmare.FastPublicOpinion.TestSupport;

import java.io.ByteArrayOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The opinion detail against the stand-in server, and its source page. */
@RunWith(RobolectricTestRunner.class)
public class HomeDetailActivityTest {

    private String token;
    /**
     * Kept so that tearDown can restore it; otherwise later tests would keep writing into this
     * instance's log.
     */
    private final PrintStream stdout = System.out;
    /** The server prints one "[stub] METHOD /path" line per request it answers. */
    private final ByteArrayOutputStream serverLog = new ByteArrayOutputStream();

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        token = TestSupport.logIn("13800000001").getToken();
        // ButterKnife's click debounce is a static flag that a test ending right after a click
        // leaves off (its re-enable runs on the next main-looper turn): turn it back on.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        // Each byte goes to the real stdout and to serverLog. Autoflush pushes complete lines
        // through.
        System.setOut(new PrintStream(new FilterOutputStream(stdout) {
            @Override
            public void write(int b) throws IOException {
                super.write(b);
                serverLog.write(b);
            }
        }, true));
    }

    @After
    public void tearDown() {
        System.setOut(stdout);
    }

    private HomeDetailActivity open(int id, String way) {
        // intentType 3 is echoed back in the result intent. "intent way" picks between the list
        // and notification delete behaviour.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeDetailActivity.class)
                .putExtra("intentData", "{\"id\":" + id + "}").putExtra("intentType", 3)
                .putExtra("intent way", way).putExtra("Opinion", "OpinionStart");
        HomeDetailActivity activity = Robolectric.buildActivity(HomeDetailActivity.class, intent).setup().get();
        TestSupport.waitUntil(() -> activity.bottoobar.getVisibility() == View.VISIBLE);
        return activity;
    }

    private int requests(String line) {
        String log = serverLog.toString();
        int n = 0;
        // Each search restarts one character past the last match, so two printed request lines
        // count as 2.
        for (int at = log.indexOf(line); at >= 0; at = log.indexOf(line, at + 1)) n++;
        return n;
    }

    @Test
    public void showsTheSeedOpinion() {
        HomeDetailActivity activity = open(1002, "normal intent");
        assertEquals("用户投诉星河手机售后维修周期过长", activity.d_title.getText().toString());
        assertTrue(activity.d_content.getText().toString().contains("售后维修等待超过两周"));
        assertEquals("南方科技报", activity.d_message_source.getText().toString());
        assertEquals("敏感", activity.d_trend.getText().toString());

        // Expanding the keywords sets the keyword view's tag, which is what the assertion reads.
        activity.findViewById(R.id.bot_img).performClick();
        assertEquals("收起", activity.d_keyword.getTag());
        // Running the looper lets the debounce re-enable itself, so the copy tap is not ignored.
        shadowOf(Looper.getMainLooper()).idle(); // lets the debounce take the next click
        activity.findViewById(R.id.copy_layout).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("原文：https://news.example.com/p/1002"));
    }

    @Test
    public void collectIsOneRequestAndReadsBackCollected() throws Exception {
        HomeDetailActivity activity = open(1001, "normal intent");
        // One tap, then a wait until the server itself reports the opinion as collected.
        activity.findViewById(R.id.sc_layout).performClick();
        TestSupport.waitUntil(() -> {
            try {
                return TestSupport.call("web/jcDataManage/info/1001", token, null).contains("\"isCollect\":1");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        HomeDetailActivity reopened = open(1001, "normal intent");
        // A freshly opened detail reads the collected state back from the server and colours the
        // label.
        assertEquals(ContextCompat.getColor(reopened, R.color.color_417BE0), reopened.collect_text.getCurrentTextColor());
        // Exactly one collect request and no uncollect request, so a single tap sends a single
        // request.
        assertEquals(1, requests("POST /web/jcDataManage/setIsCollect"));
        assertEquals(0, requests("/web/jcDataManage/setIsNoCollect"));
        // The first activity's result tells the list that the item is now collected.
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(1, result.getIntExtra("collect", -1));
        assertEquals(3, result.getIntExtra("intentType", -1));
    }

    @Test
    public void deleteGoesBackToTheListOrToTheServerForANotification() throws Exception {
        HomeDetailActivity fromList = open(1003, "normal intent");
        // Opened from the list, delete only returns delete=true and finishes. The server still has
        // the opinion, as the code 200 lookup shows.
        confirmDelete(fromList);
        assertEquals(Activity.RESULT_OK, shadowOf(fromList).getResultCode());
        assertTrue(shadowOf(fromList).getResultIntent().getBooleanExtra("delete", false));
        assertEquals(3, shadowOf(fromList).getResultIntent().getIntExtra("intentType", -1));
        assertTrue(fromList.isFinishing());
        assertTrue(TestSupport.call("web/jcDataManage/info/1003", token, null).contains("\"code\":200"));

        // Opened from a notification, there is no list to return to, so the detail deletes on the
        // server itself.
        confirmDelete(open(1004, "notification intent"));
        TestSupport.waitUntil(() -> {
            try {
                return TestSupport.call("web/jcDataManage/info/1004", token, null).contains("舆情不存在或已删除");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    private static void confirmDelete(HomeDetailActivity activity) {
        activity.findViewById(R.id.delet_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Delete only takes effect after the dialog's confirm button is tapped.
        dialog.findViewById(R.id.sure).performClick();
    }

    @Test
    public void sourceButtonOpensTheSourcePage() {
        HomeDetailActivity activity = open(1005, "normal intent");
        activity.findViewById(R.id.ck_layout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(X5WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The source button passes the opinion's original URL to X5WebViewActivity.
        assertEquals("https://douyin.example.com/p/1005", next.getStringExtra("intent url"));

        X5WebViewActivity page = Robolectric.buildActivity(X5WebViewActivity.class, next).setup().get();
        assertEquals("查看原文", page.tv_title.getText().toString());
        assertEquals("https://douyin.example.com/p/1005", page.x5WebView.getUrl());
        // The back icon finishes the page.
        page.iv_back.performClick();
        assertTrue(page.isFinishing());
    }
}
