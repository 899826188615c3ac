/*
 * Binds LoginActivity's phone, code-button, code-input and welcome text fields through ButterKnife
 * helpers. Clicks on the code button, the enable view and the login button are sent to the
 * activity's onClick. The three click views are kept here so unbind can strip their listeners;
 * unbind clears target first and throws if called again.
 */
package com.torrera.nightmare.FastPublicOpinion.ui.information.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrera.nightmare.FastPublicOpinion.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View codeTxtView;

  private View enableView;

  private View loginButView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.phone_txt = Utils.findRequiredViewAsType(source, R.id.phone_txt, "field 'phone_txt'", TextView.class);
    // code_txt is both a field and a click target, so the single view found here is cast for the
    // field and also given the listener; onClick reads its text as the countdown state.
    view = Utils.findRequiredView(source, R.id.code_txt, "field 'code_txt' and method 'onClick'");
    target.code_txt = Utils.castView(view, R.id.code_txt, "field 'code_txt'", TextView.class);
    codeTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    target.tv_welcomeapp = Utils.findRequiredViewAsType(source, R.id.tv_welcomeapp, "field 'tv_welcomeapp'", TextView.class);
    // enable and login_but are click-only: the activity has no field for them, so this class holds
    // the only references used for unbinding.
    view = Utils.findRequiredView(source, R.id.enable, "method 'onClick'");
    enableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_but, "method 'onClick'");
    loginButView = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone_txt = null;
    target.code_txt = null;
    target.code = null;
    target.tv_welcomeapp = null;

    // Removing the listeners breaks the link from these views back to the activity captured by
    // each anonymous listener.
    codeTxtView.setOnClickListener(null);
    codeTxtView = null;
    enableView.setOnClickListener(null);
    enableView = null;
    loginButView.setOnClickListener(null);
    loginButView = null;
  }
}
