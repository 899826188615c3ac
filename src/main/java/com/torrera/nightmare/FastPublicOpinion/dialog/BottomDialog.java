/*
 * Configures an AlertDialog's window once, in the constructor, to sit at the bottom, span the full
 * width, wrap its height, dim what lies behind at half strength and animate with the dialogAnim
 * style. The other methods forward to the framework, and the setters return this so setup can be
 * chained before showDialog.
 */
package com.torrera.nightmare.FastPublicOpinion.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.torrera.nightmare.FastPublicOpinion.R;

public class BottomDialog extends AlertDialog {

    public BottomDialog(@NonNull Context context) {
        //传入风格
        super(context, R.style.dialog);
        Window window = getWindow();
        // When getWindow returns null, the dialog keeps the theme's placement and size.
        if (window != null) {
            //控制位置
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width= ViewGroup.LayoutParams.MATCH_PARENT;
            // flags is assigned rather than combined, so FLAG_DIM_BEHIND is the only flag these
            // params carry.
            params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            //灰度
            params.dimAmount = 0.5f;
            window.setAttributes(params);
            //进入退出动画
            window.setWindowAnimations(R.style.dialogAnim);
        }
    }

    public void dismissIfShowing() {
        // Checks isShowing first, so a call on a dialog that is hidden or already dismissed does
        // nothing.
        if (isShowing()) {
            super.dismiss();
        }
    }

    public BottomDialog cancelable(boolean flag) {
        super.setCancelable(flag);
        return this;
    }

    public BottomDialog canceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public BottomDialog setContentViewChain(View view) {
        super.setView(view);
        return this;
    }

    public void showDialog() {
        super.show();
    }
}
