/*
 * Shows the customer's usage against plan limits as a three-row list. initViews makes the status
 * bar transparent, shows the back icon and title, and attaches a UsageStatAdapter to rv_event.
 * initData asks CustomerEquityPresenter to load. The presenter answers through showEquityResult,
 * which turns the response into rows of label, maximum and used value, or through showError, which
 * shows a toast. The back icon finishes the activity.
 */
package com.torrera.nightmare.FastPublicOpinion.ui.information.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrera.nightmare.FastPublicOpinion.R;
import com.torrera.nightmare.FastPublicOpinion.base.BaseMvpActivity;
import com.torrera.nightmare.FastPublicOpinion.bean.PeopleCenterBean;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;
import com.torrera.nightmare.FastPublicOpinion.mvp.presenter.CustomerEquityPresenter;
import com.torrera.nightmare.FastPublicOpinion.ui.information.adapter.UsageStatAdapter;
import com.torrera.nightmare.FastPublicOpinion.utils.LoadingDialog;
import com.torrera.nightmare.FastPublicOpinion.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import views.EquitiesView;

public class EquitiesActivity extends BaseMvpActivity<EquitiesView, CustomerEquityPresenter>
        implements EquitiesView, View.OnClickListener {
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.rv_event)
    public RecyclerView rv_event;

    /**
     * Holds the rows built by showEquityResult and shows the empty layout until the first
     * successful load.
     */
    private UsageStatAdapter adapter;
    @Override
    public LoadingDialog getProgressDialog() {
        return progressDialog;
    }

    /**
     * progressDialog is inherited, and it is cancelled only when it exists and is showing, so
     * repeated calls do nothing harmful.
     */
    @Override
    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    @Override
    public void showEquityResult(BaseResponse<PeopleCenterBean.ResponseCustomerEquityBean> response) {
        // A null response or null data leaves the adapter untouched, so the empty view set in
        // initViews stays until real data arrives.
        if (response != null&&response.getData()!=null) {
            PeopleCenterBean.ResponseCustomerEquityBean bean = response.getData();
            // Each row is a fixed three-element list of label, maximum and used value. For
            // example, a maximum of 500 and a use of 120 give the row label, "500", "120". Rows
            // come in the order data volume, keyword groups, events.
            List<List<String>> list = new ArrayList<>();
            list.add(Arrays.asList("日最大数据量",String.valueOf(bean.getMaxDataVolume()),String.valueOf(bean.getUseDataVolume())));
            list.add(Arrays.asList("最大关键词组",String.valueOf(bean.getMaxPhrase()),String.valueOf(bean.getUsePhrase())));
            list.add(Arrays.asList("最大事件数量",String.valueOf(bean.getMaxEvent()),String.valueOf(bean.getUseEvent())));
            // setNewData replaces the whole list, so a repeated load still shows three rows, not
            // six.
            adapter.setNewData(list);
        }
    }

    @Override
    public void showError(String toast) {
        ToastUtils.showToast(toast);
    }

    @Override
    public CustomerEquityPresenter createPresenter() {
        return new CustomerEquityPresenter();
    }

    @Override
    public void initViews() {
        // Clearing FLAG_TRANSLUCENT_STATUS and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS are both
        // needed for setStatusBarColor to take effect on this window.
        Window window = getWindow();
        //去除半透明状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //布局延伸到状态栏下方
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        //由窗口绘制系统栏背景
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        /**
         * 设置状态栏颜色
         */
        window.setStatusBarColor(Color.TRANSPARENT);

        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("客户权益");

        // adapter is only assigned here. showEquityResult dereferences it, so the load result
        // must not arrive before initViews has run.
        rv_event.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UsageStatAdapter(R.layout.item_equities_rv);
        // The empty layout is inflated without a parent; the adapter shows it while the row list
        // is empty.
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_layout, null, false));
        // Stable ids must be switched on before setAdapter below, because RecyclerView refuses to
        // change this once the adapter has registered observers.
        adapter.setHasStableIds(true);
        adapter.isFirstOnly(false);
        rv_event.setAdapter(adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_equities;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The result comes back through showEquityResult, or through showError.
        presenter.loadCustomerEquity();
    }

    @Override
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        // Only iv_back is bound to this handler, and any other id falls through without action.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
