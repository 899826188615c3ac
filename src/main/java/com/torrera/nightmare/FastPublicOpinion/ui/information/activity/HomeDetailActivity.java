/*
 * Shows one public-opinion item in detail and lets the user toggle its collect, briefing and
 * warning flags, copy it, open its source or delete it. initViews parses the list item passed as
 * JSON in the "intentData" extra into parentBean. initData starts the refresh layout, whose
 * listener asks OpinionDetailPresenter to load the detail by parentBean's id. The answer arrives
 * in showOpinionDetail, which fills the views and keeps detailBean, or in onError. The title and
 * the delete prompt depend on which of the "Home", "homePush" and "Opinion" extras is present, and
 * every click ends by putting the current flags and intentType into the result intent.
 */
package com.torrera.nightmare.FastPublicOpinion.ui.information.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.blankj.utilcode.util.ClipboardUtils;
import com.google.gson.Gson;
import com.torrera.nightmare.FastPublicOpinion.R;
import com.torrera.nightmare.FastPublicOpinion.base.BaseMvpActivity;
import com.torrera.nightmare.FastPublicOpinion.bean.OpinionDataBean;
import com.torrera.nightmare.FastPublicOpinion.bean.OpinionDetailDataBean;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;
import com.torrera.nightmare.FastPublicOpinion.mvp.presenter.OpinionDetailPresenter;
import com.torrera.nightmare.FastPublicOpinion.ui.information.adapter.EmptyStringAdapter;
import com.torrera.nightmare.FastPublicOpinion.utils.LoadingDialog;
import com.torrera.nightmare.FastPublicOpinion.utils.ToastUtils;
import com.torrera.nightmare.FastPublicOpinion.utils.Utils;
import com.torrera.nightmare.FastPublicOpinion.utils.WatermarkHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import views.HomeDetailView;

public class HomeDetailActivity extends BaseMvpActivity<HomeDetailView, OpinionDetailPresenter> implements  HomeDetailView, View.OnClickListener {

    @BindView(R.id.main_layout)
    public LinearLayout main_layout;
    @BindView(R.id.head_tv)
    public TextView d_title; //标题
    @BindView(R.id.tv_ly)
    public TextView d_message_source;//来源
    @BindView(R.id.tv_jc)
    public TextView d_monitor_plan; //方案名称
    @BindView(R.id.tv_lx)
    public TextView d_platform; //媒体渠道
    @BindView(R.id.tv_qx)
    public TextView d_trend; //倾向
    @BindView(R.id.time)
    public TextView d_time; //时间
    @BindView(R.id.title)
    public TextView d_content; //内容
    @BindView(R.id.antistop)
    public EditText d_keyword; //关键词


    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.bottoobar)
    public LinearLayout bottoobar;
    @BindView(R.id.brief_icon)
    public ImageView brief_icon;
    @BindView(R.id.brief_text)
    public TextView brief_text;
    @BindView(R.id.collect_icon)
    public ImageView collect_icon;
    @BindView(R.id.collect_text)
    public TextView collect_text;
    @BindView(R.id.warn_icon)
    public ImageView warn_icon;
    @BindView(R.id.warn_text)
    public TextView warn_text;
    @BindView(R.id.copy_icon)
    public ImageView copy_icon;
    @BindView(R.id.copy_text)
    public TextView copy_text;
    @BindView(R.id.delete_icon)
    public ImageView delete_icon;
    @BindView(R.id.delete_text)
    public TextView delete_text;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refresh_layout;
    @BindView(R.id.bot_img)
    public ImageView bot_img;///向上向下箭头

    private EmptyStringAdapter relatedAdapter;
    /**
     * Parsed once in initViews; its id is the key for every detail load.
     */
    private OpinionDataBean.ResponseDataBean parentBean;
    private int intentType;
    private List<String> keywordList = new ArrayList<>();
    /**
     * Null until the first successful showOpinionDetail. The click handlers read and change its
     * flags, and the result intent is built from it.
     */
    private OpinionDetailDataBean.ResponseDataBean detailBean;


    @Override
    public OpinionDetailPresenter createPresenter() {
        return new OpinionDetailPresenter();
    }

    @Override
    public int getLayout() {
        return R.layout.home_detail;
    }

    @Override
    public void initViews() {


        WatermarkHelper.getInstance().show(this, 1);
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

        Gson gson = new Gson();
        // Gson returns null for a null string, so without the "intentData" extra parentBean stays
        // null, while onRefresh dereferences it to get the id.
        parentBean = gson.fromJson(getIntent().getStringExtra("intentData")
                , OpinionDataBean.ResponseDataBean.class);

        Logger.log("parentBeanInfo", parentBean);

        iv_back.setVisibility(View.VISIBLE);
        // Default title, which initData may replace depending on the start extras.
        tv_title.setText("舆情详情");
    }



    @Override
    public void initData(Bundle savedInstanceState) {
        Logger.log("parentBeanInfo", parentBean);



        // initRefresh runs before the title checks and is what triggers the first load.
        initRefresh();
        String activityName = getIntent().getStringExtra("Home");
        String homePushName = getIntent().getStringExtra("homePush");
        String opinionStart = getIntent().getStringExtra("Opinion");
        // Only the first non-null extra of "Home", "homePush" and "Opinion" is examined. If "Home"
        // is present with a value other than "HomeStart", the other two are ignored and the
        // initViews title stays. Both "Opinion" values give the same title that initViews already
        // set.
        if (activityName != null) {
            if (activityName.equals("HomeStart")) {
                tv_title.setText("预警详情");
            }
        } else if (homePushName != null) {
            if (homePushName.equals("JGPushReceiver")) {
                tv_title.setText("预警详情");
            }
        }else if (opinionStart != null) {
            if (opinionStart.equals("OpinionStart")) {
                tv_title.setText("舆情详情");
            }else if (opinionStart.equals("OpinionTwoStart")){
                tv_title.setText("舆情详情");
            }
        }
    }

    @Override
    public LoadingDialog getProgressDialog() {
        return progressDialog;
    }

    /**
     * progressDialog is inherited and is cancelled only when it exists and is showing.
     */
    @Override
    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    @Override
    public void showOpinionDetail(BaseResponse<OpinionDetailDataBean.ResponseDataBean> response) {
        // refresh_layout.finishRefresh() is called before the null check, so it runs for every response, empty
        // ones included.
        refresh_layout.finishRefresh();
        // Each flag is an int where 0 means off and any other value means on. The click handlers
        // below repeat this mapping for icons and colours, so both places must stay in step.
        if (response != null && response.getData() != null) {
            detailBean = response.getData();
            Logger.log("detailBean", detailBean);
            // Null strings are replaced by "" before they reach Utils.toSpanned or setText.
            d_content.setText(Utils.toSpanned(detailBean.getContent() == null ? "" : detailBean.getContent(), true));
            d_title.setText(Utils.toSpanned(detailBean.getTitle() == null ? "" : detailBean.getTitle(), false));

            d_platform.setText(detailBean.getPlatformTypeName() == null ? "" : detailBean.getPlatformTypeName());
            d_time.setText(detailBean.getReleaseTime() == null ? "" : detailBean.getReleaseTime());
            d_message_source.setText(detailBean.getSourceSite() == null ? "" : detailBean.getSourceSite());
            d_monitor_plan.setText(detailBean.getPlanManageName() == null ? "" : detailBean.getPlanManageName());
            // Only 1 counts as sensitive; 0, 2 or any other value shows the non-sensitive label.
            d_trend.setText(detailBean.getPreferType() == 1 ? "敏感" : "非敏感");
            d_keyword.setText(detailBean.getKeyword() != null ? detailBean.getKeyword() : "");
            collect_icon.setBackground(detailBean.getIsCollect() == 0 ? ContextCompat.getDrawable(this, R.drawable.collecd_select) : ContextCompat.getDrawable(this, R.drawable.collect_selected));
            collect_text.setTextColor(detailBean.getIsCollect() == 0 ? ContextCompat.getColor(this, R.color.color_999999) : ContextCompat.getColor(this, R.color.color_417BE0));
            brief_icon.setBackground(detailBean.getIsJoinBriefing() == 0 ? ContextCompat.getDrawable(this, R.drawable.brief_select) : ContextCompat.getDrawable(this, R.drawable.brief_selected));
            brief_text.setTextColor(detailBean.getIsJoinBriefing() == 0 ? ContextCompat.getColor(this, R.color.color_999999) : ContextCompat.getColor(this, R.color.color_417BE0));
            warn_icon.setBackground(detailBean.getIsWarning() == 0 ? ContextCompat.getDrawable(this, R.drawable.yujing) : ContextCompat.getDrawable(this, R.drawable.icon_detail_wran));
            warn_text.setTextColor(detailBean.getIsWarning() == 0 ? ContextCompat.getColor(this, R.color.color_999999) : ContextCompat.getColor(this, R.color.color_FF1A2E));
            // The copy and delete icons are reset to their plain look on every load, which clears
            // the copy highlight set by a click.
            copy_icon.setBackground(ContextCompat.getDrawable(this, R.drawable.fuzhi));
            delete_icon.setBackground(ContextCompat.getDrawable(this, R.drawable.shanchu));
            // The main content and the bottom bar are made visible only after a load that returned
            // data.
            main_layout.setVisibility(View.VISIBLE);
            bottoobar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The results of the collect, briefing, warning and delete calls are ignored. The click
     * handlers have already changed detailBean and the icons before the server answers.
     */
    @Override
    public void onSuccess(BaseResponse<String> response) {

    }

    @Override
    public void onError(String toast) {
        // The same refresh_layout.finishRefresh() call as in showOpinionDetail, so both result paths reach it.
        refresh_layout.finishRefresh();
        ToastUtils.showToast(toast);
    }

    /**
     * Enables pull to refresh, starts an automatic refresh and routes every refresh to onRefresh.
     */
    private void initRefresh() {
        refresh_layout.setEnableRefresh(true);
        // autoRefresh starts the refresh animation; the detail load itself is started only from
        // onRefresh, through the listener set below.
        refresh_layout.autoRefresh();
        refresh_layout.setReboundDuration(100);
        refresh_layout.setOnRefreshListener(layout -> onRefresh(layout));
    }

    private void onRefresh(RefreshLayout refreshlayout) {
        // The header is told to close after 10 ms instead of waiting for the response;
        // showOpinionDetail and onError close it again when the result arrives.
        refresh_layout.finishRefresh(10);
        // Each refresh repeats the load with the same id and overwrites detailBean with the new
        // response.
        presenter.loadOpinionDetail(parentBean.getId());
    }

    @Override
    @OnClick({R.id.iv_back, R.id.bot_img, R.id.ck_layout, R.id.sc_layout, R.id.jb_layout, R.id.yj_layout, R.id.copy_layout, R.id.delet_layout})
    public void onClick(View view) {
        // One Intent serves the whole click. The branches may add to it, the delete lambda adds
        // "delete" later, and the code after the switch sets it as the result.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ck_layout://查看信源
                Intent x5Intent = new Intent(HomeDetailActivity.this, X5WebViewActivity.class);
                // detailBean must already be loaded; before showOpinionDetail it is null.
                x5Intent.putExtra("intent url", detailBean.getSourceUrl());
                x5Intent.putExtra("intent title", getString(R.string.source_field));
                startActivity(x5Intent);
                break;
            case R.id.delet_layout:
                View confirmView = LayoutInflater.from(this).inflate(R.layout.delete_agin_dialog, null, false);
                AlertDialog confirmDialog = new AlertDialog.Builder(this).setView(confirmView).create();
                TextView deleteconfirm = confirmView.findViewById(R.id.tv_deleteconfirm);
                TextView desure = confirmView.findViewById(R.id.sure);
                TextView decancle = confirmView.findViewById(R.id.cancel);

                String activityName = getIntent().getStringExtra("Home");
                String opinionName = getIntent().getStringExtra("Opinion");
                String homePushName = getIntent().getStringExtra("homePush");
                // Same precedence as in initData: the first non-null extra decides, and if no
                // branch matches, the dialog keeps the text from its layout.
                if (activityName != null) {
                    if (activityName.equals("HomeStart")) {
                        deleteconfirm.setText("确定要删除该条预警信息吗？");
                    }
                } else if (homePushName != null) {
                    if (homePushName.equals("JGPushReceiver")) {
                        deleteconfirm.setText("确定要删除该条预警信息吗？");
                    }
                } else if (opinionName != null) {
                    if (opinionName.equals("OpinionStart")) {
                        deleteconfirm.setText("确定要删除该条舆情吗？");
                    } else if (opinionName.equals("OpinionTwoStart")) {
                        deleteconfirm.setText("确定要删除该条舆情吗？");
                    }
                }

                // Runs after onClick has returned, so the result set at its end is already in
                // place. The "normal intent" path sets the same Intent again with "delete" added,
                // keeping the flags put there earlier. With "notification intent" a server delete
                // is requested instead. With neither value nothing is deleted, but the screen
                // still closes.
                desure.setOnClickListener(v -> {
                    if ("normal intent".equals(getIntent().getStringExtra("intent way"))) {
                        intent.putExtra("delete", true);
                        intent.putExtra("intentType", getIntent().getIntExtra("intentType", 0));
                        setResult(RESULT_OK, intent);
                    }
                    if ("notification intent".equals(getIntent().getStringExtra("intent way"))) {
                        presenter.deleteOpinion(detailBean.getId());
                    }
                    confirmDialog.dismiss();
                    // Closes the screen after the dialog is dismissed, whichever delete path ran.
                    onBackPressed();
                });

                decancle.setOnClickListener(v -> {
                    confirmDialog.dismiss();
                });
                confirmDialog.show();
                confirmDialog.setCanceledOnTouchOutside(false);
                WindowManager.LayoutParams p = confirmDialog.getWindow().getAttributes();  //获取对话框当前的参数值
                // The dialog window is sized only after show(). p.width is used for both sides, so
                // the height is set to the same value as the width.
                confirmDialog.getWindow().setLayout(p.width, p.width);
                break;

            case R.id.bot_img://展开/收起
                // d_keyword's tag must already hold one of the two strings, because getTag() is
                // compared directly. Each click swaps the tag, the single-line mode and the arrow
                // drawable.
                if (d_keyword.getTag().equals("展开")) {
                    d_keyword.setSingleLine(false);
                    d_keyword.setText(detailBean.getKeyword() != null ? detailBean.getKeyword() : "");
                    d_keyword.setTag("收起");
                    bot_img.setBackground(ContextCompat.getDrawable(this, R.drawable.bot_back));
                } else {
                    d_keyword.setSingleLine(true);
                    d_keyword.setText(detailBean.getKeyword() != null ? detailBean.getKeyword() : "");
                    d_keyword.setTag("展开");
                    bot_img.setBackground(ContextCompat.getDrawable(this, R.drawable.fanhuibot));
                }
                break;

            case R.id.sc_layout://收藏
                // Example: with isCollect 0, collect(id) is sent, the local flag becomes 1, and
                // the lines below pick the selected drawable and blue text. A second click sends
                // cancelCollect and returns the flag to 0. Briefing and warning follow the same
                // pattern.
                if (detailBean.getIsCollect() == 0) {
                    presenter.collect(detailBean.getId());
                    detailBean.setIsCollect(1);
                } else {
                    presenter.cancelCollect(detailBean.getId());
                    detailBean.setIsCollect(0);
                }
                collect_icon.setBackground(detailBean.getIsCollect() == 0 ? ContextCompat.getDrawable(this, R.drawable.collecd_select) : ContextCompat.getDrawable(this, R.drawable.collect_selected));
                collect_text.setTextColor(detailBean.getIsCollect() == 0 ? ContextCompat.getColor(this, R.color.color_999999) : ContextCompat.getColor(this, R.color.color_417BE0));
                break;
            case R.id.copy_layout://复制
                // Copies getCpContent under the label "Label", not the text shown in d_content.
                ClipboardUtils.copyText("Label",detailBean.getCpContent());

                // The copy icon keeps its selected look until the next showOpinionDetail resets it.
                copy_icon.setBackground(ContextCompat.getDrawable(this, R.drawable.copy_selected));
                copy_text.setTextColor(ContextCompat.getColor(this, R.color.color_417BE0));
                ToastUtils.showToast("复制成功");
                break;
            case R.id.jb_layout://简报
                // Toggles the briefing flag locally right after sending the matching presenter
                // call, then redraws the icon and text from the new value.
                if (detailBean.getIsJoinBriefing() == 0) {
                    presenter.addToBriefing(detailBean.getId());
                    detailBean.setIsJoinBriefing(1);
                } else {
                    presenter.removeFromBriefing(detailBean.getId());
                    detailBean.setIsJoinBriefing(0);
                }
                brief_icon.setBackground(detailBean.getIsJoinBriefing() == 0 ? ContextCompat.getDrawable(this, R.drawable.brief_select) : ContextCompat.getDrawable(this, R.drawable.brief_selected));
                brief_text.setTextColor(detailBean.getIsJoinBriefing() == 0 ? ContextCompat.getColor(this, R.color.color_999999) : ContextCompat.getColor(this, R.color.color_417BE0));
                break;
            case R.id.yj_layout://预警
                // A warning that is on is shown in red, not blue, after the flag is flipped here.
                if (detailBean.getIsWarning() == 0) {
                    presenter.addWarning(detailBean.getId());
                    detailBean.setIsWarning(1);
                } else {
                    presenter.cancelWarning(detailBean.getId());
                    detailBean.setIsWarning(0);
                }
                warn_icon.setBackground(detailBean.getIsWarning() == 0 ? ContextCompat.getDrawable(this, R.drawable.yujing) : ContextCompat.getDrawable(this, R.drawable.icon_detail_wran));
                warn_text.setTextColor(detailBean.getIsWarning() == 0 ? ContextCompat.getColor(this, R.color.color_999999) : ContextCompat.getColor(this, R.color.color_FF1A2E));
                break;

            default:
                break;
        }
        // If detailBean has not loaded yet, only intentType is returned, so the caller gets no
        // flags.
        if (detailBean != null) {
            intent.putExtra("collect", detailBean.getIsCollect());
            intent.putExtra("brief", detailBean.getIsJoinBriefing());
            intent.putExtra("warn", detailBean.getIsWarning());
        }
        // intentType is passed back unchanged, with 0 when the starting intent had none.
        intent.putExtra("intentType", getIntent().getIntExtra("intentType", 0));
        // Set after every click handled here, so the result always carries the latest local flags.
        setResult(RESULT_OK, intent);
    }
}
