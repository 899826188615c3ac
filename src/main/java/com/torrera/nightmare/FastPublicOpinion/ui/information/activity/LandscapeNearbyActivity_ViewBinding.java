/*
 * Binds LandscapeNearbyActivity's RecyclerView field and routes clicks on the cancel view to the
 * activity's onClick through ButterKnife helpers. unbind reverses both and may be called only
 * once.
 */
package com.torrera.nightmare.FastPublicOpinion.ui.information.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrera.nightmare.FastPublicOpinion.R;

public class LandscapeNearbyActivity_ViewBinding implements Unbinder {
  private LandscapeNearbyActivity target;

  /**
   * Held only so unbind can remove the listener from the cancel view, which has no field on the
   * activity.
   */
  private View cancelView;

  @UiThread
  public LandscapeNearbyActivity_ViewBinding(LandscapeNearbyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LandscapeNearbyActivity_ViewBinding(final LandscapeNearbyActivity target, View source) {
    this.target = target;

    View view;
    target.neary_rv = Utils.findRequiredViewAsType(source, R.id.neary_rv, "field 'neary_rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    cancelView = view;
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
    LandscapeNearbyActivity target = this.target;
    // Nulling target before clearing makes a repeated unbind throw rather than run twice on
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.neary_rv = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
