// Stand-in for the iOS-style com.adorkable.iosdialog.AlertDialog (not served here): a message and one button on android.app.Dialog, built in code.
package com.adorkable.iosdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builder-style dialog: {@code new AlertDialog(ctx).builder().setCancelable(false)
 * .setMsg(text, null).setPositiveButton(label, argbColor, listener).show()}.
 * The message view has id {@code android.R.id.message}, the button {@code android.R.id.button1}.
 * Clicking the button runs the listener, then dismisses the dialog.
 */
public class AlertDialog {

    private static final String DEFAULT_BUTTON_TEXT = "确定";

    private final Context context;
    private Dialog dialog;
    private TextView msgView;
    private Button positiveButton;
    private boolean positiveSet;

    public AlertDialog(Context context) {
        this.context = context;
    }

    /** Creates the dialog and its views; call it first. */
    public AlertDialog builder() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(16);
        root.setPadding(pad, pad, pad, dp(8));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(10));
        root.setBackground(background);
        root.setMinimumWidth(dp(270));

        msgView = new TextView(context);
        msgView.setId(android.R.id.message);
        msgView.setGravity(Gravity.CENTER);
        msgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        msgView.setTextColor(Color.BLACK);
        msgView.setVisibility(View.GONE);
        root.addView(msgView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        positiveButton = new Button(context);
        positiveButton.setId(android.R.id.button1);
        positiveButton.setBackgroundColor(Color.TRANSPARENT);
        positiveButton.setAllCaps(false);
        positiveButton.setText(DEFAULT_BUTTON_TEXT);
        positiveButton.setOnClickListener(v -> dialog.dismiss());
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = dp(8);
        root.addView(positiveButton, buttonParams);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(
                    new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
        }
        return this;
    }

    public AlertDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    /**
     * Sets the message. {@code msgColor} is an ARGB colour value for the text, or null for the
     * default (black).
     */
    public AlertDialog setMsg(String msg, Integer msgColor) {
        msgView.setText(msg);
        msgView.setVisibility(msg == null || msg.isEmpty() ? View.GONE : View.VISIBLE);
        if (msgColor != null) {
            msgView.setTextColor(msgColor);
        }
        return this;
    }

    /**
     * Sets the button's text and its ARGB text colour (a colour value, not a resource id). A
     * click runs {@code listener} (if any), then dismisses the dialog.
     */
    public AlertDialog setPositiveButton(String text, int color, View.OnClickListener listener) {
        positiveSet = true;
        positiveButton.setText(text == null || text.isEmpty() ? DEFAULT_BUTTON_TEXT : text);
        positiveButton.setTextColor(color);
        positiveButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dialog.dismiss();
        });
        return this;
    }

    /** Shows the dialog; without setPositiveButton the button reads "确定" and only dismisses. */
    public void show() {
        if (!positiveSet) {
            positiveButton.setTextColor(Color.rgb(0x00, 0x7A, 0xFF));
        }
        dialog.show();
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()));
    }
}
