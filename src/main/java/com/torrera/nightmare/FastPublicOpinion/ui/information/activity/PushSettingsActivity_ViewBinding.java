/*
 * Connects PushSettingsActivity's annotated fields and click handler to the views of its layout.
 * The constructor looks up each view by id under a root view, the window's decor view by default.
 * It casts each view to its field's type and assigns it. The eight clickable views also get a
 * debounced listener that forwards to target.onClick, and are kept in fields so unbind can detach
 * them. unbind nulls every activity field and listener, and may run only once.
 */
package com.torrera.nightmare.FastPublicOpinion.ui.information.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrera.nightmare.FastPublicOpinion.R;

/**
 * @Class PushSettingsActivity_ViewBinding
 * @Description: ButterKnife 绑定视图
 */
public class PushSettingsActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null marks the binding as released.
     */
    private PushSettingsActivity target;

    /**
     * Views that received click listeners, held so unbind can remove those listeners.
     */
    private View viewIvBack;
    private View viewPushDate;
    private View viewStartTime;
    private View viewEndTime;
    private View viewSoundSwitch;
    private View viewVibrationSwitch;
    private View viewAcceptTimeDay;
    private View viewAcceptTimeInterval;

    @UiThread
    public PushSettingsActivity_ViewBinding(PushSettingsActivity target) {
        // Searches the whole activity window, so the content view must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PushSettingsActivity_ViewBinding(final PushSettingsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the field and method if the id is absent,
        // and castView throws likewise when the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        viewIvBack = view;
        // DebouncingOnClickListener ignores further clicks until the main thread runs the
        // re-enable it posts after each click, so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Views without click handlers use findRequiredViewAsType, which finds and casts in one
        // step.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.push_date, "field 'push_date' and method 'onClick'");
        target.push_date = Utils.castView(view, R.id.push_date, "field 'push_date'", LinearLayout.class);
        viewPushDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.push_layout = Utils.findRequiredViewAsType(source, R.id.push_layout, "field 'push_layout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.start_time, "field 'start_time' and method 'onClick'");
        target.start_time = Utils.castView(view, R.id.start_time, "field 'start_time'", LinearLayout.class);
        viewStartTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.end_time, "field 'end_time' and method 'onClick'");
        target.end_time = Utils.castView(view, R.id.end_time, "field 'end_time'", LinearLayout.class);
        viewEndTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.star_time_tv = Utils.findRequiredViewAsType(source, R.id.star_time_tv, "field 'star_time_tv'", TextView.class);
        target.end_time_tv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'end_time_tv'", TextView.class);
        target.customize_layout = Utils.findRequiredViewAsType(source, R.id.customize_layout, "field 'customize_layout'", LinearLayout.class);
        target.notify_status = Utils.findRequiredViewAsType(source, R.id.notify_status, "field 'notify_status'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_sound_Switch, "field 'tv_sound_Switch' and method 'onClick'");
        target.tv_sound_Switch = Utils.castView(view, R.id.tv_sound_Switch, "field 'tv_sound_Switch'", Switch.class);
        viewSoundSwitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_vibration_Switch, "field 'tv_vibration_Switch' and method 'onClick'");
        target.tv_vibration_Switch = Utils.castView(view, R.id.tv_vibration_Switch, "field 'tv_vibration_Switch'", Switch.class);
        viewVibrationSwitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The field pushDateType is bound from the id data_tv.
        target.pushDateType = Utils.findRequiredViewAsType(source, R.id.data_tv, "field 'pushDateType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rb_accept_time_day, "field 'rb_accept_time_day' and method 'onClick'");
        target.rb_accept_time_day = Utils.castView(view, R.id.rb_accept_time_day, "field 'rb_accept_time_day'", RadioButton.class);
        viewAcceptTimeDay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_accept_time_interval, "field 'rb_accept_time_interval' and method 'onClick'");
        target.rb_accept_time_interval = Utils.castView(view, R.id.rb_accept_time_interval, "field 'rb_accept_time_interval'", RadioButton.class);
        viewAcceptTimeInterval = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // rb_accept_time_self is bound without a click listener; the activity attaches its own
        // checked-change listener to it instead.
        target.rb_accept_time_self = Utils.findRequiredViewAsType(source, R.id.rb_accept_time_self, "field 'rb_accept_time_self'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target first lets a second call fail with an exception instead of clearing
        // already-null fields.
        PushSettingsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls each bound field so the activity no longer holds references to the views.
        target.iv_back = null;
        target.tv_title = null;
        target.push_date = null;
        target.push_layout = null;
        target.start_time = null;
        target.end_time = null;
        target.star_time_tv = null;
        target.end_time_tv = null;
        target.customize_layout = null;
        target.notify_status = null;
        target.tv_sound_Switch = null;
        target.tv_vibration_Switch = null;
        target.pushDateType = null;
        target.rb_accept_time_day = null;
        target.rb_accept_time_interval = null;
        target.rb_accept_time_self = null;

        // Detaches the forwarding listeners before dropping the references, so a later click
        // cannot reach target.onClick.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewPushDate.setOnClickListener(null);
        viewPushDate = null;
        viewStartTime.setOnClickListener(null);
        viewStartTime = null;
        viewEndTime.setOnClickListener(null);
        viewEndTime = null;
        viewSoundSwitch.setOnClickListener(null);
        viewSoundSwitch = null;
        viewVibrationSwitch.setOnClickListener(null);
        viewVibrationSwitch = null;
        viewAcceptTimeDay.setOnClickListener(null);
        viewAcceptTimeDay = null;
        viewAcceptTimeInterval.setOnClickListener(null);
        viewAcceptTimeInterval = null;
    }
}
