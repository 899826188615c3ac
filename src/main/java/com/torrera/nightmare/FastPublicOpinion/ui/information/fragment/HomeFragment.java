/*
 * Shows a refreshable list of warning rows, lets the user open, copy or delete them, and starts a
 * QR scan from the header icon. The binding class fills the view fields, initViews builds the
 * adapter and initData starts a refresh; the presenter then answers through HomeView callbacks
 * such as showHomeList, showDeleteMyWarning and showError. The adapter, activity context and
 * presenter are also held in static fields, so the nested PushMsgReceiver can append pushed rows
 * or trigger a reload without a fragment reference, and onDestroy releases them. A pushed homePush
 * value is stored statically and added to every detail screen opened afterwards.
 */
package com.torrera.nightmare.FastPublicOpinion.ui.information.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import logging.Logger;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.torrera.nightmare.FastPublicOpinion.R;
import com.torrera.nightmare.FastPublicOpinion.base.BaseMvpFragment;
import com.torrera.nightmare.FastPublicOpinion.bean.HomeBean;
import com.torrera.nightmare.FastPublicOpinion.bean.OpinionDataBean;
import com.torrera.nightmare.FastPublicOpinion.dialog.BottomDialog;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;
import com.torrera.nightmare.FastPublicOpinion.mvp.presenter.OpinionListPresenter;
import com.torrera.nightmare.FastPublicOpinion.ui.information.activity.HomeDetailActivity;
import com.torrera.nightmare.FastPublicOpinion.ui.information.activity.ScanQRCodeActivity;
import com.torrera.nightmare.FastPublicOpinion.ui.information.adapter.HomeNewsAdapter;
import com.torrera.nightmare.FastPublicOpinion.utils.FastClickChecker;
import com.torrera.nightmare.FastPublicOpinion.utils.LoadingDialog;
import com.torrera.nightmare.FastPublicOpinion.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import views.HomeView;

public class HomeFragment extends BaseMvpFragment<HomeView, OpinionListPresenter> implements HomeView, View.OnClickListener {
    @BindView(R.id.iv_right)
    public ImageView iv_right;
    @BindView(R.id.rv_home)
    public RecyclerView rvHome;
    @BindView(R.id.srf_message_refresh)
    public SmartRefreshLayout srfMessageRefresh;
    @BindView(R.id.home_layout)
    public LinearLayout home_layout;

    private PopupWindow popupWindow;
    /**
     * Static so PushMsgReceiver can add rows; it is null before initViews runs and after this
     * fragment's onDestroy.
     */
    private static HomeNewsAdapter adapter;
    /**
     * Activity of the live fragment, set in initViews; onDestroy compares against it to tell
     * whether this instance still owns the static fields.
     */
    private static Context context;
    /**
     * Latest homePush value from a push broadcast, attached to detail intents while it is
     * non-null.
     */
    private static String homePush = null;

    /**
     * Set in createPresenter so the receiver can call loadHomeList(true) from outside the
     * fragment.
     */
    private static OpinionListPresenter cachedPresenter;

    public static HomeNewsAdapter getAdapter() {
        return adapter;
    }

    public static OpinionListPresenter getCachedPresenter() {
        return cachedPresenter;
    }

    /**
     * Overwrites the stored value on every push broadcast, so a broadcast without homePush resets
     * it to null; returns the value just stored.
     */
    public static String setPushData(String homePush) {
        HomeFragment.homePush = homePush;
        return HomeFragment.homePush;
    }

    /**
     * The bundle is empty; the fragment reads no arguments.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The push receiver reaches the feed through these; a destroyed feed keeps none of them,
        // unless a newer feed has already taken them over.
        if (context == getActivity()) {
            adapter = null;
            context = null;
            cachedPresenter = null;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.home_fragment;
    }

    @Override
    public void initViews() {
        // Assigned first because the empty-view inflation below and the click handlers all use
        // this context.
        context = getActivity();
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setBackgroundResource(R.drawable.saoyisao);
        rvHome.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new HomeNewsAdapter(rvHome, R.layout.item_home_rv);
        // Inflated with a null parent, so the empty layout's root layout parameters are not
        // applied.
        adapter.setEmptyView(LayoutInflater.from(context).
                inflate(R.layout.empty_layout, null, false));
        rvHome.setAdapter(adapter);
        // Item and child clicks both pass through FastClickChecker before acting.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> onItemClick(baseQuickAdapter, view, i));
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> onItemChildClick(baseQuickAdapter, view, i));
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        // Load more is switched off, so only pull-to-refresh and autoRefresh reach the listeners
        // below.
        srfMessageRefresh.setEnableLoadMore(false);
        srfMessageRefresh.autoRefresh();
        srfMessageRefresh.setReboundDuration(100);
        srfMessageRefresh.setEnableAutoLoadMore(false);
        srfMessageRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadHomeList(false);
                // Closes the indicators after 10 ms without waiting for the response; showHomeList
                // and showError also close them when the presenter answers.
                srfMessageRefresh.finishRefresh(10);
                srfMessageRefresh.finishLoadMore(10);
            }
        });
        srfMessageRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.loadHomeList(true);
                srfMessageRefresh.finishRefresh(10);
                srfMessageRefresh.finishLoadMore(10);
            }
        });
    }

    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        if (FastClickChecker.isFastClick()) return;
        // Position indexes straight into the adapter's data list, so it must match the row shown.
        HomeBean.RowsBean rowsBean = adapter.getData().get(position);
        Intent intent = new Intent(context, HomeDetailActivity.class);
        intent.putExtra("intentData", new Gson().toJson(rowsBean));
        // The position travels to the detail screen under intentType and returns in
        // onActivityResult, which uses it to choose the row to delete.
        intent.putExtra("intentType", position);
        intent.putExtra("intent way", "normal intent");
        intent.putExtra("Home", "HomeStart");
        if (homePush != null) {
            intent.putExtra("homePush", homePush);
        }
        // Request code 0 is the only code onActivityResult handles.
        startActivityForResult(intent, 0);
    }

    private void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

        if (FastClickChecker.isFastClick()) return;
        HomeBean.RowsBean item = adapter.getData().get(position);
        if (getActivity() == null) {
            return;
        }
        // The tv_type child opens the copy/delete sheet; any other clickable child opens the
        // detail screen with the same extras as a row click.
        if (view.getId() == R.id.tv_type) {
            showDeletePopup(item, position);
        } else {
            Intent intent = new Intent(context, HomeDetailActivity.class);
            intent.putExtra("intentData", new Gson().toJson(item));
            intent.putExtra("intentType", position);
            intent.putExtra("intent way", "normal intent");
            intent.putExtra("Home", "HomeStart");
            if (homePush != null) {
                intent.putExtra("homePush", homePush);
            }
            startActivityForResult(intent, 0);
        }
    }

    /**
     * Builds a bottom sheet whose copy entry copies the row's cpContent and whose delete entry
     * leads to a second confirmation dialog.
     */
    private void showDeletePopup(HomeBean.RowsBean item, int position) {
        LinearLayout inflate = (LinearLayout) getLayoutInflater().inflate(R.layout.exit_home_delect_popu, null, false);
        TextView copyTv = inflate.findViewById(R.id.copy_tv);
        TextView deleteTv = inflate.findViewById(R.id.delete);
        BottomDialog bottomDialog = new BottomDialog(context)
                .setContentViewChain(inflate)
                .canceledOnTouchOutside(true);
        bottomDialog.showDialog();
        copyTv.setOnClickListener(v -> copyContent(item, bottomDialog, v));
        deleteTv.setOnClickListener(v -> showDeleteConfirmDialog(bottomDialog, item, position, v));
    }

    private static void copyContent(HomeBean.RowsBean item, BottomDialog bottomDialog, View v) {
        com.blankj.utilcode.util.ClipboardUtils.copyText("Label", item.getCpContent());
        ToastUtils.showToast("复制成功");
        bottomDialog.dismissIfShowing();
    }

    /**
     * The sheet is dismissed first, so only the confirmation dialog stays on screen.
     */
    private void showDeleteConfirmDialog(BottomDialog bottomDialog, HomeBean.RowsBean item, int position, View v) {
        bottomDialog.dismissIfShowing();
        View inflate = LayoutInflater.from(context).inflate(R.layout.delete_agin_dialog, null, false);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(inflate)
                .create();
        TextView sure = inflate.findViewById(R.id.sure);
        TextView cancel = inflate.findViewById(R.id.cancel);
        TextView tv_deleteconfirm = inflate.findViewById(R.id.tv_deleteconfirm);
        tv_deleteconfirm.setText("确定要删除该条预警信息吗？");
        sure.setOnClickListener(v1 -> deleteHomeItem(item, position, dialog, v1));
        cancel.setOnClickListener(v1 -> dismissDialog(dialog, v1));
        dialog.show();
        // Set after show, so tapping outside no longer dismisses it; the user has to press sure or
        // cancel.
        dialog.setCanceledOnTouchOutside(false);
        // Re-applies the window's own width and height once the dialog is shown.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        dialog.getWindow().setLayout(params.width, params.height);
    }

    /**
     * Only sends the request; the row leaves the list when the presenter calls showDeleteMyWarning
     * with the same position.
     */
    private void deleteHomeItem(HomeBean.RowsBean item, int position, AlertDialog dialog, View v1) {
        presenter.deleteMyWarning(String.valueOf(item.getId()), position);
        dialog.dismiss();
        adapter.notifyItemChanged(position);
    }

    private static void dismissDialog(AlertDialog dialog, View v1) {
        dialog.dismiss();
    }

    /**
     * Removes by index, so the position must still point at the same row when the response
     * arrives; all rows are then redrawn.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showDeleteMyWarning(BaseResponse<String> response, int position) {
        adapter.getData().remove(position);
        adapter.notifyDataSetChanged();
        ToastUtils.showToast("删除成功");
    }

    @Override
    public LoadingDialog getProgressDialog() {
        return progressDialog;
    }

    /**
     * Keeps the created presenter in the static field as well as returning it to the base class.
     */
    @Override
    public OpinionListPresenter createPresenter() {
        cachedPresenter = new OpinionListPresenter();
        return cachedPresenter;
    }

    @Override
    public void showHomeList(BaseResponse<List<HomeBean.RowsBean>> response, boolean isLoadMore) {
        // Stops both indicators before the null check, so they close even when the response
        // carries no data.
        srfMessageRefresh.finishRefresh();
        srfMessageRefresh.finishLoadMore();
        if (response != null && response.getData() != null) {
            List<HomeBean.RowsBean> data = response.getData();
            // A true flag comes from onLoadMore or a type 2 push and replaces the whole list;
            // false comes from refresh and inserts the rows before the current ones.
            if (isLoadMore) {
                //加载更多
                adapter.setNewData(data);
                // Jumps to the last row; with 20 rows the target is position 19.
                rvHome.scrollToPosition(adapter.getItemCount() -1);
            } else {
                //下拉刷新
                adapter.addData(0, data);
                // Shifts the list 200 pixels toward the top so the rows inserted at index 0 come
                // into view.
                rvHome.smoothScrollBy(0, -200);
            }
        }
    }

    @Override
    public void showResult(BaseResponse<String> response) {
        // 没执行操作
    }

    @Override
    public void showStatistics(BaseResponse<OpinionDataBean.ResponseStatisticalDataBean> response) {
        hideLoading();
    }

    @Override
    public void showScreenTypes(BaseResponse<List<OpinionDataBean.ResponseScreenDataBean>> sreenData) {
        // 没执行操作
    }

    @Override
    public void showPlatformTypes(BaseResponse<List<OpinionDataBean.ResponseScreenDataBean>> listData) {
        // 没执行操作
    }


    @Override
    public void showError(String message) {
        // Closes the indicators and any loading dialog so the screen is not stuck in a loading
        // state after a failed call.
        srfMessageRefresh.finishRefresh();
        srfMessageRefresh.finishLoadMore();
        ToastUtils.showToast(message);
        hideLoading();
    }

    @Override
    public void hideLoading() {
        // The dialog may be null or already hidden; both cases are skipped.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onNoMoreData() {
    }


    @Override
    public void showOpinionList(BaseResponse<List<OpinionDataBean.ResponseDataBean>> listData, boolean isAppend) {
    }

    @Override
    public void showPageOpinionList(BaseResponse<List<OpinionDataBean.ResponseDataBean>> pageData, boolean isPub) {
    }

    @Override
    public OpinionDataBean.RequestScreenDataBean getScreenData() {
        return null;
    }

    @Override
    public void showDeleteResult(BaseResponse<String> response, int position) {
    }

    @Override
    public void showUpdateResult(BaseResponse<String> response, int position, int value) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // A missing extra gives 0, which selects the first row.
                    int position = data.getIntExtra("intentType", 0);
                    // The adapter is null once the owning fragment has been destroyed, so the
                    // result is then ignored.
                    if (adapter != null && data.getBooleanExtra("delete", false)) {
                        HomeBean.RowsBean rowsBean = adapter.getData().get(position);
                        // The row stays visible until the presenter's callback removes it at this
                        // position.
                        presenter.deleteMyWarning(String.valueOf(rowsBean.getId()), position);
                    }
                }
            }
        }
    }

    @OnClick({R.id.iv_right})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_right) {
            ScanQRCodeActivity.start(getActivity());
        }
    }

    /**
     * Static, so it runs without a fragment instance and reaches the list only through the static
     * getters, which return null while no fragment is live.
     */
    public static class PushMsgReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.log("stcLook", "entrer borad.");
            if (null == intent) {
                return;
            }
            if (null == intent.getAction()) {
                return;
            }
            String action = intent.getAction();
            // Broadcasts with any other action are ignored.
            String pushAction = "com.pushMessage.K";
            if (action.equals(pushAction)) {
                String responseData = intent.getStringExtra("intentData");
                Log.d("stcLook", "onReceive: " + responseData);
                String intentType = intent.getStringExtra("intentType");
                String clickType = intent.getStringExtra("homePush");
                HomeFragment.setPushData(clickType);
                // Type 1 carries one row as JSON, which is appended at the end of the list; type 2
                // triggers a full reload.
                if ("1".equals(intentType)) {
                    HomeBean.RowsBean pushedRow = new Gson().fromJson(responseData, HomeBean.RowsBean.class);
                    // Copies the formatted time strings into the time fields the list reads.
                    pushedRow.setAddTime(pushedRow.getAddTimeStr());
                    pushedRow.setReleaseTime(pushedRow.getReleaseTimeStr());
                    if (HomeFragment.getAdapter() != null) {
                        // Checked before adding, because the new row itself would change whether
                        // the list counts as at its bottom.
                        boolean isLastItemVisible = HomeFragment.getAdapter().isAtBottom();
                        HomeFragment.getAdapter().addData(HomeFragment.getAdapter().getData().size(), pushedRow);
                        if (isLastItemVisible) {
                            RecyclerView rv = HomeFragment.getAdapter().getRecyclerView();
                            if (rv != null) {
                                // Follows the new last row only when the user was already at the
                                // bottom; with 5 rows before the push it scrolls to position 5.
                                rv.smoothScrollToPosition(HomeFragment.getAdapter().getItemCount() - 1);
                            }
                        }
                    }
                }
                if ("2".equals(intentType)) {
                    if (HomeFragment.getCachedPresenter() != null) {
                        // Calls loadHomeList(true), so showHomeList replaces the list and jumps to
                        // its end.
                        HomeFragment.getCachedPresenter().loadHomeList(true);
                    }
                }
            }
        }
    }
}
