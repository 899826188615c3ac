/*
 * Shows one event, read as JSON from the intentData extra, with a text summary of its per-day
 * statistics and a list of nearby items. The user can narrow the summary by a start and end date,
 * or open the list in landscape. initViews parses the event and sets up the list, and initData
 * asks the presenter for both data sets by the event's id. The two result methods render what
 * comes back, and picking a date asks for the summary again with the current range. rowsBean is
 * set once in initViews, and every later step reads the event id from it.
 */
package com.torrera.nightmare.FastPublicOpinion.ui.information.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.date_time_lib.DateTimePickerDialog;
import com.google.gson.Gson;
import com.torrera.nightmare.FastPublicOpinion.R;
import com.torrera.nightmare.FastPublicOpinion.base.BaseMvpActivity;
import com.torrera.nightmare.FastPublicOpinion.bean.EventBean;
import com.torrera.nightmare.FastPublicOpinion.bean.IntentDataBean;
import com.torrera.nightmare.FastPublicOpinion.bean.NearbyActivityBean;
import com.torrera.nightmare.FastPublicOpinion.bean.SelectNearbyBean;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;
import com.torrera.nightmare.FastPublicOpinion.mvp.presenter.NearbyPresenter;
import com.torrera.nightmare.FastPublicOpinion.ui.information.adapter.NearbyActivityAdapter;
import com.torrera.nightmare.FastPublicOpinion.utils.LoadingDialog;
import com.torrera.nightmare.FastPublicOpinion.utils.ToastUtils;

import java.util.List;

import views.NearbyEventsView;

/**
 * 事件浏览: intentData 里的事件的综合分析(可按日期范围)和周边信息, 可横屏查看周边信息
 */
public class NearbyActivity extends BaseMvpActivity<NearbyEventsView, NearbyPresenter> implements
        NearbyEventsView, View.OnClickListener {

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_start_time)
    public TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    public TextView tv_end_time;
    @BindView(R.id.tv_analysis)
    public TextView tv_analysis;
    @BindView(R.id.rv_nearby)
    public RecyclerView rv_nearby;

    /**
     * Null until initViews runs, so initData and the date listener must not be reached before it.
     */
    private EventBean.RowsBean rowsBean;
    /**
     * Holds the rows last given to onNearbyActivitiesResult; the landscape button hands these same
     * rows on.
     */
    private NearbyActivityAdapter adapter;

    @Override
    public int getLayout() {
        return R.layout.nearby_activity;
    }

    @Override
    public NearbyPresenter createPresenter() {
        return new NearbyPresenter();
    }

    @Override
    public LoadingDialog getProgressDialog() {
        return progressDialog;
    }

    @Override
    public void hideLoading() {
        // Cancels only when the dialog exists and is on screen, so repeated calls, or a call
        // before any load, do nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    @Override
    public void initViews() {
        // The extra must be the JSON of an EventBean.RowsBean; its event name becomes the title.
        rowsBean = new Gson().fromJson(getIntent().getStringExtra("intentData"), EventBean.RowsBean.class);
        tv_title.setText(rowsBean.getEventName());
        // The adapter starts empty with the row layout; rows arrive later through
        // onNearbyActivitiesResult.
        adapter = new NearbyActivityAdapter(R.layout.nearby_item_rv);
        rv_nearby.setLayoutManager(new LinearLayoutManager(this));
        rv_nearby.setAdapter(adapter);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Two independent requests go out for the same event id, with no date range. Each result
        // method touches only its own view, so the replies may arrive in either order.
        presenter.loadEvents(rowsBean.getEventId());
        presenter.loadActivities(rowsBean.getEventId());
    }

    @OnClick({R.id.iv_back, R.id.tv_landscape, R.id.tv_start_time, R.id.tv_end_time})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_landscape:
                // Wraps the list's current rows in an EventList and passes them as JSON. The
                // landscape screen then shows exactly what this list holds at the moment of the
                // click, without a new request.
                IntentDataBean.EventList eventList = new IntentDataBean.EventList();
                eventList.setRowsBeans(adapter.getData());
                Intent intent = new Intent(this, LandscapeNearbyActivity.class);
                intent.putExtra("intentData", new Gson().toJson(eventList));
                startActivity(intent);
                break;
            case R.id.tv_start_time:
            case R.id.tv_end_time:
                // Both time fields share one picker; field tells the listener which text to fill
                // and which title to show.
                TextView field = (TextView) view;
                new DateTimePickerDialog(this, true, new DateTimePickerDialog.TimeSelectListener() {
                    @Override
                    public void onTimeSelected(String time, AlertDialog dialog) {
                        // The picker hands its own dialog back, and it is closed here before the
                        // text is written.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.cancel();
                        }
                        field.setText(time);
                        // 选定一端即按当前范围重新分析, 未选的一端不限
                        presenter.loadEventsInRange(rowsBean.getEventId(),
                                tv_start_time.getText().toString(), tv_end_time.getText().toString());
                    }

                    @Override
                    public String getFormat() {
                        // Three %s slots, one for each of the three display fields switched on
                        // below; the fourth field is off.
                        return "%s-%s-%s";
                    }
                }).setTitle(field == tv_start_time ? "开始时间" : "结束时间")
                        .setDisplayFields(new boolean[]{true, true, true, false})
                        .show();
                break;
        }
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtils.showToast(errorMsg);
    }

    @Override
    public void onNearbyEventsResult(BaseResponse<List<SelectNearbyBean.DataBean>> response) {
        // Each day adds one line of totals and one line of media sums. For example, date D with
        // result 12, maxNum 3, source S and media [A 5, B 7] gives "D  共12条，单小时最多3条，主要来源：S", then
        // "  A 5  B 7".
        StringBuilder text = new StringBuilder();
        if (response.getData() != null) {
            for (SelectNearbyBean.DataBean day : response.getData()) {
                text.append(day.getDate()).append("  共").append(day.getResult()).append("条，单小时最多")
                        .append(day.getMaxNum()).append("条，主要来源：").append(day.getSourceSite()).append('\n');
                // A day without a media list still gets its empty second line from the append
                // below.
                if (day.getMediaTypeSumList() != null) {
                    for (SelectNearbyBean.DataBean.MediaTypeSumListBean media : day.getMediaTypeSumList()) {
                        text.append("  ").append(media.getDictLabel()).append(' ').append(media.getSum());
                    }
                }
                text.append('\n');
            }
        }
        // trim drops the final newline. The placeholder appears only when the data is null or an
        // empty list, because any day adds text.
        tv_analysis.setText(text.length() == 0 ? "暂无数据" : text.toString().trim());
    }

    @Override
    public void onNearbyActivitiesResult(BaseResponse<List<NearbyActivityBean.RowsBean>> response) {
        // Replaces the whole list rather than appending to it.
        adapter.setNewData(response.getData());
    }
}
