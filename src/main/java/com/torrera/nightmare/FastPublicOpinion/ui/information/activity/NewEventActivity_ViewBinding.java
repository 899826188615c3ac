/*
 * Wires NewEventActivity to its layout. The constructor finds each view by id under the source
 * view, casts it and stores it in the activity's fields. It then attaches debounced click
 * listeners to start_time, canacel, add_tv and save, and all four forward to the activity's
 * onClick. Those four views are kept here so unbind can detach their listeners. unbind clears
 * every field and listener and works only once.
 */
package com.torrera.nightmare.FastPublicOpinion.ui.information.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrera.nightmare.FastPublicOpinion.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class NewEventActivity_ViewBinding implements Unbinder {
    private NewEventActivity target;

    private View startTimeView;
    private View cancelView;
    private View addView;
    private View saveView;

    @UiThread
    public NewEventActivity_ViewBinding(NewEventActivity target) {
        // With no source given, lookups run against the window's decor view, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewEventActivity_ViewBinding(final NewEventActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has the wrong type, and the
        // quoted text names the field in that error.
        target.keyword_recycler = Utils.findRequiredViewAsType(source, R.id.keyword_recycler, "field 'keyword_recycler'", RecyclerView.class);
        target.fib_keyword_recycler = Utils.findRequiredViewAsType(source, R.id.fib_keyword_recycler, "field 'fib_keyword_recycler'", TagFlowLayout.class);
        target.edit_pc = Utils.findRequiredViewAsType(source, R.id.edit_pc, "field 'edit_pc'", EditText.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);

        View view;

        // start_time is both a field and a click target, so it is found once, cast for the field,
        // and then given the listener.
        view = Utils.findRequiredView(source, R.id.start_time, "field 'start_time' and method 'onClick'");
        target.start_time = Utils.castView(view, R.id.start_time, "field 'start_time'", TextView.class);
        startTimeView = view;
        // The debouncing listener ignores taps that arrive in quick succession before passing the
        // view on to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.event_name = Utils.findRequiredViewAsType(source, R.id.event_name, "field 'event_name'", EditText.class);

        view = Utils.findRequiredView(source, R.id.canacel, "method 'onClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_tv, "method 'onClick'");
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
        saveView = view;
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
        NewEventActivity target = this.target;
        // Nulling target first makes a second unbind throw instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.keyword_recycler = null;
        target.fib_keyword_recycler = null;
        target.edit_pc = null;
        target.name = null;
        target.start_time = null;
        target.event_name = null;

        // Removing the listeners stops these views from holding the anonymous classes that refer
        // to the activity.
        startTimeView.setOnClickListener(null);
        startTimeView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        addView.setOnClickListener(null);
        addView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
