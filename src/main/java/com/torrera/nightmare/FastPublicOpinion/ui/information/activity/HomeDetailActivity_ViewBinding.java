/*
 * Binds the detail screen's views into a HomeDetailActivity using ButterKnife's runtime helpers.
 * The constructor looks up each required view under a root, casts it, and stores it in the
 * activity's fields. It also hooks eight clickable views to the activity's single onClick. Those
 * eight views are kept in this object's own fields as well, so unbind can detach their listeners
 * later. The constructor needs the activity's layout already in place, and unbind may run at most
 * once; a second call throws because target has already been cleared.
 */
package com.torrera.nightmare.FastPublicOpinion.ui.information.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrera.nightmare.FastPublicOpinion.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeDetailActivity_ViewBinding implements Unbinder {
  private HomeDetailActivity target;

  /**
   * Click-bound views retained here only so unbind can remove their listeners; six of them have no
   * matching field on the activity.
   */
  private View ivBackView;

  private View botImgView;

  private View ckLayoutView;

  private View scLayoutView;

  private View jbLayoutView;

  private View yjLayoutView;

  private View copyLayoutView;

  private View deletLayoutView;

  @UiThread
  public HomeDetailActivity_ViewBinding(HomeDetailActivity target) {
    // Uses the window's decor view as the lookup root, so ids are searched across the whole
    // window; a required id that is absent makes the lookup throw, so this must run after the
    // layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeDetailActivity_ViewBinding(final HomeDetailActivity target, View source) {
    this.target = target;

    View view;
    // For a view that is both a field and a click target, the view is found once and then cast, so
    // the same instance serves both roles; the description string is only used in the error
    // message when the lookup or cast fails.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding; every click
    // target in this class funnels into target.onClick, which has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The field name differs from the id it is bound to (antistop), so renaming that layout id
    // needs a matching change here rather than in the field.
    target.d_keyword = Utils.findRequiredViewAsType(source, R.id.antistop, "field 'd_keyword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bot_img, "field 'bot_img' and method 'onClick'");
    target.bot_img = Utils.castView(view, R.id.bot_img, "field 'bot_img'", ImageView.class);
    botImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Several fields bind to ids with unrelated names, for example d_title to head_tv, d_platform
    // to tv_lx and d_content to title; go by the id argument, not the field name, when tracing
    // which widget a field refers to.
    target.d_title = Utils.findRequiredViewAsType(source, R.id.head_tv, "field 'd_title'", TextView.class);
    target.d_platform = Utils.findRequiredViewAsType(source, R.id.tv_lx, "field 'd_platform'", TextView.class);
    target.d_time = Utils.findRequiredViewAsType(source, R.id.time, "field 'd_time'", TextView.class);
    target.d_message_source = Utils.findRequiredViewAsType(source, R.id.tv_ly, "field 'd_message_source'", TextView.class);
    target.collect_icon = Utils.findRequiredViewAsType(source, R.id.collect_icon, "field 'collect_icon'", ImageView.class);
    target.collect_text = Utils.findRequiredViewAsType(source, R.id.collect_text, "field 'collect_text'", TextView.class);
    target.warn_icon = Utils.findRequiredViewAsType(source, R.id.warn_icon, "field 'warn_icon'", ImageView.class);
    target.warn_text = Utils.findRequiredViewAsType(source, R.id.warn_text, "field 'warn_text'", TextView.class);
    target.brief_icon = Utils.findRequiredViewAsType(source, R.id.brief_icon, "field 'brief_icon'", ImageView.class);
    target.brief_text = Utils.findRequiredViewAsType(source, R.id.brief_text, "field 'brief_text'", TextView.class);
    target.copy_icon = Utils.findRequiredViewAsType(source, R.id.copy_icon, "field 'copy_icon'", ImageView.class);
    target.copy_text = Utils.findRequiredViewAsType(source, R.id.copy_text, "field 'copy_text'", TextView.class);
    target.delete_icon = Utils.findRequiredViewAsType(source, R.id.delete_icon, "field 'delete_icon'", ImageView.class);
    target.delete_text = Utils.findRequiredViewAsType(source, R.id.delete_text, "field 'delete_text'", TextView.class);
    target.d_monitor_plan = Utils.findRequiredViewAsType(source, R.id.tv_jc, "field 'd_monitor_plan'", TextView.class);
    target.d_trend = Utils.findRequiredViewAsType(source, R.id.tv_qx, "field 'd_trend'", TextView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.d_content = Utils.findRequiredViewAsType(source, R.id.title, "field 'd_content'", TextView.class);
    target.main_layout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'main_layout'", LinearLayout.class);
    target.bottoobar = Utils.findRequiredViewAsType(source, R.id.bottoobar, "field 'bottoobar'", LinearLayout.class);
    // The six layout containers from here on are bound only as click targets, with no field on the
    // activity, which is why only this class holds references to them.
    view = Utils.findRequiredView(source, R.id.ck_layout, "method 'onClick'");
    ckLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sc_layout, "method 'onClick'");
    scLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jb_layout, "method 'onClick'");
    jbLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yj_layout, "method 'onClick'");
    yjLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_layout, "method 'onClick'");
    copyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delet_layout, "method 'onClick'");
    deletLayoutView = view;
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
    HomeDetailActivity target = this.target;
    // Guards against a double unbind: target is nulled before any clearing, so a second call finds
    // null and throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the old view hierarchy be collected even while the
    // activity object itself lives on.
    target.iv_back = null;
    target.tv_title = null;
    target.d_keyword = null;
    target.bot_img = null;
    target.d_title = null;
    target.d_platform = null;
    target.d_time = null;
    target.d_message_source = null;
    target.collect_icon = null;
    target.collect_text = null;
    target.warn_icon = null;
    target.warn_text = null;
    target.brief_icon = null;
    target.brief_text = null;
    target.copy_icon = null;
    target.copy_text = null;
    target.delete_icon = null;
    target.delete_text = null;
    target.d_monitor_plan = null;
    target.d_trend = null;
    target.refresh_layout = null;
    target.d_content = null;
    target.main_layout = null;
    target.bottoobar = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures target and would otherwise keep the activity reachable from the views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    botImgView.setOnClickListener(null);
    botImgView = null;
    ckLayoutView.setOnClickListener(null);
    ckLayoutView = null;
    scLayoutView.setOnClickListener(null);
    scLayoutView = null;
    jbLayoutView.setOnClickListener(null);
    jbLayoutView = null;
    yjLayoutView.setOnClickListener(null);
    yjLayoutView = null;
    copyLayoutView.setOnClickListener(null);
    copyLayoutView = null;
    deletLayoutView.setOnClickListener(null);
    deletLayoutView = null;
  }
}
