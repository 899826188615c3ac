/*
 * Fills the web view and back button fields of PrivacyWebActivity from its layout and clears them
 * again on unbind. A second unbind throws, because target is nulled on the first call.
 */
package com.torrera.nightmare.FastPublicOpinion.ui.information.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrera.nightmare.FastPublicOpinion.R;
import com.tencent.smtt.sdk.WebView;

/**
 * Binds the web view and the back button. A missing id throws at bind time.
 */
public class PrivacyWebActivity_ViewBinding implements Unbinder {
    private PrivacyWebActivity target;

    @UiThread
    public PrivacyWebActivity_ViewBinding(PrivacyWebActivity target) {
        // Uses the decor view of the activity's window as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrivacyWebActivity_ViewBinding(PrivacyWebActivity target, View source) {
        this.target = target;

        target.webview_privacy = Utils.findRequiredViewAsType(source, R.id.webview_privacy, "field 'webview_privacy'", WebView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrivacyWebActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webview_privacy = null;
        target.iv_back = null;
    }
}
