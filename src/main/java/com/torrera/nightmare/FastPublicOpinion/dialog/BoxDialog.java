/*
 * Shows a caller-supplied view in a non-cancelable dialog placed at the top, center or bottom and
 * sized from the screen width. The constructors only store the view and location. The window is
 * set up in onCreate, which Dialog runs the first time it is shown, so both must be chosen before
 * then.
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

import com.torrera.nightmare.FastPublicOpinion.R;

public class BoxDialog extends Dialog {

    private View contentView;

    public enum LocationView{
        CENTER,TOP,BOTTOM
    }
    private LocationView location = LocationView.CENTER;

    public BoxDialog(Context context, View contentView) {
        super(context, R.style.BoxDialog);
        this.contentView = contentView;
    }

    public BoxDialog(Context context, View contentView, LocationView location) {
        super(context, R.style.BoxDialog);
        this.contentView = contentView;
        this.location = location;
    }

    @SuppressLint("RtlHardcoded")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a null view nothing is set up, which leaves an empty dialog with theme defaults.
        if (contentView != null) {
            setContentView(contentView);
            // These run at first show, so they override any cancel setting made before show.
            setCancelable(false);
            setCanceledOnTouchOutside(false);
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

            // Both sizes come from the width: a 1080-pixel-wide screen gives 972 by 1512.
            lp.width = (int) (d.getWidth() * 0.9); // 宽度为屏幕宽度的0.9
            lp.height = (int) (d.getWidth() * 1.4);
            dialogWindow.setAttributes(lp);

        }
    }
}
