/*
 * Looks up each of OpinionFragment's bound views by id under source and stores it in the
 * fragment's fields. It attaches a listener to every clickable id that forwards the tapped view to
 * the fragment's onClick. Some ids are both fields and click targets, some only fields and some
 * only click targets. The listener-bearing views are kept in this binding so unbind can detach
 * them. unbind nulls every field it set and may be called once.
 */
package com.torrera.nightmare.FastPublicOpinion.ui.information.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.torrera.nightmare.FastPublicOpinion.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds OpinionFragment's view fields by id and sends the clicks of its @OnClick ids to onClick.
 */
public class OpinionFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null here means the binding has been released.
     */
    private OpinionFragment target;

    /**
     * References to each view that has a click listener; they exist only so unbind can remove
     * those listeners.
     */
    private View ivRightView;
    private View colseView;
    private View screenMoreView;
    private View bzView;
    private View jrView;
    private View tvResetView;
    private View tvYesView;
    private View startTimeView;
    private View endTimeView;
    private View newopinionLayoutView;
    private View boardLayoutView;

    @UiThread
    public OpinionFragment_ViewBinding(final OpinionFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or is not the given type; the quoted
        // text names the field in that error.
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
        target.tv_newopinion = Utils.findRequiredViewAsType(source, R.id.tv_newopinion, "field 'tv_newopinion'", TextView.class);
        target.tv_board = Utils.findRequiredViewAsType(source, R.id.tv_board, "field 'tv_board'", TextView.class);
        target.linechart_layout = Utils.findRequiredViewAsType(source, R.id.linechart_layout, "field 'linechart_layout'", LinearLayout.class);
        target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
        target.rv_opinion = Utils.findRequiredViewAsType(source, R.id.rv_opinion, "field 'rv_opinion'", RecyclerView.class);
        target.rv_bulletin_board = Utils.findRequiredViewAsType(source, R.id.rv_bulletin_board, "field 'rv_bulletin_board'", RecyclerView.class);
        target.icon_recyclerView = Utils.findRequiredViewAsType(source, R.id.icon_recyclerView, "field 'icon_recyclerView'", RecyclerView.class);
        // iv_right is both a field and a click target: it is found once as a plain View, then cast
        // to ImageView for the field.
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onClick'");
        target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
        ivRightView = view;
        // The debouncing listener drops a second click that arrives before the first is handled,
        // then passes the view on. onClick must tell the sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.dlRightMenu = Utils.findRequiredViewAsType(source, R.id.dl_right_menu, "field 'dlRightMenu'", DrawerLayout.class);
        // view1 and view2 use findRequiredView without a cast, so their fields receive a plain
        // View.
        target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
        target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
        // colse is both a field and a click target, bound the same way as iv_right.
        view = Utils.findRequiredView(source, R.id.colse, "field 'colse' and method 'onClick'");
        target.colse = Utils.castView(view, R.id.colse, "field 'colse'", ImageView.class);
        colseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_start_time and tv_end_time are bound as fields only. The clickable ids for the time
        // range are start_time and end_time further down, so a tap on the text itself reaches
        // onClick only through a surrounding clickable view, if there is one.
        target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
        target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
        target.keyword = Utils.findRequiredViewAsType(source, R.id.keyword, "field 'keyword'", EditText.class);
        // Three of the filter groups are RecyclerViews, while monitor_flow below is a
        // TagFlowLayout, so code handling the groups cannot treat all four alike.
        target.platform_flow = Utils.findRequiredViewAsType(source, R.id.platform_flow, "field 'platform_flow'", RecyclerView.class);
        target.trend_flow = Utils.findRequiredViewAsType(source, R.id.trend_flow, "field 'trend_flow'", RecyclerView.class);
        target.other_flow = Utils.findRequiredViewAsType(source, R.id.other_flow, "field 'other_flow'", RecyclerView.class);
        target.monitor_flow = Utils.findRequiredViewAsType(source, R.id.monitor_flow, "field 'monitor_flow'", TagFlowLayout.class);
        // screen_more, bz and jr each become a TextView field and a click target.
        view = Utils.findRequiredView(source, R.id.screen_more, "field 'screen_more' and method 'onClick'");
        target.screen_more = Utils.castView(view, R.id.screen_more, "field 'screen_more'", TextView.class);
        screenMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bz, "field 'bz' and method 'onClick'");
        target.bz = Utils.castView(view, R.id.bz, "field 'bz'", TextView.class);
        bzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.jr, "field 'jr' and method 'onClick'");
        target.jr = Utils.castView(view, R.id.jr, "field 'jr'", TextView.class);
        jrView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The scroll container and the refresh layout are fields only; this binding attaches no
        // listener to them.
        target.scroll_layout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'scroll_layout'", NestedScrollView.class);
        target.srf_opinion_refresh = Utils.findRequiredViewAsType(source, R.id.srf_opinion_refresh, "field 'srf_opinion_refresh'", SmartRefreshLayout.class);
        // The remaining ids are click targets only; no fragment field refers to them, and only the
        // listener reference is kept here.
        view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onClick'");
        tvResetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yes, "method 'onClick'");
        tvYesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // start_time and end_time are separate ids from the tv_start_time and tv_end_time fields
        // above, and only these two are wired to onClick.
        view = Utils.findRequiredView(source, R.id.start_time, "method 'onClick'");
        startTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.end_time, "method 'onClick'");
        endTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The two section headers are clickable layouts, while their texts tv_newopinion and
        // tv_board are bound separately as plain fields.
        view = Utils.findRequiredView(source, R.id.newopinion_layout, "method 'onClick'");
        newopinionLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.board_layout, "method 'onClick'");
        boardLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OpinionFragment target = this.target;
        // A second unbind fails here instead of clearing views that were already released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so the guard above holds even if a later step throws.
        this.target = null;

        // Each field assigned in the constructor is nulled, so the fragment keeps no released
        // view.
        target.image = null;
        target.image1 = null;
        target.tv_newopinion = null;
        target.tv_board = null;
        target.linechart_layout = null;
        target.lineChart = null;
        target.rv_opinion = null;
        target.rv_bulletin_board = null;
        target.icon_recyclerView = null;
        target.iv_right = null;
        target.dlRightMenu = null;
        target.view1 = null;
        target.view2 = null;
        target.colse = null;
        target.tv_start_time = null;
        target.tv_end_time = null;
        target.keyword = null;
        target.platform_flow = null;
        target.trend_flow = null;
        target.other_flow = null;
        target.monitor_flow = null;
        target.screen_more = null;
        target.bz = null;
        target.jr = null;
        target.scroll_layout = null;
        target.srf_opinion_refresh = null;

        // Each of the eleven kept views has its listener removed, so none of them keeps a
        // reference to the fragment.
        ivRightView.setOnClickListener(null);
        ivRightView = null;
        colseView.setOnClickListener(null);
        colseView = null;
        screenMoreView.setOnClickListener(null);
        screenMoreView = null;
        bzView.setOnClickListener(null);
        bzView = null;
        jrView.setOnClickListener(null);
        jrView = null;
        tvResetView.setOnClickListener(null);
        tvResetView = null;
        tvYesView.setOnClickListener(null);
        tvYesView = null;
        startTimeView.setOnClickListener(null);
        startTimeView = null;
        endTimeView.setOnClickListener(null);
        endTimeView = null;
        newopinionLayoutView.setOnClickListener(null);
        newopinionLayoutView = null;
        boardLayoutView.setOnClickListener(null);
        boardLayoutView = null;
    }
}
