/*
 * Drives the main screen under Robolectric against the server TestSupport starts, with a seeded
 * user logged in by setUp so each test holds its token. openFeed builds MainActivity and blocks
 * until HomeFragment's static adapter holds the first 20 warnings. The tests then compare what
 * that adapter shows with what the myWarning endpoint returns for the same token. Row clicks go
 * through clickGuarded, which zeroes FastClickChecker's static timestamp so back-to-back test
 * clicks are not dropped as double taps. Screens the activity starts are read from Robolectric's
 * started-intent queue and are never launched.
 */
package com.torrera.nightmare.FastPublicOpinion.ui.information.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torrera.nightmare.FastPublicOpinion.R;
import com.torrera.nightmare.FastPublicOpinion.TestSupport;
import com.torrera.nightmare.FastPublicOpinion.bean.HomeBean;
import com.torrera.nightmare.FastPublicOpinion.ui.information.adapter.HomeNewsAdapter;
import com.torrera.nightmare.FastPublicOpinion.ui.information.fragment.EventFragment;
import com.torrera.nightmare.FastPublicOpinion.ui.information.fragment.HomeFragment;
import com.torrera.nightmare.FastPublicOpinion.utils.FastClickChecker;
import com.torrera.nightmare.FastPublicOpinion.utils.PrefsHelper;
import com.torrera.nightmare.FastPublicOpinion.utils.Utils;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen and the home warning feed against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Session token of the logged-in user, sent with each direct server call so the test reads the
     * same warnings the app loads.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        // The server has to answer before logIn can succeed, so it is brought up first.
        TestSupport.server();
        token = TestSupport.logIn("13800000001").getToken();
    }

    static MainActivity openFeed() {
        // setup() runs create, start and resume, so the home fragment has already sent its first
        // feed request when this returns.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The adapter is reached through a static getter, so the wait needs no fragment reference;
        // 20 is the first page, and the server's total of 25 leaves 5 rows for page 2.
        TestSupport.waitUntil(() -> HomeFragment.getAdapter() != null && HomeFragment.getAdapter().getItemCount() == 20);
        return activity;
    }

    /** The adapter position of the row on screen, after the pending layout pass has run. */
    private static int shownRow(HomeNewsAdapter adapter) {
        // Advances the main looper by 100 ms of fake time so queued layout and scroll work runs
        // before the layout manager is asked which row is first visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return ((LinearLayoutManager) adapter.getRecyclerView().getLayoutManager()).findFirstVisibleItemPosition();
    }

    private static View rowChild(HomeNewsAdapter adapter, int position, int id) {
        // Only rows that are laid out have a view holder; an off-screen position gives null here
        // and throws, so callers pass a position that shownRow reported.
        return adapter.getRecyclerView().findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** FastClickChecker drops a second guarded click within 500 ms; a test clicks at its own pace. */
    private static void clickGuarded(View view) throws Exception {
        // The field is static, hence the null receiver; zeroing it makes the next guarded click
        // count as the first one.
        Field last = FastClickChecker.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        view.performClick();
    }

    private JsonObject warnings(int page) throws Exception {
        // Asks the server directly for one page of the user's warnings; page 1 reports a total of
        // 25 and lists the rows the feed loads first.
        return JsonParser.parseString(TestSupport.call("web/jcDataManage/myWarning", token, "{\"page\":" + page + "}")).getAsJsonObject();
    }

    @Test
    public void opensWithTabsAndShowsTheUser() {
        MainActivity activity = openFeed();
        // The profile and the OEM info both arrive asynchronously after the screen opens, so the
        // wait covers the shown name and the saved OEM preference before the stored prefs are
        // checked.
        TestSupport.waitUntil(() -> "张晓明".equals(activity.mineName.getText().toString())
                && PrefsHelper.getString(Utils.OEM_INFO_KEY) != null);
        assertEquals("13800000001", activity.minePhone.getText().toString());
        assertTrue(PrefsHelper.getString(Utils.LOGIN_USER_INFO_KEY).contains("张晓明"));
        assertTrue(PrefsHelper.getString(Utils.OEM_INFO_KEY).contains("星河舆情"));

        // A tab click adds the target fragment and hides the previous one, which is why
        // fragments[2] is checked with isAdded and fragments[0] with isHidden.
        activity.findViewById(R.id.tab_event).performClick();
        assertTrue(activity.fragments[2] instanceof EventFragment && activity.fragments[2].isAdded());
        assertTrue(activity.fragments[0].isHidden());

        activity.findViewById(R.id.tab_mine).performClick();
        assertEquals(View.VISIBLE, activity.mineLayout.getVisibility());
        // The three arrays are parallel: entry i must start screens[i] and carry web[i] as its
        // welcomeweb extra, null where the screen takes none.
        int[] entries = {R.id.mine_equities, R.id.mine_push, R.id.mine_setting, R.id.mine_about, R.id.mine_feedback,
                R.id.mine_privacy, R.id.mine_agreement};
        Class<?>[] screens = {EquitiesActivity.class, PushSettingsActivity.class, SettingActivity.class,
                AboutUsActivity.class, FeedbackActivity.class, PrivacyWebActivity.class, PrivacyWebActivity.class};
        // Both privacy entries open the same web screen and differ only in this extra.
        String[] web = {null, null, null, null, null, "隐私政策", "用户服务协议"};
        for (int i = 0; i < entries.length; i++) {
            activity.findViewById(entries[i]).performClick();
            // getNextStartedActivity removes the intent from the queue, so each click is checked
            // against its own intent.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals(web[i], started.getStringExtra("welcomeweb"));
        }
    }

    @Test
    public void feedListsTheWarningsAndPagesOlderOnPullDown() throws Exception {
        MainActivity activity = openFeed();
        HomeNewsAdapter adapter = HomeFragment.getAdapter();
        JsonObject first = warnings(1);
        // 25 rows at 20 per page means page 2 holds the remaining 5.
        assertEquals(25, first.get("total").getAsInt());
        assertEquals(first.getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsInt(), adapter.getData().get(0).getId());

        HomeFragment fragment = (HomeFragment) activity.fragments[0];
        // a pull-down that fails says so, and the next one still gets the older page
        TestSupport.waitUntil(() -> activity.mineName.getText().length() > 0);
        // The wait before this waits for the profile to appear, so that request is not caught by
        // the network cut; only the refresh then fails and shows the connection-error toast.
        TestSupport.network(false);
        fragment.srfMessageRefresh.autoRefresh();
        TestSupport.waitUntil(() -> "连接服务器错误,请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.network(true);
        fragment.srfMessageRefresh.autoRefresh();
        // 25 = 20 from page 1 plus 5 from page 2. This count is reached only if the failed
        // pull-down left the page number unchanged and the retry asked for page 2.
        TestSupport.waitUntil(() -> adapter.getItemCount() == 25);
        // the older page goes on top, page 1 stays below it
        assertEquals(warnings(2).getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsInt(), adapter.getData().get(0).getId());
        // Page 2's 5 rows take indexes 0 to 4, which pushes page 1's first row to index 5.
        assertEquals(first.getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsInt(), adapter.getData().get(5).getId());
    }

    @Test
    public void deletingAWarningRemovesItFromFeedAndServer() throws Exception {
        MainActivity activity = openFeed();
        HomeNewsAdapter adapter = HomeFragment.getAdapter();
        // page 1 scrolls to its newest row, at the bottom
        assertEquals(19, shownRow(adapter));
        HomeBean.RowsBean last = adapter.getData().get(19);
        // Tapping the type label opens a bottom dialog. Its delete item closes that dialog and
        // opens a confirm dialog, which is why the latest dialog is fetched again for the sure
        // button.
        clickGuarded(rowChild(adapter, 19, R.id.tv_type));
        Dialog bottom = ShadowDialog.getLatestDialog();
        bottom.findViewById(R.id.delete).performClick();
        assertFalse(bottom.isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        // The delete is checked locally (19 rows, and that exact object gone) and on the server,
        // whose total drops from 25 to 24.
        TestSupport.waitUntil(() -> adapter.getItemCount() == 19);
        assertFalse(adapter.getData().contains(last));
        assertEquals(24, warnings(1).get("total").getAsInt());

        // a delete returned from the detail screen removes the row that was opened
        int shown = shownRow(adapter);
        // The visible row changes after the removal, so the position is read fresh rather than
        // reused.
        HomeBean.RowsBean row = adapter.getData().get(shown);
        clickGuarded(rowChild(adapter, shown, R.id.details_layout));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The row is passed to the detail screen as JSON in intentData; matching ids show that the
        // tapped row is the one sent.
        assertEquals(row.getId(), JsonParser.parseString(detail.getStringExtra("intentData")).getAsJsonObject().get("id").getAsInt());
        assertEquals("normal intent", detail.getStringExtra("intent way"));
        // Plays the detail screen finishing with a delete flag and echoes back the intentType it
        // was started with, as that screen would.
        shadowOf(activity).receiveResult(detail, Activity.RESULT_OK,
                new Intent().putExtra("delete", true).putExtra("intentType", detail.getIntExtra("intentType", -1)));
        // 18 rows and a server total of 23 show the second delete took effect both locally and on
        // the server.
        TestSupport.waitUntil(() -> adapter.getItemCount() == 18);
        assertFalse(adapter.getData().contains(row));
        assertEquals(23, warnings(1).get("total").getAsInt());
    }
}
