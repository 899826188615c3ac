/*
 * Binds NearbyActivity's view fields by id and sends the clicks on back, landscape, start time and
 * end time to its onClick. The constructor looks each view up under source, stores it in the
 * activity and keeps the clickable ones. unbind later nulls those fields and removes the
 * listeners, and it may run only once per binding.
 */
package com.torrera.nightmare.FastPublicOpinion.ui.information.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrera.nightmare.FastPublicOpinion.R;

public class NearbyActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value here marks the binding as already released.
     */
    private NearbyActivity target;

    /**
     * The four clickable views are kept only so unbind can remove their listeners.
     */
    private View backView;
    private View landscapeView;
    private View startTimeView;
    private View endTimeView;

    @UiThread
    public NearbyActivity_ViewBinding(NearbyActivity target) {
        // Uses the window's decor view as the search root, so every bound id must be somewhere in
        // the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NearbyActivity_ViewBinding(final NearbyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or of another type; the quoted text
        // names the field in that error.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // The start and end time views are both stored as fields and made clickable, so they are
        // looked up once and then cast.
        view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time' and method 'onClick'");
        target.tv_start_time = Utils.castView(view, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
        startTimeView = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, then forwards the view to onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time' and method 'onClick'");
        target.tv_end_time = Utils.castView(view, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
        endTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_analysis = Utils.findRequiredViewAsType(source, R.id.tv_analysis, "field 'tv_analysis'", TextView.class);
        target.rv_nearby = Utils.findRequiredViewAsType(source, R.id.rv_nearby, "field 'rv_nearby'", RecyclerView.class);
        // Back and landscape are click-only ids: no field is assigned, and only the listener
        // reference is kept.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_landscape, "method 'onClick'");
        landscapeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NearbyActivity target = this.target;
        // A second unbind fails here instead of touching views already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the views, so the guard above holds even if a later step
        // throws.
        this.target = null;

        target.tv_title = null;
        target.tv_start_time = null;
        target.tv_end_time = null;
        target.tv_analysis = null;
        target.rv_nearby = null;

        // Listeners are removed so the kept views stop holding a reference to the activity.
        startTimeView.setOnClickListener(null);
        startTimeView = null;
        endTimeView.setOnClickListener(null);
        endTimeView = null;
        backView.setOnClickListener(null);
        backView = null;
        landscapeView.setOnClickListener(null);
        landscapeView = null;
    }
}
