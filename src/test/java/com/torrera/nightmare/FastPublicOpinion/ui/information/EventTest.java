/*
 * Exercises the event list (EventFragment inside a bare AppCompatActivity) and the new, edit and
 * nearby screens. It compares what the UI shows with what the server returns for the same event.
 * openList attaches the fragment, rows() reads the adapter's backing list, and rowView lays the
 * list out so that a row's views exist. click zeroes the FastClickChecker timestamp before each
 * tap, so consecutive taps in one test are not dropped as too fast. server() and info() call the
 * REST paths with the logged-in token and parse the JSON reply.
 */
package com.torrera.nightmare.FastPublicOpinion.ui.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torrera.nightmare.FastPublicOpinion.R;
import com.torrera.nightmare.FastPublicOpinion.TestSupport;
import com.torrera.nightmare.FastPublicOpinion.bean.EventBean;
import com.torrera.nightmare.FastPublicOpinion.ui.information.activity.EditEventActivity;
import com.torrera.nightmare.FastPublicOpinion.ui.information.activity.LandscapeNearbyActivity;
import com.torrera.nightmare.FastPublicOpinion.ui.information.activity.NearbyActivity;
import com.torrera.nightmare.FastPublicOpinion.ui.information.activity.NewEventActivity;
import com.torrera.nightmare.FastPublicOpinion.ui.information.adapter.EventListAdapter;
import com.torrera.nightmare.FastPublicOpinion.ui.information.fragment.EventFragment;
import com.torrera.nightmare.FastPublicOpinion.utils.FastClickChecker;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The event list, start/stop, delete, new and edit, and the nearby screens. */
@RunWith(RobolectricTestRunner.class)
public class EventTest {

    private String token;
    private AppCompatActivity host;
    private EventFragment fragment;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        token = TestSupport.logIn("13800000001").getToken();
    }

    private void openList() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = EventFragment.newInstance();
        // commitNow attaches the fragment synchronously, so rv_event exists as soon as openList
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    private List<EventBean.RowsBean> rows() {
        // This is the adapter's live list, so row objects the screen changes later, such as state
        // or endTime, show up through references taken earlier.
        return ((EventListAdapter) fragment.rv_event.getAdapter()).getData();
    }

    private JsonObject server(String path, String body) throws Exception {
        return JsonParser.parseString(TestSupport.call(path, token, body)).getAsJsonObject();
    }

    private JsonObject info(int eventId) throws Exception {
        return server("web/eventPlan/selectEventPlanInfo?eventId=" + eventId, null).getAsJsonObject("data");
    }

    private void click(View v) {
        // A zero last-click time makes the next tap count as well apart from the previous one.
        ReflectionHelpers.setStaticField(FastClickChecker.class, "lastClickTime", 0L);
        // performClick returns true only when a click listener is set, so this also asserts that
        // the view is wired.
        assertTrue(v.performClick());
        TestSupport.waitUntil(() -> true);
    }

    /** The row's view with this id, at the adapter position. */
    private View rowView(int position, int id) {
        fragment.rv_event.measure(0, 0);
        // findViewHolderForAdapterPosition returns null for rows that have no holder. A
        // 10000-pixel-tall layout creates holders for every row the tests touch.
        fragment.rv_event.layout(0, 0, 1080, 10000);
        return fragment.rv_event.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static void done(EditText edit, String text) {
        edit.setText(text);
        // Sending IME_ACTION_DONE commits the typed keyword the same way the keyboard's Done key
        // would.
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    @Test
    public void listShowsTheAgencysEventsAndDeleteRemovesOne() throws Exception {
        openList();
        // The logged-in agency starts with four events, and an event named in the next line
        // belongs to another agency and must be absent.
        TestSupport.waitUntil(() -> rows().size() == 4);
        assertEquals("系统更新重启", rows().get(0).getEventName());
        for (EventBean.RowsBean row : rows()) assertNotEquals("端午客流", row.getEventName());

        click(rowView(0, R.id.shanchu_layout));
        // Deleting needs the confirm button in the dialog that the row's delete area opens.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        TestSupport.waitUntil(() -> rows().size() == 3);
        // The server's own list for agency 101 also drops to three.
        assertEquals(3, server("web/eventPlan/selectEventPlanList", "{\"agencyId\":101,\"pageNum\":1,\"pageSize\":20}").get("total").getAsInt());
    }

    @Test
    public void aNextPageThatFailedIsAskedForAgain() throws Exception {
        // The 4 seeded events plus these 17 make 21, so page one fills with 20 rows and page two
        // holds a single row.
        for (int i = 0; i < 17; i++) server("web/eventPlan/save", "{\"eventName\":\"活动" + i + "\"}");
        openList();
        TestSupport.waitUntil(() -> rows().size() == 20);
        // With the network off, loading more fails with the error toast. The retry must ask for
        // the same page, so the failure cannot have advanced the page counter.
        TestSupport.network(false);
        fragment.srf_event_refresh.autoLoadMore();
        TestSupport.waitUntil(() -> "连接服务器错误,请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.network(true);
        fragment.srf_event_refresh.autoLoadMore();
        TestSupport.waitUntil(() -> rows().size() == 21);
        // The oldest event, id 1, is the single row on page two.
        assertEquals(1, rows().get(20).getEventId());
    }

    @Test
    public void stopThenStartChangesTheServerAndTheRowTimes() throws Exception {
        openList();
        TestSupport.waitUntil(() -> rows().size() == 4);
        EventBean.RowsBean running = rows().get(1);
        // State 0 is the running state, whose row shows a countdown and a stop button.
        assertEquals(0, running.getState());
        String end = running.getEndTime();
        // Event 3 runs 168 hours from an hour ago: its row counts down the 167 hours left.
        assertTrue(((TextView) rowView(1, R.id.tv_time)).getText().toString().matches("16[67]:\\d{2}:\\d{2}"));

        // Pattern 16[67] allows for seconds passing since the seed's start time. The tap then
        // stops the event, and the adapter sets the row's state to 1.
        click(rowView(1, R.id.event_button));
        TestSupport.waitUntil(() -> running.getState() == 1);
        assertEquals(1, info(3).get("state").getAsInt());
        // Stopping replaces the row's endTime with the one the server stored, which differs from
        // the original.
        assertEquals(info(3).get("endTime").getAsString(), running.getEndTime());
        assertNotEquals(end, running.getEndTime());
        assertEquals("立即更新", ((TextView) rowView(1, R.id.event_button)).getText().toString());
        // A stopped row hides its countdown.
        assertEquals(View.GONE, rowView(1, R.id.tv_time).getVisibility());

        // Tapping again restarts the event, and the row takes its startTime from the server.
        click(rowView(1, R.id.event_button));
        TestSupport.waitUntil(() -> running.getState() == 0);
        assertEquals(0, info(3).get("state").getAsInt());
        assertEquals(info(3).get("startTime").getAsString(), running.getStartTime());
        assertEquals("停用", ((TextView) rowView(1, R.id.event_button)).getText().toString());
    }

    @Test
    public void aCountdownRowReboundToAnotherStateStopsItsTimer() {
        openList();
        TestSupport.waitUntil(() -> rows().size() == 4);
        // Keeps the countdown view from before the rebind to see whether its timer still writes to
        // it.
        TextView time = (TextView) rowView(1, R.id.tv_time);
        EventBean.RowsBean row = rows().get(1);
        // State 2 is neither running nor stopped, and its binding shows the end time instead of a
        // countdown.
        row.setState(2);
        // no change animation, so the same row view is bound to the changed item
        fragment.rv_event.setItemAnimator(null);
        fragment.rv_event.getAdapter().notifyItemChanged(1);
        assertEquals(row.getEndTime(), ((TextView) rowView(1, R.id.end_time)).getText().toString());
        String shown = time.getText().toString();
        // Advancing the main looper two seconds would run any per-second ticks. Unchanged text
        // shows that the old timer no longer updates this view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(shown, time.getText().toString());
    }

    @Test
    public void aNewEventSavedAppearsInTheList() throws Exception {
        openList();
        TestSupport.waitUntil(() -> rows().size() == 4);
        click(fragment.iv_right);
        // The plus icon starts NewEventActivity for a result, and the test builds that screen from
        // the same intent.
        Intent started = shadowOf(host).getNextStartedActivity();
        NewEventActivity screen = Robolectric.buildActivity(NewEventActivity.class, started).setup().get();
        screen.event_name.setText("新品首发");
        click(screen.start_time);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure_btn));
        // Confirming the picker with its defaults gives a whole-hour start time.
        assertTrue(screen.start_time.getText().toString().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:00:00"));
        screen.keyword_recycler.measure(0, 0);
        screen.keyword_recycler.layout(0, 0, 1080, 2000);
        // The form's first keyword group receives one word, which is stored as [["星河X9"]].
        done(screen.keyword_recycler.getChildAt(0).findViewById(R.id.edit_nr), "星河X9");
        // edit_pc feeds the server's ambiguityKeywordArray, as the final assertion shows.
        done(screen.edit_pc, "二手");
        click(screen.findViewById(R.id.save));
        TestSupport.waitUntil(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("success", shadowOf(screen).getResultIntent().getStringExtra("intentType"));

        // Passing the result back to the host makes the list reload. The new event arrives first,
        // making five rows.
        shadowOf(host).receiveResult(started, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        TestSupport.waitUntil(() -> rows().size() == 5);
        assertEquals("新品首发", rows().get(0).getEventName());
        JsonObject saved = info(rows().get(0).getEventId());
        assertEquals("[[\"星河X9\"]]", saved.get("matchKeywordArray").toString());
        assertEquals("[\"二手\"]", saved.get("ambiguityKeywordArray").toString());
    }

    @Test
    public void anEditChangesTheStoredEvent() throws Exception {
        // Only eventId and eventName are passed in. The other fields are loaded from the server,
        // which is why the name is waited for.
        Intent intent = new Intent().putExtra("intentData", "{\"eventId\":2,\"eventName\":\"售后维修周期\"}");
        EditEventActivity screen = Robolectric.buildActivity(EditEventActivity.class, intent).setup().get();
        TestSupport.waitUntil(() -> "售后维修周期".equals(screen.event_name.getText().toString()));
        assertEquals("2024-06-15 10:00:00", screen.start_time.getText().toString());
        // Event 2 is seeded with two keyword groups, and they survive the save unchanged.
        assertEquals(2, screen.keyword_recycler.getAdapter().getItemCount());

        screen.event_name.setText("售后维修时效");
        done(screen.edit_pc, "保修卡");
        click(screen.findViewById(R.id.save));
        TestSupport.waitUntil(screen::isFinishing);
        assertEquals("success", shadowOf(screen).getResultIntent().getStringExtra("intentType"));
        JsonObject stored = info(2);
        assertEquals("售后维修时效", stored.get("eventName").getAsString());
        assertEquals("[[\"星河手机\",\"售后\"],[\"维修\",\"等待\"]]", stored.get("matchKeywordArray").toString());
        assertEquals("[\"保修卡\"]", stored.get("ambiguityKeywordArray").toString());
        // An edit updates event 2 in place, so the total stays four.
        assertEquals(4, server("web/eventPlan/selectEventPlanList", "{\"pageNum\":1}").get("total").getAsInt());
    }

    @Test
    public void theNewEventFormRefusesWhatItsOwnChecksCatch() throws Exception {
        NewEventActivity screen = Robolectric.buildActivity(NewEventActivity.class).setup().get();
        // A start time is set so that the first failing check is the empty name.
        screen.start_time.setText("2024-06-20 10:00:00");
        click(screen.findViewById(R.id.save));
        assertEquals("事件名称不能为空", ShadowToast.getTextOfLatestToast());

        screen.event_name.setText("新品首发");
        // With a name but the form's initial empty keyword group, save is refused and the screen
        // stays open.
        click(screen.findViewById(R.id.save));
        assertEquals("不能添加空关键词组，请先移除", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        done(screen.edit_pc, "二手");
        // Entering the same word twice is refused with a duplicate toast.
        done(screen.edit_pc, "二手");
        assertEquals("关键字不能重复", ShadowToast.getTextOfLatestToast());
        // The form caps groups at 10. Reaching the cap, or tapping past it, shows the limit toast.
        for (int i = 0; i < 10; i++) click(screen.findViewById(R.id.add_tv));
        assertEquals(10, screen.keyword_recycler.getAdapter().getItemCount());
        assertEquals("最多可以添加10组关键词组", ShadowToast.getTextOfLatestToast());
        // two quick taps on a group's delete icon, before the list lays out again, remove it once
        screen.keyword_recycler.measure(0, 0);
        screen.keyword_recycler.layout(0, 0, 1080, 10000);
        View delete = screen.keyword_recycler.getChildAt(1).findViewById(R.id.shanchu);
        delete.performClick();
        delete.performClick();
        assertEquals(9, screen.keyword_recycler.getAdapter().getItemCount());
        // None of the refused saves reached the server, so its total stays at four.
        assertEquals(4, server("web/eventPlan/selectEventPlanList", "{\"pageNum\":1}").get("total").getAsInt());
    }

    @Test
    public void nearbyListsTheEventsActivitiesAndTheLandscapeViewShowsThem() throws Exception {
        Intent intent = new Intent().putExtra("intentData", "{\"eventId\":1,\"eventName\":\"星河X7屏幕绿线\"}");
        NearbyActivity screen = Robolectric.buildActivity(NearbyActivity.class, intent).setup().get();
        // Both the list and the analysis line load asynchronously, so the test waits for both.
        TestSupport.waitUntil(() -> screen.rv_nearby.getAdapter().getItemCount() == 10
                && screen.tv_analysis.getText().length() > 0);
        assertTrue(screen.tv_analysis.getText().toString().startsWith("20240618  共5条"));
        // A start date of today leaves none of the seed's June 2024 items in range.
        click(screen.tv_start_time);
        // Confirming the picker with its defaults sets the start date to today.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure_btn));
        TestSupport.waitUntil(() -> "暂无数据".equals(screen.tv_analysis.getText().toString()));
        // Only the analysis reacts to the date range; the list still holds 10 items.
        assertEquals(10, screen.rv_nearby.getAdapter().getItemCount());

        // The landscape button starts LandscapeNearbyActivity, which is built from that intent and
        // shows the same 10 items.
        click(screen.findViewById(R.id.tv_landscape));
        LandscapeNearbyActivity landscape = Robolectric.buildActivity(LandscapeNearbyActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        RecyclerView rv = landscape.neary_rv;
        assertEquals(10, rv.getAdapter().getItemCount());
        rv.measure(0, 0);
        rv.layout(0, 0, 2000, 1000);
        assertEquals("官方回应绿线问题", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.biaoti)).getText().toString());
    }
}
