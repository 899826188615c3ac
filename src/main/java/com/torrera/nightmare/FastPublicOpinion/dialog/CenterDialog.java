/*
 * Shows a caller-supplied view at the top, center or bottom in a dialog sized from the screen
 * width, with the cancel behaviour left to the caller. The constructors and the two overridden
 * setters collect the settings, and onCreate applies them at first show. Both cancel flags default
 * to false.
 */
package com.torrera.nightmare.FastPublicOpinion.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.torrera.nightmare.FastPublicOpinion.R;

/**
 * Cancel flags are kept in fields and handed to the Dialog when set, and again in onCreate.
 */
public class CenterDialog extends Dialog {

    private View contentView;

    public enum LocationView{
        CENTER,TOP,BOTTOM
    }
    private LocationView location = LocationView.CENTER;

    public CenterDialog(Context context, View contentView) {
        super(context, R.style.BoxDialog);
        this.contentView = contentView;
    }

    /**
     * Uses the default dialog theme and leaves contentView null, so onCreate applies no view,
     * gravity, size or cancel flags.
     */
    public CenterDialog(@NonNull Context context) {
        super(context);
    }

    @SuppressLint("RtlHardcoded")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (contentView != null) {
            setContentView(contentView);
            // Unless setCancelable(true) or setCanceledOnTouchOutside(true) was called beforehand,
            // both stay false, so neither back nor an outside touch dismisses the dialog.
            super.setCancelable(cancelable);
            super.setCanceledOnTouchOutside(canceledOnTouchOutside);
            Window dialogWindow = getWindow();
            switch (location) {
                case TOP:
                    dialogWindow.setGravity(Gravity.TOP);
                    break;
                case BOTTOM:
                    dialogWindow.setGravity(Gravity.BOTTOM);
                    break;
                case CENTER:
                    dialogWindow.setGravity(Gravity.CENTER);
                    break;
            }
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            Display d = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用

            lp.width = (int) (d.getWidth() * 0.9); // 宽度为屏幕宽度的0.9
            // Height is 1.5 times the screen width, not the height: a 1080-pixel-wide screen gives
            // 972 by 1620.
            lp.height = (int) (d.getWidth() * 1.5);
            dialogWindow.setAttributes(lp);

        }
    }

    private boolean cancelable = false;

    private boolean canceledOnTouchOutside = false;

    /**
     * Stores the flag and hands it to the Dialog; onCreate hands it over again.
     */
    @Override
    public void setCancelable(boolean flag) {
        cancelable = flag;
        super.setCancelable(flag);
    }

    /**
     * Works like setCancelable: the value is kept for onCreate and also applied at once.
     */
    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
        super.setCanceledOnTouchOutside(cancel);
    }

    public CenterDialog(Context context, View contentView, LocationView location) {
        super(context, R.style.BoxDialog);
        this.contentView = contentView;
        this.location = location;
    }
}
