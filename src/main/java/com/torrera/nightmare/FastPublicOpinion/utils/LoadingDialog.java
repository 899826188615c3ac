/*
 * Builds a plain loading dialog in code: a spinner with one line of text beside it. The text can
 * be changed after creation through setMessage.
 */
package com.torrera.nightmare.FastPublicOpinion.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 请求时显示的加载框: 转圈加一行提示
 */
public class LoadingDialog extends Dialog {

    private final TextView messageView;

    public LoadingDialog(Context context, String message, boolean cancelable) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // Converts 16 dp to pixels; at density 2.0 this gives 32 px, used on every side and again
        // as the gap before the text.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setPadding(padding, 0, 0, 0);
        layout.addView(messageView);
        setContentView(layout);
        setCancelable(cancelable);
        setMessage(message);
    }

    /**
     * Returns this dialog so the call can chain, as in setMessage(text).show().
     */
    public LoadingDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }
}
