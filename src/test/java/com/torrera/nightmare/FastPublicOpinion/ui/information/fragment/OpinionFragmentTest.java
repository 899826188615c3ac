/*
 * Tests OpinionFragment hosted in a bare AppCompatActivity against the server TestSupport starts,
 * with a user logged in by setUp. The fragment loads two lists from the same opinion endpoint, the
 * main list and the bulletin board. It also loads statistics for its chart and filter types for
 * its drawer. Tests wait on these loads and compare them with direct server calls. Clicks go
 * through click, which resets FastClickChecker and advances the looper by 500 ms so posted work
 * runs. Paging is driven by touch gestures and scrolls, and date wheels by a helper that imitates
 * a finished finger scroll.
 */
package com.torrera.nightmare.FastPublicOpinion.ui.information.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.example.date_time_lib.DateTimePickerDialog;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torrera.nightmare.FastPublicOpinion.R;
import com.torrera.nightmare.FastPublicOpinion.TestSupport;
import com.torrera.nightmare.FastPublicOpinion.bean.OpinionDataBean;
import com.torrera.nightmare.FastPublicOpinion.ui.information.activity.HomeDetailActivity;
import com.torrera.nightmare.FastPublicOpinion.ui.information.adapter.OpinionAdapter;
import com.torrera.nightmare.FastPublicOpinion.ui.information.adapter.ScreenFilterAdapter;
import com.torrera.nightmare.FastPublicOpinion.ui.information.adapter.StatisticalAdapter;
import com.torrera.nightmare.FastPublicOpinion.utils.FastClickChecker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.YearMonth;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OpinionFragmentTest {

    /**
     * Token of the logged-in user, used for direct server calls that mirror the fragment's
     * requests.
     */
    private String token;
    private OpinionFragment fragment;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        token = TestSupport.logIn("13800000001").getToken();
        // The fragment gets a plain host activity, so the tests do not depend on the main screen.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = OpinionFragment.newInstance();
        // commitNow attaches the fragment synchronously, so its views exist and its first requests
        // are under way when setUp returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    private List<OpinionDataBean.ResponseDataBean> rows(RecyclerView rv) {
        // Both RecyclerViews use OpinionAdapter, so this helper serves either list.
        return ((OpinionAdapter) rv.getAdapter()).getData();
    }

    private JsonObject server(String path, String body) throws Exception {
        return JsonParser.parseString(TestSupport.call(path, token, body)).getAsJsonObject();
    }

    private View item(RecyclerView rv, int position) {
        // Runs pending layout so the holder for the position exists; a position that is not bound
        // returns null and the next call throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lets the drawer's slide run to its end (nothing draws here, which would drive it). */
    private boolean drawerOpen() {
        // The second-long idle runs the drawer's settle timing; computeScroll then advances the
        // slide, and the final idle runs whatever that step posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        fragment.dlRightMenu.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.dlRightMenu.isDrawerOpen(Gravity.END);
    }

    private void click(View v) {
        // Same reset as in the other tests, through Robolectric's reflection helper; performClick
        // returns false for a view with no click listener, and the assert catches that.
        ReflectionHelpers.setStaticField(FastClickChecker.class, "lastClickTime", 0L);
        assertTrue(v.performClick());
        // Lets the click's posted work and any dialog it opens settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void listShowsTheSeedOpinionsAndPages() throws Exception {
        // Both lists start with the first page of 20.
        TestSupport.waitUntil(() -> rows(fragment.rv_opinion).size() == 20 && rows(fragment.rv_bulletin_board).size() == 20);
        assertEquals(server("web/jcDataManage/list", "{\"page\":1}").getAsJsonArray("data").get(0).getAsJsonObject().get("title").getAsString(),
                rows(fragment.rv_opinion).get(0).getTitle());
        // with auto load-more off, reaching the end loads nothing; a pull-up there loads the next page
        fragment.srf_opinion_refresh.setEnableAutoLoadMore(false);
        // With auto load-more off, reaching the end must leave the list at 20.
        scrollToEnd();
        assertEquals(20, rows(fragment.rv_opinion).size());
        // a pull-up that fails (both lists) is told, and the next one still loads page 2
        TestSupport.waitUntil(() -> ReflectionHelpers.<Integer>getField(fragment.presenter, "opinionTotal") == 45
                && fragment.lineChart.getData() != null && fragment.monitor_flow.getAdapter() != null && fragment.platform_flow.getAdapter() != null);
        TestSupport.network(false);
        pullUp();
        // Exactly two toasts, one for each list's failed page request.
        TestSupport.waitUntil(() -> ShadowToast.shownToastCount() == 2);
        TestSupport.network(true);
        pullUp();
        // 40 = two pages of 20, so the failed attempt did not advance the page number.
        TestSupport.waitUntil(() -> rows(fragment.rv_opinion).size() == 40);
        // with it on, reaching the end loads the last page
        fragment.srf_opinion_refresh.setEnableAutoLoadMore(true);
        // With auto load-more on, reaching the end loads page 3; 45 - 40 = 5 rows, and the board
        // list reaches 45 too.
        scrollToEnd();
        TestSupport.waitUntil(() -> rows(fragment.rv_opinion).size() == 45);
        assertEquals(45, rows(fragment.rv_bulletin_board).size());
        // the server's total (45) flags the end: load more is off and a pull-up asks for no page
        assertFalse(ReflectionHelpers.<Boolean>getField(fragment.srf_opinion_refresh, "enableLoadMore"));
        pullUp();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The page stays at 3, the last one, so the pull-up after the end asked for nothing more.
        assertEquals(3, fragment.presenter.opinionPage);
        assertEquals(45, rows(fragment.rv_opinion).size());
    }

    private void pullUp() {
        SmartRefreshLayout layout = fragment.srf_opinion_refresh;
        // Drags upward from the layout's centre in ten 30 px steps, 300 px in all, over 110 ms of
        // event time; the layout reads an upward drag at the content's end as a pull-up.
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(0, step * 10, MotionEvent.ACTION_MOVE, x, y - step * 30, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 110, MotionEvent.ACTION_UP, x, y - 300, 0));
    }

    private void scrollToEnd() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Scrolling by the content's full height clamps at the bottom; the assert confirms the end
        // was really reached, or the load-more checks would prove nothing.
        fragment.scroll_layout.scrollTo(0, fragment.scroll_layout.getChildAt(0).getHeight());
        assertFalse(fragment.scroll_layout.canScrollVertically(1));
        // Gives the end-of-scroll load time to start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void filterNarrowsTheListToTheMatchingOpinions() throws Exception {
        TestSupport.waitUntil(() -> rows(fragment.rv_bulletin_board).size() == 20
                && fragment.platform_flow.getAdapter() != null && fragment.monitor_flow.getAdapter() != null);
        // The seed data has 9 platform types and 4 monitor plans.
        assertEquals(9, fragment.platform_flow.getAdapter().getItemCount());
        assertEquals(4, fragment.monitor_flow.getChildCount());
        click(fragment.iv_right);
        assertTrue(drawerOpen());
        click(fragment.getView().findViewById(R.id.start_time));
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPickerView) picker.findViewById(com.example.date_time_lib.R.id.year_select)).setValue(2024 - 1970);
        ((NumberPickerView) picker.findViewById(com.example.date_time_lib.R.id.month_select)).setValue(5);
        ((NumberPickerView) picker.findViewById(com.example.date_time_lib.R.id.day_select)).setValue(16);
        // The wheels hold 0-based offsets: year 54 is 2024 counted from 1970, month 5 is June and
        // day 16 is the 17th, giving 2024-06-17.
        click(picker.findViewById(com.example.date_time_lib.R.id.tv_sure_btn));
        assertEquals("2024-06-17", fragment.tv_start_time.getText().toString());
        fragment.keyword.setText("星河手机");
        // Trend item 1 and monitor child 2 map to preferType 1 and planManageIds 2, as in the
        // query below.
        click(item(fragment.trend_flow, 1));
        click(fragment.monitor_flow.getChildAt(2));
        click(fragment.getView().findViewById(R.id.tv_yes));
        assertFalse(drawerOpen());
        // The same filter sent directly: begin date, keyword, preference type and plan id; its
        // rows are the expected list.
        JsonArray expected = server("web/jcDataManage/list", "{\"page\":1,\"beginDate\":\"2024-06-17\","
                + "\"keywordStr\":\"星河手机\",\"preferType\":\"1\",\"planManageIds\":\"2\"}").getAsJsonArray("data");
        TestSupport.waitUntil(() -> rows(fragment.rv_opinion).size() == expected.size());
        // The filter must really narrow the list: more than one match, but fewer than a full page.
        assertTrue(expected.size() > 1 && expected.size() < 20);
        for (int i = 0; i < expected.size(); i++) {
            OpinionDataBean.ResponseDataBean row = rows(fragment.rv_opinion).get(i);
            assertEquals(expected.get(i).getAsJsonObject().get("id").getAsInt(), row.getId());
            assertEquals(1, row.getPreferType());
            assertEquals("产品质量投诉", row.getPlanManageName());
            assertTrue(row.getReleaseTime().compareTo("2024-06-17") >= 0);
        }
        // The bulletin board keeps its unfiltered 20 rows.
        assertEquals(20, rows(fragment.rv_bulletin_board).size());
        // the sensitive toggle on a board row changes that row, whatever the filtered list holds
        click(fragment.getView().findViewById(R.id.board_layout));
        // The row object is held so that its preferType can be watched after the toggle's request
        // answers.
        OpinionDataBean.ResponseDataBean boardRow = rows(fragment.rv_bulletin_board).get(15);
        int before = boardRow.getPreferType();
        click(item(fragment.rv_bulletin_board, 15).findViewById(R.id.sensitive_layout));
        TestSupport.waitUntil(() -> boardRow.getPreferType() != before);
        // reset clears every field of the drawer
        click(fragment.getView().findViewById(R.id.tv_reset));
        // The date text, the keyword, the monitor selection and the trend check are each checked
        // empty after reset.
        assertEquals("", fragment.tv_start_time.getText().toString());
        assertEquals("", fragment.keyword.getText().toString());
        assertTrue(fragment.monitor_flow.getSelectedList().isEmpty());
        // The trend choice lives in the adapter's data, so its isCheck flag is what reset must
        // clear.
        assertFalse(((ScreenFilterAdapter) fragment.trend_flow.getAdapter()).getData().get(1).isCheck());
    }

    @Test
    public void aFilterConfirmedBeforeThePlatformsArriveStillLoads() {
        // the confirm comes before the main looper has delivered the platform types
        click(fragment.getView().findViewById(R.id.tv_yes));
        // The list still reaches a full first page, so the load did not wait for the platform
        // types.
        TestSupport.waitUntil(() -> rows(fragment.rv_opinion).size() == 20);
    }

    @Test
    public void statisticsFillTheChart() throws Exception {
        TestSupport.waitUntil(() -> fragment.lineChart.getData() != null);
        // The first chart has 24 entries; after bz it must redraw with 7 entries, matching type 2
        // on the server.
        assertEquals(24, fragment.lineChart.getData().getDataSetByIndex(0).getEntryCount());
        click(fragment.getView().findViewById(R.id.board_layout));
        assertEquals(View.VISIBLE, fragment.linechart_layout.getVisibility());
        click(fragment.bz);
        TestSupport.waitUntil(() -> fragment.lineChart.getData().getDataSetByIndex(0).getEntryCount() == 7);
        // type 2 is the request whose result matches the 7-point view.
        JsonObject week = server("web/jcDataManage/dataCount", "{\"type\":2}").getAsJsonObject("data");
        JsonArray top = week.getAsJsonArray("topList");
        for (int i = 0; i < 7; i++) {
            JsonObject point = top.get(i).getAsJsonObject();
            // Data set 0 holds preferType and set 1 noPreferType for each point, and the x-axis
            // formatter must return each point's time label.
            assertEquals(point.get("preferType").getAsFloat(), fragment.lineChart.getData().getDataSetByIndex(0).getEntryForIndex(i).getY(), 0);
            assertEquals(point.get("noPreferType").getAsFloat(), fragment.lineChart.getData().getDataSetByIndex(1).getEntryForIndex(i).getY(), 0);
            assertEquals(point.get("time").getAsString(), fragment.lineChart.getXAxis().getValueFormatter().getFormattedValue(i, fragment.lineChart.getXAxis()));
        }
        List<OpinionDataBean.ResponseStatisticalDataBean.DownListBean> icons = ((StatisticalAdapter) fragment.icon_recyclerView.getAdapter()).getData();
        // The icon list mirrors downList in size and in each entry's num.
        assertEquals(week.getAsJsonArray("downList").size(), icons.size());
        assertEquals(week.getAsJsonArray("downList").get(1).getAsJsonObject().get("num").getAsString(), icons.get(1).getNum());
        // The loading dialog must be dismissed once the statistics are shown.
        assertFalse(fragment.getProgressDialog().isShowing());
    }

    @Test
    public void rowActionsChangeTheServersOpinion() throws Exception {
        TestSupport.waitUntil(() -> rows(fragment.rv_opinion).size() == 20);
        OpinionDataBean.ResponseDataBean row = rows(fragment.rv_opinion).get(0);
        String info = "web/jcDataManage/info/" + row.getId();
        // Four toggles on row 0. The server's stored flags are checked afterwards: isCollect 1,
        // isWarning 0, isJoinBriefing 1 and preferType 1.
        click(item(fragment.rv_opinion, 0).findViewById(R.id.iv_evaluation_collect));
        click(item(fragment.rv_opinion, 0).findViewById(R.id.iv_early_feedback));
        click(item(fragment.rv_opinion, 0).findViewById(R.id.iv_consulting));
        click(item(fragment.rv_opinion, 0).findViewById(R.id.sensitive_layout));
        // Waits on the row's local preferType, which changes once the sensitive request answers.
        TestSupport.waitUntil(() -> row.getPreferType() == 1);
        JsonObject stored = server(info, null).getAsJsonObject("data");
        assertEquals(1, stored.get("isCollect").getAsInt());
        assertEquals(0, stored.get("isWarning").getAsInt());
        assertEquals(1, stored.get("isJoinBriefing").getAsInt());
        assertEquals(1, stored.get("preferType").getAsInt());
        // delete on a board row, after the confirm dialog, removes it there and on the server
        click(fragment.getView().findViewById(R.id.board_layout));
        OpinionDataBean.ResponseDataBean gone = rows(fragment.rv_bulletin_board).get(3);
        click(item(fragment.rv_bulletin_board, 3).findViewById(R.id.iv_delete));
        // Delete asks for confirmation first; sure on that dialog sends the request.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        TestSupport.waitUntil(() -> rows(fragment.rv_bulletin_board).size() == 19);
        assertFalse(rows(fragment.rv_bulletin_board).contains(gone));
        // The main list keeps all 20 rows, so a board delete leaves it alone.
        assertEquals(20, rows(fragment.rv_opinion).size());
        // The deleted id is gone, so the server's info call answers with a code other than 200.
        assertNotEquals(200, server("web/jcDataManage/info/" + gone.getId(), null).get("code").getAsInt());
    }

    @Test
    public void aRowOpensTheDetailAndTakesItsResult() throws Exception {
        TestSupport.waitUntil(() -> rows(fragment.rv_opinion).size() == 20);
        OpinionDataBean.ResponseDataBean row = rows(fragment.rv_opinion).get(2);
        click(item(fragment.rv_opinion, 2));
        // Rows open the detail screen for a result, marked as coming from this list and carrying
        // the row as JSON in intentData.
        Intent started = shadowOf(fragment.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(HomeDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("OpinionStart", started.getStringExtra("Opinion"));
        assertEquals(row.getId(), new Gson().fromJson(started.getStringExtra("intentData"), OpinionDataBean.ResponseDataBean.class).getId());
        // The returned flags are written into the same row object at once, so the checks below
        // need no wait.
        shadowOf(fragment.getActivity()).receiveResult(started, Activity.RESULT_OK, new Intent()
                .putExtra("intentType", 2).putExtra("collect", 1).putExtra("brief", 1).putExtra("warn", 0));
        assertEquals(1, row.getIsCollect());
        assertEquals(1, row.getIsJoinBriefing());
        click(item(fragment.rv_opinion, 2));
        started = shadowOf(fragment.getActivity()).getNextStartedActivityForResult().intent;
        // A delete flag removes the row asynchronously, hence the wait, and leaves 19 rows.
        shadowOf(fragment.getActivity()).receiveResult(started, Activity.RESULT_OK, new Intent()
                .putExtra("intentType", 2).putExtra("delete", true));
        TestSupport.waitUntil(() -> !rows(fragment.rv_opinion).contains(row));
        assertEquals(19, rows(fragment.rv_opinion).size());
    }

    @Test
    public void datePickerDayCountFollowsTheChosenMonth() {
        // One-element array so the anonymous listener can hand the picked time back to the test.
        String[] picked = new String[1];
        // All four fields are shown, and the format joins the values as date parts plus a time
        // part.
        new DateTimePickerDialog(fragment.getActivity(), false, new DateTimePickerDialog.TimeSelectListener() {
            @Override
            public void onTimeSelected(String time, AlertDialog dialog) {
                picked[0] = time;
            }

            @Override
            public String getFormat() {
                return "%s-%s-%s %s";
            }
        }).setDisplayFields(new boolean[]{true, true, true, true}).setTitle("开始时间").show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPickerView year = dialog.findViewById(com.example.date_time_lib.R.id.year_select);
        NumberPickerView month = dialog.findViewById(com.example.date_time_lib.R.id.month_select);
        NumberPickerView day = dialog.findViewById(com.example.date_time_lib.R.id.day_select);
        // a month other than the current one, so the wheels are not cut at today
        int m = Calendar.getInstance().get(Calendar.MONTH) == 1 ? 4 : 2;
        // m is 1-based. Outside February it is February itself, so 2020 gives 29 day values and
        // 2021 gives 28. In February, m becomes April, which has 30 in both years.
        scroll(year, 2020 - 1970);
        scroll(month, m - 1);
        assertEquals(YearMonth.of(2020, m).lengthOfMonth(), day.getDisplayedValues().length);
        scroll(year, 2021 - 1970);
        assertEquals(YearMonth.of(2021, m).lengthOfMonth(), day.getDisplayedValues().length);
        // The day wheel is 0-based, so its max value is one less than the month's length.
        assertEquals(YearMonth.of(2021, m).lengthOfMonth() - 1, day.getMaxValue());
        dialog.findViewById(com.example.date_time_lib.R.id.tv_sure_btn).performClick();
        // The picked text must start with 2021 and the two-digit month, e.g. 2021-02- for
        // February.
        assertTrue(picked[0], picked[0].startsWith(String.format("2021-%02d-", m)));
        // the filter drawer's picker (useNow) follows the month as well
        click(fragment.getView().findViewById(R.id.start_time));
        // This picker opens from the drawer with the current time preset.
        Dialog drawerPicker = ShadowDialog.getLatestDialog();
        NumberPickerView drawerYear = drawerPicker.findViewById(com.example.date_time_lib.R.id.year_select);
        NumberPickerView drawerDay = drawerPicker.findViewById(com.example.date_time_lib.R.id.day_select);
        // Month value 1 is February, so 2023 gives 28 days (max 27) and leap-year 2024 gives 29
        // (max 28).
        scroll(drawerPicker.findViewById(com.example.date_time_lib.R.id.month_select), 1);
        scroll(drawerYear, 2023 - 1970);
        assertEquals(27, drawerDay.getMaxValue());
        scroll(drawerYear, 2024 - 1970);
        assertEquals(28, drawerDay.getMaxValue());
    }

    /** Sets the wheel and reports the end of a scroll, as a finger on the wheel would. */
    private static void scroll(NumberPickerView picker, int value) {
        // The dependent wheels are recomputed only on the scroll-idle callback, which setValue
        // does not fire. The private listener is therefore called by hand with SCROLL_STATE_IDLE.
        picker.setValue(value);
        NumberPicker.OnScrollListener listener = ReflectionHelpers.getField(picker, "mOnScrollListener");
        listener.onScrollStateChange(picker, NumberPicker.OnScrollListener.SCROLL_STATE_IDLE);
    }
}
