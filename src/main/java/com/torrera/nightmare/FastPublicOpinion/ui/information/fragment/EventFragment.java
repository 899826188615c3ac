/*
 * Shows the event analysis list and passes every action to EventPresenter, which answers through
 * the EventView callbacks below. initData calls setupRefresh, whose pull-to-refresh and load-more
 * listeners ask the presenter for the first or next page, and showEvents then replaces or appends
 * the rows. Deleting an event or switching its state sends the row's id and position to the
 * presenter, and no row changes until showDeleteResult or showEventUpdate reports back. The
 * new-event and edit screens both return with request code 0, and a success result reloads the
 * list through setupRefresh.
 */
package com.torrera.nightmare.FastPublicOpinion.ui.information.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.torrera.nightmare.FastPublicOpinion.R;
import com.torrera.nightmare.FastPublicOpinion.base.BaseMvpFragment;
import com.torrera.nightmare.FastPublicOpinion.bean.EventBean;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;
import com.torrera.nightmare.FastPublicOpinion.mvp.presenter.EventPresenter;
import com.torrera.nightmare.FastPublicOpinion.ui.information.activity.EditEventActivity;
import com.torrera.nightmare.FastPublicOpinion.ui.information.activity.NearbyActivity;
import com.torrera.nightmare.FastPublicOpinion.ui.information.activity.NewEventActivity;
import com.torrera.nightmare.FastPublicOpinion.ui.information.adapter.EventListAdapter;
import com.torrera.nightmare.FastPublicOpinion.utils.FastClickChecker;
import com.torrera.nightmare.FastPublicOpinion.utils.LoadingDialog;
import com.torrera.nightmare.FastPublicOpinion.utils.PrefsHelper;
import com.torrera.nightmare.FastPublicOpinion.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import views.EventView;

/**
 * Function:事件
 */
public class EventFragment extends BaseMvpFragment<EventView, EventPresenter> implements EventView {
    /**
     * Set to the hosting activity in initViews and used for intents, the dialog builder and the
     * empty view, so it is null before initViews runs.
     */
    private Context context;
    /**
     * Holds the row data. Every callback below reads and changes rows through adapter.getData() at
     * the position passed back with the answer.
     */
    private EventListAdapter adapter;
    /**
     * These five views are assigned by EventFragment_ViewBinding from the fragment's layout and
     * set back to null when it unbinds.
     */
    @BindView(R.id.iv_right)
    public ImageView iv_right;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.rv_event)
    public RecyclerView rv_event;
    @BindView(R.id.event_layout)
    public LinearLayout event_layout;
    @BindView(R.id.srf_event_refresh)
    public SmartRefreshLayout srf_event_refresh;
    private PopupWindow popupWindow;

    /**
     * 同步事件状态
     *
     * @param value    包含事件信息的对象
     * @param position 事件在数据列表中的位置
     */
    private void changeEventState(EventBean.RowsBean value, int position) {
        // This always asks for state 0, whatever the row's current state, and showEventUpdate
        // later stores that 0 on the row.
        presenter.updateEventStatus(value.getEventId(), position, 0);
    }

    /**
     * 当用户点击事件项时，打开事件详情页面
     *
     * @param adapter  事件项的适配器
     * @param view     事件项的视图
     * @param position 事件项在列表中的位置
     */
    private void openEventDetail(BaseQuickAdapter adapter, View view, int position) {
        if (FastClickChecker.isFastClick()) return;
        // The adapter parameter shadows the field, so this.adapter supplies the tapped row. The
        // row goes to NearbyActivity as Gson JSON under the extra intentData.
        EventBean.RowsBean rowsBean = this.adapter.getData().get(position);
        Intent intent = new Intent(context, NearbyActivity.class);
        intent.putExtra("intentData", new Gson().toJson(rowsBean));
        startActivity(intent);
    }

    private static void dismissDialog(AlertDialog dialog, View view) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The row is not removed here. It leaves the list only in showDeleteResult, once the response
     * arrives.
     */
    private void confirmDelete(EventBean.RowsBean item, int position, AlertDialog dialog, View view) {
        // The position captured when the dialog opened is sent with the event id, and
        // showDeleteResult receives a position back and removes that row.
        presenter.deleteEvent(item.getEventId(), position);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void onChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (FastClickChecker.isFastClick()) return;
        EventBean.RowsBean item = this.adapter.getData().get(position);
        // With no host activity the tap does nothing, because the dialog and intents below need a
        // live context.
        if (getActivity() == null) return;
        switch (view.getId()) {
            case R.id.shanchu_layout: {
                //删除框
                View delectView = getLayoutInflater().inflate(R.layout.event_delect_popu, null);
                //建立对话框
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setView(delectView);
                AlertDialog dialog = builder.create();
                dialog.show();
                TextView delectconfirm = delectView.findViewById(R.id.tv_deleteconfirm);
                TextView tv_cancel = delectView.findViewById(R.id.tv_cancel);
                TextView tv_sure = delectView.findViewById(R.id.tv_sure);
                //确定内容
                delectconfirm.setText("你确定要删除该事件吗？");
                //取消交互
                tv_cancel.setOnClickListener(v -> dismissDialog(dialog, v));
                //确定交互
                tv_sure.setOnClickListener(v -> confirmDelete(item, position, dialog, v));
            }
            break;
            case R.id.event_button:
                // State 0 asks for state 1. Any other value, for example 2, asks for 0, so
                // repeated taps flip between 0 and 1.
                if (item.getState() == 0) {
                    presenter.updateEventStatus(item.getEventId(), position, 1);
                } else {
                    presenter.updateEventStatus(item.getEventId(), position, 0);
                }
                break;
            case R.id.browse_layout:
                Intent intent = new Intent(context, NearbyActivity.class);
                intent.putExtra("intentData", new Gson().toJson(item));
                startActivity(intent);
                break;
            case R.id.edit_layout:
                Intent editIntent = new Intent(context, EditEventActivity.class);
                editIntent.putExtra("intentData", new Gson().toJson(item));
                // Edit uses request code 0 like the new-event screen, so onActivityResult handles
                // both results the same way.
                startActivityForResult(editIntent, 0);
                break;
            default:
                break;
        }
    }

    /**
     * The arguments Bundle is empty and only gives the fragment a non-null getArguments().
     */
    public static EventFragment newInstance() {
        EventFragment fragment = new EventFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void onAddClick(View view) {
        Intent intent = new Intent();
        intent.setClass(context, NewEventActivity.class);
        startActivityForResult(intent, 0);
    }

    @Override
    public LoadingDialog getProgressDialog() {
        return progressDialog;
    }

    @Override
    public void hideLoading() {
        // Dismisses only a dialog that exists and is showing, so a call while nothing is loading
        // does nothing.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();

    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showDeleteResult(BaseResponse<String> response, int position) {
        // notifyDataSetChanged rebinds every row, so the rows after the removed one report their
        // new positions on the next click.
        adapter.getData().remove(position);
        adapter.notifyDataSetChanged();
        ToastUtils.showToast("删除成功");
    }

    @Override
    public void showError(String msg) {
        // Both indicators are finished because the failed request may have been either a refresh
        // or a page load.
        srf_event_refresh.finishRefresh();
        srf_event_refresh.finishLoadMore();
        ToastUtils.showToast(msg);
    }

    @Override
    public void showNoMore() {
        // setupRefresh and every pull-to-refresh call setEnableLoadMore(true) again.
        srf_event_refresh.setEnableLoadMore(false);

    }

    @Override
    public EventPresenter createPresenter() {
        return new EventPresenter();
    }

    @Override
    public int getAgencyId() {
        // Returns the int stored under the BELONGID preference key, read again on each call.
        return PrefsHelper.getInt("BELONGID");
    }


    @Override
    public void initViews() {
        context = getActivity();
        tv_title.setText("事件分析");
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setBackgroundResource(R.drawable.jiahao);
        iv_right.setOnClickListener(v -> onAddClick(v));
        iv_right.setVisibility(View.VISIBLE);
        rv_event.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new EventListAdapter(R.layout.item_event_rv);
        // The adapter shows this view whenever its data is empty, including after a refresh that
        // returns no rows.
        View empty_layout = LayoutInflater.from(context).inflate(R.layout.empty_layout, null, false);
        adapter.setEmptyView(empty_layout);
        rv_event.setAdapter(adapter);
        adapter.setListener((value, position) -> changeEventState(value, position));
        adapter.setOnItemClickListener((adapter, view, position) -> openEventDetail(adapter, view, position));
        adapter.setOnItemChildClickListener((adapter, view, position) -> onChildClick(adapter, view, position));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setupRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with RESULT_OK and an intentType extra of success reloads the list.
        // A cancelled screen leaves the list unchanged.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String intentType = data.getStringExtra("intentType");
                if (intentType.equals("success")) {
                    setupRefresh();
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showEventUpdate(BaseResponse<EventBean.RowsBean> response, int position, int state) {
        if (response != null && response.getData() != null) {
            // The row is patched in place: start, end and time come from the response, but the
            // state is the one requested, not one read from the response. A null response or data
            // leaves the row as it is and shows no toast.
            EventBean.RowsBean rowsBean = adapter.getData().get(position);
            rowsBean.setStartTime(response.getData().getStartTime());
            rowsBean.setEndTime(response.getData().getEndTime());
            rowsBean.setTime(response.getData().getTime());
            rowsBean.setState(state);
            adapter.notifyItemChanged(position);
            ToastUtils.showToast(response.getMsg());
        }
    }

    @Override
    public void showEvents(BaseResponse<List<EventBean.RowsBean>> response, boolean isRefresh) {
        if (response != null && response.getRows() != null) {
            List<EventBean.RowsBean> rowsBeans = response.getRows();
            // A refresh replaces the data with setNewData, and a page load appends with addData.
            // When the response has no rows, only the matching indicator is finished and the list
            // stays unchanged.
            if (isRefresh) {
                srf_event_refresh.finishRefresh();
                adapter.setNewData(rowsBeans);
            } else {
                srf_event_refresh.finishLoadMore();
                adapter.addData(rowsBeans);
            }
        } else {
            if (isRefresh) {
                srf_event_refresh.finishRefresh();
            } else {
                srf_event_refresh.finishLoadMore();
            }
        }
    }

    @Override
    public int getLayout() {
        return R.layout.event_fragment;
    }

    public void setupRefresh() {
        srf_event_refresh.setEnableLoadMore(true);
        srf_event_refresh.autoRefresh();
        // The rebound animation lasts 100 ms. Each call replaces both listeners, so calling this
        // again from onActivityResult adds no duplicates.
        srf_event_refresh.setReboundDuration(100);
        srf_event_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // finishRefresh(10) closes the header 10 ms after the pull, before the request
                // returns. showEvents or showError finishes it again when the answer arrives.
                srf_event_refresh.finishRefresh(10);
                // 设置是否可以加载更多
                srf_event_refresh.setEnableLoadMore(true);
                // 刷新操作
                presenter.refresh();
            }

        });
        // 上拉加载更多
        srf_event_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The footer closes after 10 ms in the same way, and loadNextPage asks the
                // presenter for the following page.
                srf_event_refresh.finishLoadMore(10);
                presenter.loadNextPage();
            }
        });

    }


}
