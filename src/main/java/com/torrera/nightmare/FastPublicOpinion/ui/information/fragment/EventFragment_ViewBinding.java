/*
 * Connects the five @BindView fields of EventFragment to views in the source layout and clears
 * them again. The constructor finds each view by id and casts it to the field's type, and the
 * error names the field if the view is missing or has another type. unbind sets every field to
 * null and drops the target.
 */
package com.torrera.nightmare.FastPublicOpinion.ui.information.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrera.nightmare.FastPublicOpinion.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EventFragment_ViewBinding implements Unbinder {
  private EventFragment target;

  @UiThread
  public EventFragment_ViewBinding(EventFragment target, View source) {
    this.target = target;

    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv_event = Utils.findRequiredViewAsType(source, R.id.rv_event, "field 'rv_event'", RecyclerView.class);
    target.event_layout = Utils.findRequiredViewAsType(source, R.id.event_layout, "field 'event_layout'", LinearLayout.class);
    target.srf_event_refresh = Utils.findRequiredViewAsType(source, R.id.srf_event_refresh, "field 'srf_event_refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_right = null;
    target.tv_title = null;
    target.rv_event = null;
    target.event_layout = null;
    target.srf_event_refresh = null;
  }
}
