/*
 * Shows a two-tab opinion screen: a paged list of new items, and a briefing tab with a line chart,
 * a grid of statistic tiles and a second paged list, plus a right-hand drawer of filters. The
 * fragment acts as the MVP view: taps are forwarded to OpinionListPresenter, and results come back
 * through the HomeView methods here, which fill the adapters and stop the refresh indicator.
 * Filter values live only in the drawer's widgets and are gathered on demand by getScreenData. The
 * requestCode field is shared state: row-button taps and returning detail screens set it to 0 or
 * 1, and the delete and update callbacks read it to pick which list a bare position refers to. The
 * adapters built in initViews are the ones the callbacks started from initData write into.
 */
package com.torrera.nightmare.FastPublicOpinion.ui.information.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.date_time_lib.DateTimePickerDialog;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.Gson;
import com.torrera.nightmare.FastPublicOpinion.R;
import com.torrera.nightmare.FastPublicOpinion.base.BaseMvpFragment;
import com.torrera.nightmare.FastPublicOpinion.bean.HomeBean;
import com.torrera.nightmare.FastPublicOpinion.bean.OpinionDataBean;
import com.torrera.nightmare.FastPublicOpinion.bean.ScreenDataBean;
import com.torrera.nightmare.FastPublicOpinion.http.BaseResponse;
import com.torrera.nightmare.FastPublicOpinion.mvp.presenter.OpinionListPresenter;
import com.torrera.nightmare.FastPublicOpinion.ui.information.activity.HomeDetailActivity;
import com.torrera.nightmare.FastPublicOpinion.ui.information.adapter.OpinionAdapter;
import com.torrera.nightmare.FastPublicOpinion.ui.information.adapter.ScreenFilterAdapter;
import com.torrera.nightmare.FastPublicOpinion.ui.information.adapter.StatisticalAdapter;
import com.torrera.nightmare.FastPublicOpinion.ui.information.adapter.TagFlowAdapter;
import com.torrera.nightmare.FastPublicOpinion.utils.FastClickChecker;
import com.torrera.nightmare.FastPublicOpinion.utils.LoadingDialog;
import com.torrera.nightmare.FastPublicOpinion.utils.ToastUtils;
import com.torrera.nightmare.FastPublicOpinion.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import views.HomeView;

/**
 * @desc ：舆情  筛选功能
 */
public class OpinionFragment extends BaseMvpFragment<HomeView, OpinionListPresenter> implements HomeView, View.OnClickListener {
    @BindView(R.id.image)
    public ImageView image;
    @BindView(R.id.image1)
    public ImageView image1;
    @BindView(R.id.tv_newopinion)
    public TextView tv_newopinion;
    @BindView(R.id.tv_board)
    public TextView tv_board;
    @BindView(R.id.linechart_layout)
    public LinearLayout linechart_layout;
    @BindView(R.id.lineChart)
    public LineChart lineChart;
    @BindView(R.id.rv_opinion)
    public RecyclerView rv_opinion;
    @BindView(R.id.rv_bulletin_board)
    public RecyclerView rv_bulletin_board;
    @BindView(R.id.icon_recyclerView)
    public RecyclerView icon_recyclerView;
    @BindView(R.id.iv_right)
    public ImageView iv_right;
    @BindView(R.id.dl_right_menu)
    public DrawerLayout dlRightMenu;
    @BindView(R.id.view1)
    public View view1;
    @BindView(R.id.view2)
    public View view2;
    @BindView(R.id.colse)
    public ImageView colse;
    @BindView(R.id.tv_start_time)
    public TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    public TextView tv_end_time;
    @BindView(R.id.keyword)
    public EditText keyword;
    @BindView(R.id.platform_flow)
    public RecyclerView platform_flow;
    @BindView(R.id.trend_flow)
    public RecyclerView trend_flow;
    @BindView(R.id.other_flow)
    public RecyclerView other_flow;
    @BindView(R.id.monitor_flow)
    public TagFlowLayout monitor_flow;
    @BindView(R.id.screen_more)
    public TextView screen_more;

    @BindView(R.id.bz)
    public TextView bz;
    @BindView(R.id.jr)
    public TextView jr;

    @BindView(R.id.scroll_layout)
    public NestedScrollView scroll_layout;

    @BindView(R.id.srf_opinion_refresh)
    public SmartRefreshLayout srf_opinion_refresh;

    /**
     * Adapter of the new-opinion tab; filled by showOpinionList and targeted by the delete and
     * update callbacks when requestCode is 0.
     */
    private OpinionAdapter opinionAdapter;
    /**
     * Null until showPlatformTypes receives data, and replaced each time it does; tv_reset and
     * getScreenData check for null before using it.
     */
    private ScreenFilterAdapter platformAdapter;
    private ScreenFilterAdapter trendAdapter;
    private ScreenFilterAdapter otherAdapter;
    /**
     * Built by showScreenTypes over at most the first nine monitor entries, and rebuilt over the
     * whole list when screen_more is tapped. Null until one of those runs.
     */
    private TagFlowAdapter<?> monitorAdapter;
    private StatisticalAdapter iconAdapter;
    /**
     * Which list the next delete or preferType callback acts on: 0 for the opinion list, 1 for the
     * bulletin list. Written by the child-click handlers and by onActivityResult, read by
     * showDeleteResult and showUpdateResult.
     */
    private int requestCode;
    private LineData lineData;
    private OpinionAdapter bulletinAdapter;
    private String lastText;
    /**
     * The hosting activity, captured at the start of initViews and used for inflating views,
     * looking up colours and building dialogs.
     */
    private Context context;
    private NumberPickerView yearPicker;
    private NumberPickerView monthPicker;
    private NumberPickerView dayPicker;
    /**
     * Monitor types for the filter drawer, one single-entry table per type mapping id to name,
     * with a leading entry keyed "-1" for the all option. showScreenTypes replaces the list object
     * rather than clearing it.
     */
    private ArrayList<Dictionary<String, String>> list = new ArrayList<>();//舆情监控

    /**
     * Creates the fragment with an empty argument bundle; nothing in this class reads arguments.
     */
    public static OpinionFragment newInstance() {
        OpinionFragment fragment = new OpinionFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.opinion_fragment;
    }

    @Override
    public OpinionListPresenter createPresenter() {
        return new OpinionListPresenter();
    }

    /**
     * Builds both lists, the chart style and the two fixed filter groups (trend and other). The
     * chart and tile grid start hidden; the board_layout case in onClick reveals them.
     */
    @Override
    public void initViews() {
        // Must come first: initBulletinBoard and the empty views below inflate with this context.
        context = getActivity();
        // Swiping cannot open or close the filter drawer; in this class only iv_right, colse and
        // tv_yes move it.
        dlRightMenu.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        scroll_layout.setFillViewport(true);
        icon_recyclerView.setVisibility(View.GONE);
        linechart_layout.setVisibility(View.GONE);
        initBulletinBoard();
        rv_opinion.setLayoutManager(new LinearLayoutManager(getActivity()));
        opinionAdapter = new OpinionAdapter(R.layout.item_opinion_rv);
        View empty = LayoutInflater.from(context).inflate(R.layout.empty_layout, null, false);
        opinionAdapter.setEmptyView(empty);
        rv_opinion.setAdapter(opinionAdapter);
        icon_recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        iconAdapter = new StatisticalAdapter(R.layout.opinion_icon_item);
        // Transparent spacing of 28 between tiles in the four-column grid, giving gaps without
        // drawn dividers.
        icon_recyclerView.addItemDecoration(new com.yanzhenjie.recyclerview.widget.DefaultItemDecoration(ContextCompat.getColor(context, R.color.transparent), 28, 28));
        icon_recyclerView.setAdapter(iconAdapter);
        // Taps on a row's sub-views (preferType, briefing, warning, delete, collect) go to
        // onOpinionChildClick; taps on the row itself go to onOpinionItemClick.
        opinionAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            OpinionFragment.this.onOpinionChildClick(adapter, view, position);
        });

        opinionAdapter.setOnItemClickListener((adapter, view, position) -> {
            OpinionFragment.this.onOpinionItemClick(adapter, view, position);
        });
        initLineChart();
        // 趋势数据
        String[] trends = getResources().getStringArray(R.array.trends);
        ArrayList<ScreenDataBean> trendList = new ArrayList<>();
        for (int i = 0; i < trends.length; i++) {
            // The value of each option is its index in R.array.trends, as a string: "0", "1" and
            // so on. Reordering that array changes what a checked option sends in getScreenData.
            trendList.add(new ScreenDataBean(false, String.valueOf(i), trends[i]));
        }
        trendAdapter = new ScreenFilterAdapter(R.layout.checkbox_item);
        trend_flow.setAdapter(trendAdapter);
        trend_flow.setLayoutManager(new StaggeredGridLayoutManager(3, LinearLayoutManager.VERTICAL));
        trendAdapter.bindItemClick();
        trendAdapter.setNewData(trendList);
        // ---------其他-------
        String[] others = getResources().getStringArray(R.array.other);
        ArrayList<ScreenDataBean> otherList = new ArrayList<>();
        for (int i = 0; i < others.length; i++) {
            // Same index-as-value scheme as the trend group, so the value a checked option sends
            // depends on the order of R.array.other.
            otherList.add(new ScreenDataBean(false, String.valueOf(i), others[i]));
        }
        otherAdapter = new ScreenFilterAdapter(R.layout.checkbox_item);
        otherAdapter.bindItemClick();
        other_flow.setLayoutManager(new StaggeredGridLayoutManager(3, LinearLayoutManager.VERTICAL));
        other_flow.setAdapter(otherAdapter);
        otherAdapter.setNewData(otherList);
    }

    /**
     * @desc ：刷新数据
     */
    private void setupRefresh(boolean refresh) {
        // Each call starts paging over: the presenter's page counter goes back to 0, and
        // autoRefresh fires the refresh listener, which re-enables load-more and asks the
        // presenter for a first page.
        presenter.opinionPage = 0;
        srf_opinion_refresh.setEnableRefresh(true);
        srf_opinion_refresh.autoRefresh();
        srf_opinion_refresh.setReboundDuration(100);
        // Both listeners are replaced on every call so they capture the latest flag: false from
        // initData, true after tv_yes. Later pulls and load-mores keep that flag until the next
        // call.
        srf_opinion_refresh.setOnRefreshListener(layout -> OpinionFragment.this.onRefreshLoad(refresh, layout));
        srf_opinion_refresh.setOnLoadMoreListener(layout -> OpinionFragment.this.onLoadMoreRequest(refresh, layout));
    }

    /**
     * @desc：折线图
     */
    private void initLineChart() {
        //设置描述
        lineChart.setDescription(null);
        //设置提示数据
        lineChart.setNoDataText("暂无数据");
        //取消边框
        lineChart.setDrawBorders(false);
        //设置不能用手势缩放
        lineChart.setDoubleTapToZoomEnabled(false);
        //取消图例显示
        lineChart.getLegend().setEnabled(false);

    }

    /**
     * Pull-to-refresh handler. Load-more is switched back on here because onNoMoreData turns it
     * off when paging runs out. finishRefresh(10) ends the indicator after a 10 ms delay;
     * showOpinionList and showPageOpinionList also end it when their data arrives.
     */
    private void onRefreshLoad(boolean refresh, RefreshLayout refreshLayout) {
        srf_opinion_refresh.setEnableLoadMore(true);
        presenter.refreshOpinionList(refresh);
        srf_opinion_refresh.finishRefresh(10);
    }

    /**
     * Load-more handler; passes the same filter flag to the presenter and ends the footer after 10
     * ms, as onRefreshLoad does for the header.
     */
    private void onLoadMoreRequest(boolean refresh, RefreshLayout refreshLayout) {
        presenter.loadNextOpinionPage(refresh);
        srf_opinion_refresh.finishLoadMore(10);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Starts the first list refresh without the filter flag, then asks for statistics with
        // argument 1 (the same one the jr button sends), the platform and monitor type lists for
        // the drawer, and the total count. Each result arrives through a show callback below.
        setupRefresh(false);
        presenter.loadStatistics(1);
        presenter.loadPlatformTypes();
        presenter.loadScreenTypes();
        presenter.loadOpinionTotal();
    }

    @Override
    @OnClick({R.id.tv_reset, R.id.tv_yes, R.id.colse, R.id.start_time,
            R.id.end_time, R.id.iv_right, R.id.jr, R.id.bz, R.id.screen_more, R.id.newopinion_layout, R.id.board_layout})
    public void onClick(View v) {
        // Drops taps that FastClickChecker judges too close to the previous one, so a double tap
        // does not open two pickers or send a request twice.
        if (FastClickChecker.isFastClick())
            return;
        int resId = v.getId();
        switch (resId) {
            // The two tab cases are mirror images: each sets every view the other one touches to
            // the opposite visibility, swaps the full and 50% alpha white title colours and moves
            // the underline view. A view added to one tab has to be handled in both cases.
            case R.id.newopinion_layout:// 切换到 新增舆情
                scroll_layout.setFillViewport(true);
                linechart_layout.setVisibility(View.GONE);
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.GONE);
                tv_newopinion.setTextColor(Color.parseColor("#ffffff"));
                tv_board.setTextColor(Color.parseColor("#80ffffff"));
                icon_recyclerView.setVisibility(View.GONE);
                iv_right.setVisibility(View.VISIBLE);
                rv_opinion.setVisibility(View.VISIBLE);
                rv_bulletin_board.setVisibility(View.GONE);
                break;
            case R.id.board_layout:// 切换到 舆情简报
                // fillViewport is off here so the chart, tile grid and bulletin list scroll as one
                // column at their own heights; the new-opinion tab turns it back on so its list
                // fills the screen.
                scroll_layout.setFillViewport(false);
                linechart_layout.setVisibility(View.VISIBLE);
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.VISIBLE);
                tv_newopinion.setTextColor(Color.parseColor("#80ffffff"));
                tv_board.setTextColor(Color.parseColor("#ffffff"));
                icon_recyclerView.setVisibility(View.VISIBLE);
                iv_right.setVisibility(View.GONE);
                rv_bulletin_board.setVisibility(View.VISIBLE);
                rv_opinion.setVisibility(View.GONE);
                break;
            // bz and jr form a two-button switch: the tapped one gets the blue background and
            // white text, and statistics are reloaded with 2 for bz or 1 for jr. The loading
            // dialog shown here is closed by hideLoading in showStatistics or showError.
            case R.id.bz:

                bz.setBackgroundResource(R.drawable.bg_shaple_blue);
                jr.setBackgroundResource(R.drawable.bg_opion4);
                bz.setTextColor(Color.parseColor("#ffffff"));
                jr.setTextColor(Color.parseColor("#000000"));
                getProgressDialog().show();
                presenter.loadStatistics(2);
                break;
            case R.id.jr:
                bz.setBackgroundResource(R.drawable.bg_opion4);
                jr.setBackgroundResource(R.drawable.bg_blue_but_radius);
                bz.setTextColor(Color.parseColor("#000000"));
                jr.setTextColor(Color.parseColor("#ffffff"));
                getProgressDialog().show();
                presenter.loadStatistics(1);
                break;
            case R.id.iv_right:// 打开右侧抽屉
                dlRightMenu.openDrawer(Gravity.END);
                break;
            case R.id.colse:// 关闭抽屉
                dlRightMenu.closeDrawer(Gravity.END);
                break;
            // Clears the dates and keyword back to their hints and unchecks every filter group;
            // the list is not reloaded until tv_yes is tapped.
            case R.id.tv_reset:// 重置筛选
                tv_start_time.setText("");
                tv_start_time.setHint(getString(R.string.start_time_field));
                tv_end_time.setText("");
                tv_end_time.setHint(getString(R.string.end_time_field));
                keyword.setText("");
                keyword.setHint(getString(R.string.input_keyword_field));
                // platformAdapter and monitorAdapter stay null until their server lists arrive, so
                // a reset before then skips them.
                if (platformAdapter != null)
                    platformAdapter.checkAll(false);
                if (trendAdapter != null)
                    trendAdapter.checkAll(false);
                if (otherAdapter != null)
                    otherAdapter.checkAll(false);
                if (monitorAdapter != null) {
                    monitorAdapter.clearSelection(monitor_flow);
                }
                break;
            case R.id.tv_yes:// 确定
                dlRightMenu.closeDrawer(Gravity.END);
                // Closes the drawer, then starts paging again with the filter flag set. The filter
                // values are read through getScreenData.
                setupRefresh(true);
                break;
            case R.id.start_time:

                // Start-date picker. Its listener checks the chosen day against the end date
                // already shown and refuses a start later than that end.
                DateTimePickerDialog timePickerDialog = new DateTimePickerDialog(getActivity(), true, new DateTimePickerDialog.TimeSelectListener() {
                    @Override
                    public void onTimeSelected(String selectedTime, AlertDialog dialog) {
                        yearPicker = dialog.findViewById(R.id.year_select);
                        monthPicker = dialog.findViewById(R.id.month_select);
                        dayPicker = dialog.findViewById(R.id.day_select);
                        if (dialog.isShowing()) {
                            dialog.cancel();
                        }
                        // An empty end field makes parse throw ParseException, which lands in the
                        // catch below and accepts the chosen day without any comparison.
                        String getTime = tv_end_time.getText().toString();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            if (sdf.parse(getTime) != null) {
                                long getStartTime = sdf.parse(selectedTime).getTime();
                                long getEndTime = sdf.parse(getTime).getTime();
                                // Equal days pass; only a start strictly after the end is refused
                                // with a toast, and the previous start text stays in place.
                                if (getStartTime > getEndTime) {
                                    ToastUtils.showToast("结束时间应大于开始时间");
                                } else {
                                    tv_start_time.setText(selectedTime);
                                }
                            } else {
                                tv_start_time.setText(selectedTime);
                            }
                        } catch (ParseException e) {
                            // Reached when either text fails to parse, including the empty end
                            // field; the chosen day is then taken as it is.
                            e.printStackTrace();
                            tv_start_time.setText(selectedTime);
                        }
                    }

                    @Override
                    public String getFormat() {
                        return "%s-%s-%s";
                    }
                });

                // If a start date is already shown, the picker opens on that day; otherwise it
                // opens on its own default. The fourth display field is switched off in both
                // cases.
                CharSequence cs = tv_start_time.getText();
                boolean[] isShow = {true, true, true, false};
                timePickerDialog.setDisplayFields(isShow);
                if (cs != null && !cs.equals("")) {
                    try {
                        String dateStr = cs.toString();
                        Locale loc = Locale.CHINA;
                        Date d = new SimpleDateFormat(
                                "yyyy-MM-dd", loc).parse(dateStr);
                        // Year, month and day are pulled out with %tY, %tm and %td and parsed as
                        // ints, which drops leading zeros: a month printed as "03" becomes 3.
                        int year = Integer
                                .parseInt(String.format("%tY", d));
                        int month = Integer.parseInt(String
                                .format("%tm", d));
                        int day = Integer.parseInt(String
                                .format(loc, "%td", d));

                        timePickerDialog.setYear(year).setMonth(month)
                                .setDay(day).setTitle("开始时间").show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    timePickerDialog.setTitle("开始时间").show();
                }
                break;
            case R.id.end_time:

                // End-date picker, the mirror of the start one: it refuses an end day earlier than
                // the shown start day, and accepts any day when the start field is empty or fails
                // to parse.
                DateTimePickerDialog endTimePickerDialog = new DateTimePickerDialog(getActivity(), true, new DateTimePickerDialog.TimeSelectListener() {
                    @Override
                    public void onTimeSelected(String selectedTime, AlertDialog dialog) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.cancel();
                        }
                        String getTime = tv_start_time.getText().toString();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            if (sdf.parse(getTime) != null) {
                                long getStartTime = sdf.parse(getTime).getTime();
                                long getEndTime = sdf.parse(selectedTime).getTime();
                                if (getStartTime > getEndTime) {
                                    ToastUtils.showToast("结束时间应大于开始时间");
                                } else {
                                    tv_end_time.setText(selectedTime);
                                }
                            } else {
                                tv_end_time.setText(selectedTime);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            tv_end_time.setText(selectedTime);
                        }
                    }

                    @Override
                    public String getFormat() {
                        return "%s-%s-%s";
                    }

                });
                CharSequence cssp = tv_end_time.getText();
                boolean[] isShowsp = {true, true, true, false};
                endTimePickerDialog.setDisplayFields(isShowsp);
                if (cssp != null && !cssp.equals("")) {
                    try {
                        String dateStr = cssp.toString();
                        Locale loc = Locale.CHINA;
                        Date d = new SimpleDateFormat(
                                "yyyy-MM-dd", loc).parse(dateStr);
                        int year = Integer
                                .parseInt(String.format("%tY", d));
                        int month = Integer.parseInt(String
                                .format("%tm", d));
                        int day = Integer.parseInt(String
                                .format(loc, "%td", d));

                        endTimePickerDialog.setYear(year).setMonth(month)
                                .setDay(day).setTitle("结束时间").show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    endTimePickerDialog.setTitle("结束时间").show();
                }
                break;
            // Replaces the nine-entry tag adapter with one over the whole monitor list and hides
            // the button, which stays hidden until showScreenTypes shows it again.
            case R.id.screen_more:// 筛选中监控类型更多
                monitorAdapter = new TagFlowAdapter<>(context, list);
                monitor_flow.setAdapter(monitorAdapter);
                monitorAdapter.bindTagClick(monitor_flow);
                screen_more.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

    /**
     * Opens the detail screen for a new-opinion row with request code 0, so onActivityResult
     * routes the returned flags back to this list. The row travels as JSON, and its position as
     * "intentType", which onActivityResult reads back to find the row.
     */
    private void onOpinionItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (FastClickChecker.isFastClick())
            return;
        List<OpinionDataBean.ResponseDataBean> data = opinionAdapter.getData();
        OpinionDataBean.ResponseDataBean item = data.get(position);
        Intent intent = new Intent(getActivity(), HomeDetailActivity.class);
        intent.putExtra("intentData", new Gson().toJson(item));
        intent.putExtra("intentType", position);
        intent.putExtra("intent way", "normal intent");
        intent.putExtra("Opinion", "OpinionStart");
        startActivityForResult(intent, 0);
        // The row is marked read with 1 and redrawn at once, without waiting for the detail
        // screen; the bulletin list uses 2 for the same step.
        item.setIsRead(1);
        opinionAdapter.notifyItemChanged(position);
    }

    private void onOpinionChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (FastClickChecker.isFastClick())
            return;
        List<OpinionDataBean.ResponseDataBean> data = opinionAdapter.getData();
        OpinionDataBean.ResponseDataBean bean = data.get(position);
        // Marks the opinion list as the target of the later showUpdateResult or showDeleteResult
        // call, since both receive only a position.
        requestCode = 0;
        switch (view.getId()) {
            case R.id.sensitive_layout:
                // Only preferType 1 and 2 are handled, and any other value does nothing. The local
                // bean is not changed here; showUpdateResult writes the new type once the
                // request reports back.
                int type = bean.getPreferType();
                // preferType 1 -> 2
                if (type == 1) {
                    presenter.setPreferType(String.valueOf(bean.getId()), position, 2);
                }
                // preferType 2 -> 1
                if (type == 2) {
                    presenter.setNotPreferType(String.valueOf(bean.getId()), position, 1);
                }
                break;
            case R.id.iv_consulting:
                // 简报
                if (bean.getIsJoinBriefing() == 0) {
                    presenter.addBriefing(bean.getId());
                    bean.setIsJoinBriefing(1);
                } else {
                    presenter.removeBriefing(bean.getId());
                    bean.setIsJoinBriefing(0);
                }
                opinionAdapter.notifyItemChanged(position);
                break;
            case R.id.iv_early_feedback:
                // 预警
                if (bean.getIsWarning() == 0) {
                    presenter.addWarning(bean.getId());
                    bean.setIsWarning(1);
                } else {
                    presenter.removeWarning(bean.getId());
                    bean.setIsWarning(0);
                }
                opinionAdapter.notifyItemChanged(position);
                break;
            case R.id.iv_delete:
                // 删除
                View dialogView = LayoutInflater.from(context).inflate(R.layout.delete_agin_dialog, null, false);
                AlertDialog mDialog = new AlertDialog.Builder(context).setView(dialogView).create();
                TextView surebutton = dialogView.findViewById(R.id.sure);
                TextView canclebutton = dialogView.findViewById(R.id.cancel);
                surebutton.setOnClickListener(view1 -> {
                    presenter.deleteOpinion(bean.getId(), position);
                    mDialog.dismiss();
                    opinionAdapter.notifyItemChanged(position);
                    bulletinAdapter.notifyItemChanged(position);
                });
                canclebutton.setOnClickListener(view1 -> {
                    mDialog.dismiss();
                });
                mDialog.show();
                mDialog.setCanceledOnTouchOutside(false);
                WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
                // Uses the window's width value for both width and height, so the dialog is
                // square.
                mDialog.getWindow().setLayout(params.width, params.width);
                break;
            case R.id.iv_evaluation_collect:
                // 收藏
                if (bean.getIsCollect() == 0) {
                    presenter.addCollect(bean.getId());
                    bean.setIsCollect(1);
                } else {
                    presenter.removeCollect(bean.getId());
                    bean.setIsCollect(0);
                }
                opinionAdapter.notifyItemChanged(position);
                break;
            default:
                break;
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showDeleteResult(BaseResponse<String> value, int position) {
        // requestCode names the list of the last row action or returned detail screen: 0 is the
        // opinion list, 1 is the bulletin list.
        if (requestCode == 0) {
            opinionAdapter.getData().remove(position);
            // A whole-list notify rather than an item-level one, so every row below the removed
            // one is rebound with its new position.
            opinionAdapter.notifyDataSetChanged();
            ToastUtils.showToast("删除成功");
        } else {// 舆情简报
            bulletinAdapter.getData().remove(position);
            bulletinAdapter.notifyDataSetChanged();
            ToastUtils.showToast("删除成功");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showScreenTypes(BaseResponse<List<OpinionDataBean.ResponseScreenDataBean>> value) {
        // Builds the monitor-type tags for the drawer. Example: nine types from the server give
        // ten entries with the all entry, so only the first nine show and screen_more appears;
        // eight types give nine entries, all shown, with screen_more hidden.
        if (value != null && value.getData() != null) {
            List<OpinionDataBean.ResponseScreenDataBean> screenTypes = value.getData();
            list = new ArrayList<>();
            Dictionary<String, String> dictionary = new Hashtable<>();
            // The all option is keyed "-1" here, while the platform group uses "0" for its all
            // option.
            dictionary.put(String.valueOf(-1), getString(R.string.all_field));
            list.add(dictionary);
            for (OpinionDataBean.ResponseScreenDataBean screenType : screenTypes) {
                Dictionary<String, String> entry = new Hashtable<>();
                entry.put(screenType.getId(), screenType.getName());
                list.add(entry);
            }
            if (list.size() <= 9) {
                monitorAdapter = new TagFlowAdapter<>(context, list);
                monitor_flow.setAdapter(monitorAdapter);
                monitorAdapter.bindTagClick(monitor_flow);
                screen_more.setVisibility(View.GONE);
            } else {
                monitorAdapter = new TagFlowAdapter<>(context, list.subList(0, 9));
                monitor_flow.setAdapter(monitorAdapter);
                monitorAdapter.bindTagClick(monitor_flow);
                screen_more.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showPlatformTypes(BaseResponse<List<OpinionDataBean.ResponseScreenDataBean>> value) {
        // Fills the platform group with an all option followed by one option per server entry,
        // using dictValue as the value sent and dictLabel as the text. The adapter and layout
        // manager are rebuilt on every call, so options checked earlier start unchecked again.
        if (value != null && value.getData() != null) {
            List<OpinionDataBean.ResponseScreenDataBean> platformData = value.getData();
            ArrayList<ScreenDataBean> dataBeanList = new ArrayList<>();
            // 添加全部选项
            dataBeanList.add(new ScreenDataBean(false, String.valueOf(0), getString(R.string.all_field)));
            for (OpinionDataBean.ResponseScreenDataBean platformType : platformData) {
                dataBeanList.add(new ScreenDataBean(false, platformType.getDictValue(), platformType.getDictLabel()));
            }
            platformAdapter = new ScreenFilterAdapter(R.layout.checkbox_item);
            platform_flow.setLayoutManager(new StaggeredGridLayoutManager(3, LinearLayoutManager.VERTICAL));
            platform_flow.setAdapter(platformAdapter);
            platformAdapter.bindItemClick();
            platformAdapter.setNewData(dataBeanList);
        }
    }

    @Override
    public void showStatistics(BaseResponse<OpinionDataBean.ResponseStatisticalDataBean> value) {
        // Plots two lines from topList, the preferType and noPreferType counts of each point, with
        // the point's time as its x-axis label, and hands downList to the tile grid. A null
        // topList or any other failure ends in the catch below.
        if (value != null && value.getData() != null) {
            try {
                List<OpinionDataBean.ResponseStatisticalDataBean.TopListBean> topList = value.getData().getTopList();
                List<OpinionDataBean.ResponseStatisticalDataBean.DownListBean> downList = value.getData().getDownList();
                List<Entry> sensitiveEntries = new ArrayList<>();
                List<Entry> insensitiveEntries = new ArrayList<>();
                String[] stringArray = new String[topList.size()];
                for (int i = 0; i < topList.size(); i++) {
                    OpinionDataBean.ResponseStatisticalDataBean.TopListBean per = topList.get(i);
                    // The x value of each point is its index in topList, which is also its index
                    // in stringArray; the label formatter relies on that match.
                    sensitiveEntries.add(new Entry(i, per.getPreferType()));
                    insensitiveEntries.add(new Entry(i, per.getNoPreferType()));
                    stringArray[i] = per.getTime();
                }
                XAxis xAxis = lineChart.getXAxis();
                //设置x轴网格线颜色为透明
                xAxis.setGridColor(Color.TRANSPARENT);
                //设置x轴位置在底部
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                //设置x轴字体颜色
                xAxis.setAxisLineColor(ContextCompat.getColor(context, R.color.color_416180_45));
                //设置x轴标签, 越界时返回空串
                xAxis.setValueFormatter((value1, axis) -> {
                    // Truncates the axis value to an index: with five points, 2.0 gives the third
                    // label, while 5.0 is out of range, so the catch leaves the label empty and
                    // turns off granularity on the axis.
                    int ix = (int) value1;
                    String s = "";
                    try {
                        s = stringArray[ix];
                    } catch (Exception e) {
                        e.printStackTrace();
                        axis.setGranularityEnabled(false);
                    }
                    return s;
                });
                //取消右侧Y轴显示
                lineChart.getAxisRight().setEnabled(false);
                //获取左侧Y轴
                AxisBase axisLeft = lineChart.getAxisLeft();
                // The y-axis starts at 0 rather than at the smallest count in the data.
                axisLeft.setAxisMinimum(0);
                //设置Y轴字体颜色
                axisLeft.setAxisLineColor(ContextCompat.getColor(context, R.color.transparent));
                //线条颜色
                axisLeft.setGridColor(ContextCompat.getColor(context, R.color.color_416180_15));
                //线条宽度
                axisLeft.setGridLineWidth(0.5F);
                LineDataSet sensitiveDataSet = new LineDataSet(sensitiveEntries, "敏感");
                sensitiveDataSet.setDrawValues(false);
                //设置线条颜色
                sensitiveDataSet.setColor(Color.parseColor("#5B8FF9"));
                //设置圆点颜色
                sensitiveDataSet.setCircleColor(Color.parseColor("#5B8FF9"));
                //设置线宽
                sensitiveDataSet.setLineWidth(1.5f);
                LineDataSet insensitiveDataSet = new LineDataSet(insensitiveEntries, "非敏感");
                insensitiveDataSet.setDrawValues(false);
                //设置线条颜色
                insensitiveDataSet.setColor(Color.parseColor("#30E387"));
                //设置圆点颜色
                insensitiveDataSet.setCircleColor(Color.parseColor("#30E387"));
                //设置线宽
                insensitiveDataSet.setLineWidth(1.5f);
                // Each call builds a new LineData and replaces the chart's data, so switching
                // between bz and jr does not stack extra lines.
                LineData chartData = new LineData();
                chartData.addDataSet(sensitiveDataSet);
                chartData.addDataSet(insensitiveDataSet);
                lineChart.setData(chartData);
                //动画
                lineChart.animateX(1000);
                // The tiles come from the same response as the chart, so both change together when
                // bz or jr is tapped.
                iconAdapter.setNewData(downList);
            } catch (Exception e) {
                // Any failure while building the chart is printed and skipped. hideLoading below
                // still runs, with or without data.
                e.printStackTrace();
            }
        }
        hideLoading();
    }

    @Override
    public void showOpinionList(BaseResponse<List<OpinionDataBean.ResponseDataBean>> value, boolean isRefresh) {
        // A refresh replaces the list and a load-more appends to it. With null data only the
        // matching indicator is stopped and the list stays as it was.
        if (value != null && value.getData() != null) {
            List<OpinionDataBean.ResponseDataBean> data = value.getData();
            if (isRefresh) {
                opinionAdapter.setNewData(data);
                srf_opinion_refresh.finishRefresh();//结束刷新
            } else {
                opinionAdapter.addData(data);
                srf_opinion_refresh.finishLoadMore();
            }
        } else {
            if (isRefresh) {
                srf_opinion_refresh.finishRefresh();//结束刷新
            } else {
                srf_opinion_refresh.finishLoadMore();
            }
        }
    }

    @Override
    public void showPageOpinionList(BaseResponse<List<OpinionDataBean.ResponseDataBean>> value, boolean isRefresh) {
        // Same steps as showOpinionList but for the bulletin list; both lists share the one
        // refresh layout, so whichever callback arrives stops its indicator.
        if (value != null && value.getData() != null) {
            List<OpinionDataBean.ResponseDataBean> data = value.getData();
            if (isRefresh) {
                bulletinAdapter.setNewData(data);
                srf_opinion_refresh.finishRefresh();//结束刷新
            } else {
                bulletinAdapter.addData(data);
                srf_opinion_refresh.finishLoadMore();
            }
        } else {
            if (isRefresh) {
                srf_opinion_refresh.finishRefresh();//结束刷新
            } else {
                srf_opinion_refresh.finishLoadMore();
            }
        }
    }

    @Override
    public void showError(String errorMsg) {
        // Stops both indicators, since the failed request may have been a refresh or a load-more,
        // and closes the loading dialog opened by bz or jr.
        srf_opinion_refresh.finishRefresh();//结束刷新
        srf_opinion_refresh.finishLoadMore();
        ToastUtils.showToast(errorMsg);
        hideLoading();
    }

    @Override
    public void onNoMoreData() {
        // Load-more stays off until the next pull-to-refresh, where onRefreshLoad enables it
        // again.
        srf_opinion_refresh.setEnableLoadMore(false);
    }

    @Override
    public void showUpdateResult(BaseResponse<String> value, int position, int preferType) {
        // The position belongs to the list the toggle was tapped in (requestCode, as in
        // showDeleteResult).
        if (requestCode == 0) {
            // Writes the preferType sent back with the result into the row and redraws it; until
            // now the row showed its old type.
            List<OpinionDataBean.ResponseDataBean> data = opinionAdapter.getData();
            OpinionDataBean.ResponseDataBean bean = data.get(position);
            bean.setPreferType(preferType);
            opinionAdapter.notifyItemChanged(position);
        } else {
            List<OpinionDataBean.ResponseDataBean> bulletinData = bulletinAdapter.getData();
            OpinionDataBean.ResponseDataBean bulletinBean = bulletinData.get(position);
            bulletinBean.setPreferType(preferType);
            bulletinAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public OpinionDataBean.RequestScreenDataBean getScreenData() {
        // Empty fields become null rather than an empty string in the request object.
        String bTime = tv_start_time.getText() == null || tv_start_time.getText().toString().equals("") ? null : tv_start_time.getText().toString();
        String eTime = tv_end_time.getText() == null || tv_end_time.getText().toString().equals("") ? null : tv_end_time.getText().toString();
        String kword = keyword.getText() == null || keyword.getText().toString().equals("") ? null : keyword.getText().toString();
        // platformAdapter exists only after showPlatformTypes has delivered data. trendAdapter and
        // otherAdapter exist from initViews onward. Checked values are joined with ",".
        String platformTypes = platformAdapter == null ? null : platformAdapter.joinIds(",");
        String prefers = trendAdapter.joinIds(",");
        String others = otherAdapter.joinIds(",");
        // Monitor ids come from the tags selected in monitor_flow, joined with "," through
        // Utils.joinSelectedTags against monitorAdapter.
        String planManageIds = Utils.joinSelectedTags(monitorAdapter, monitor_flow.getSelectedList(), ",");
        OpinionDataBean.RequestScreenDataBean takeVo = new OpinionDataBean.RequestScreenDataBean();
        takeVo.setPlatformType(platformTypes);
        takeVo.setPreferType(prefers);
        takeVo.setOtherType(others);
        takeVo.setBeginDate(bTime);
        takeVo.setEndDate(eTime);
        takeVo.setKeyword(kword);
        takeVo.setPlanManageIds(planManageIds);
        return takeVo;
    }

    @Override
    public void hideLoading() {
        // Does nothing when the dialog is null or not showing, so showStatistics and showError can
        // call it whether or not bz or jr opened the dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public LoadingDialog getProgressDialog() {
        // Returns the progressDialog field as it is; the bz and jr cases call show() on it
        // directly.
        return progressDialog;
    }

    /**
     * Empty body, like the next two HomeView callbacks: calls to these three have no effect on
     * this screen.
     */
    @Override
    public void showDeleteMyWarning(BaseResponse<String> baseResponse, int code) {

    }

    @Override
    public void showHomeList(BaseResponse<List<HomeBean.RowsBean>> baseResponse, boolean isRefresh) {

    }

    @Override
    public void showResult(BaseResponse<String> baseResponse) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Saves the request code before any check, so showDeleteResult later removes from the list
        // of whichever detail screen returned last: 0 is the opinion list, 1 is the bulletin list.
        this.requestCode = requestCode;
        // Code 0 results update the opinion list, code 1 results the bulletin list. Missing extras
        // read as 0, so a result without them clears the row's collect, warning and briefing
        // flags.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // 开始条目状态改变
                    int position = data.getIntExtra("intentType", 0);
                    // The position defaults to 0 when "intentType" is absent, which points at the
                    // first row.
                    if (opinionAdapter == null) {
                        return;
                    }
                    List<OpinionDataBean.ResponseDataBean> todayDataList = opinionAdapter.getData();
                    OpinionDataBean.ResponseDataBean item = todayDataList.get(position);
                    item.setIsCollect(data.getIntExtra("collect", 0));
                    item.setIsWarning(data.getIntExtra("warn", 0));
                    item.setIsJoinBriefing(data.getIntExtra("brief", 0));
                    opinionAdapter.notifyItemChanged(position);
                    // The flags are written before any deletion. The delete request uses the same
                    // position, and the row is removed in showDeleteResult.
                    if (data.getBooleanExtra("delete", false)) {
                        OpinionDataBean.ResponseDataBean delBean = todayDataList.get(position);
                        presenter.deleteOpinion(delBean.getId(), position);
                    }
                }
            }
        }
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // 开始条目状态改变
                    int position = data.getIntExtra("intentType", 0);
                    if (bulletinAdapter == null) {
                        return;
                    }
                    List<OpinionDataBean.ResponseDataBean> todayDataList = bulletinAdapter.getData();
                    OpinionDataBean.ResponseDataBean item = todayDataList.get(position);
                    item.setIsCollect(data.getIntExtra("collect", 0));
                    item.setIsWarning(data.getIntExtra("warn", 0));
                    item.setIsJoinBriefing(data.getIntExtra("brief", 0));
                    bulletinAdapter.notifyItemChanged(position);
                    if (data.getBooleanExtra("delete", false)) {
                        OpinionDataBean.ResponseDataBean delBean = todayDataList.get(position);
                        // Bulletin rows are deleted through deleteBulletin rather than
                        // deleteOpinion; showDeleteResult removes the row from the bulletin list
                        // because requestCode is now 1.
                        presenter.deleteBulletin(delBean.getId(), position);
                    }
                }
            }
        }
    }

    /**
     * Sets up the bulletin list with the same row layout and an empty view, as for the opinion
     * list, and routes its taps to the onBulletin handlers. Runs from initViews after context is
     * set.
     */
    private void initBulletinBoard() {
        rv_bulletin_board.setLayoutManager(new LinearLayoutManager(getActivity()));
        bulletinAdapter = new OpinionAdapter(R.layout.item_opinion_rv);
        View empty = LayoutInflater.from(context).inflate(R.layout.empty_layout, null, false);
        bulletinAdapter.setEmptyView(empty);
        rv_bulletin_board.setAdapter(bulletinAdapter);
        bulletinAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            OpinionFragment.this.onBulletinChildClick(adapter, view, position);
        });

        bulletinAdapter.setOnItemClickListener((adapter, view, position) -> {
            OpinionFragment.this.onBulletinItemClick(adapter, view, position);
        });
    }

    /**
     * Opens the detail screen with request code 1 and the "OpinionTwoStart" marker instead of code
     * 0 and "OpinionStart"; otherwise it follows the same steps as onOpinionItemClick.
     */
    private void onBulletinItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (FastClickChecker.isFastClick())
            return;
        List<OpinionDataBean.ResponseDataBean> data = bulletinAdapter.getData();
        OpinionDataBean.ResponseDataBean item = data.get(position);
        Intent intent = new Intent(getActivity(), HomeDetailActivity.class);
        intent.putExtra("intentData", new Gson().toJson(item));
        intent.putExtra("intentType", position);
        intent.putExtra("intent way", "normal intent");
        intent.putExtra("Opinion", "OpinionTwoStart");
        startActivityForResult(intent, 1);
        item.setIsRead(2);
        bulletinAdapter.notifyItemChanged(position);
    }

    private void onBulletinChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (FastClickChecker.isFastClick())
            return;
        List<OpinionDataBean.ResponseDataBean> data = bulletinAdapter.getData();
        OpinionDataBean.ResponseDataBean bean = data.get(position);
        // Sets the bulletin list as the target before any request, as onOpinionChildClick does
        // with 0; the toggle cases below behave like that handler's.
        requestCode = 1;
        switch (view.getId()) {
            case R.id.sensitive_layout:
                int type = bean.getPreferType();
                // preferType 1 -> 2
                if (type == 1) {
                    presenter.setPreferType(String.valueOf(bean.getId()), position, 2);
                }
                // preferType 2 -> 1
                if (type == 2) {
                    presenter.setNotPreferType(String.valueOf(bean.getId()), position, 1);
                }
                break;
            case R.id.iv_consulting:
                // 简报
                if (bean.getIsJoinBriefing() == 0) {
                    presenter.addBriefing(bean.getId());
                    bean.setIsJoinBriefing(1);
                } else {
                    presenter.removeBriefing(bean.getId());
                    bean.setIsJoinBriefing(0);
                }
                bulletinAdapter.notifyItemChanged(position);
                break;
            case R.id.iv_early_feedback:
                // 预警
                if (bean.getIsWarning() == 0) {
                    presenter.addWarning(bean.getId());
                    bean.setIsWarning(1);
                } else {
                    presenter.removeWarning(bean.getId());
                    bean.setIsWarning(0);
                }
                bulletinAdapter.notifyItemChanged(position);
                break;
            case R.id.iv_delete:
                // 删除
                View dialogView = LayoutInflater.from(context).inflate(R.layout.delete_agin_dialog, null, false);
                AlertDialog mDialog = new AlertDialog.Builder(context).setView(dialogView).create();
                TextView surebutton = dialogView.findViewById(R.id.sure);
                TextView canclebutton = dialogView.findViewById(R.id.cancel);
                // Sends deleteBulletin; the row is removed later in showDeleteResult, which finds
                // the bulletin list through the requestCode set above.
                surebutton.setOnClickListener(view1 -> {
                    presenter.deleteBulletin(bean.getId(), position);
                    mDialog.dismiss();
                    opinionAdapter.notifyItemChanged(position);
                    bulletinAdapter.notifyItemChanged(position);
                });
                canclebutton.setOnClickListener(view1 -> {
                    mDialog.dismiss();
                });
                mDialog.show();
                mDialog.setCanceledOnTouchOutside(false);
                WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
                mDialog.getWindow().setLayout(params.width, params.width);
                break;
            case R.id.iv_evaluation_collect:
                // 收藏
                if (bean.getIsCollect() == 0) {
                    presenter.addCollect(bean.getId());
                    bean.setIsCollect(1);
                } else {
                    presenter.removeCollect(bean.getId());
                    bean.setIsCollect(0);
                }
                bulletinAdapter.notifyItemChanged(position);
                break;
            default:
                break;
        }
    }
}
