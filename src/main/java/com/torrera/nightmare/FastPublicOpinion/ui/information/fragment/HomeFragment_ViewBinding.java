/*
 * Wires HomeFragment's annotated fields to views in the inflated layout and sends clicks on the
 * scan icon to its onClick through a debounced listener. unbind reverses this and may run only
 * once per binding.
 */
package com.torrera.nightmare.FastPublicOpinion.ui.information.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrera.nightmare.FastPublicOpinion.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * Kept so unbind can remove the click listener set on this view.
     */
    private View ivRightView;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // Fails if the layout has no iv_right view, naming both the field and the click method
        // that need it.
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onClick'");
        target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
        ivRightView = view;
        // The debounced listener drops repeated taps arriving in quick succession before calling
        // the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rvHome = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'rvHome'", RecyclerView.class);
        target.srfMessageRefresh = Utils.findRequiredViewAsType(source, R.id.srf_message_refresh, "field 'srfMessageRefresh'", SmartRefreshLayout.class);
        target.home_layout = Utils.findRequiredViewAsType(source, R.id.home_layout, "field 'home_layout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // A second call fails because target has already been cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iv_right = null;
        target.rvHome = null;
        target.srfMessageRefresh = null;
        target.home_layout = null;

        // Removing the listener drops the listener's hold on the fragment.
        ivRightView.setOnClickListener(null);
        ivRightView = null;
    }
}
