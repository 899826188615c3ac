/*
 * Reuses one static short Toast, so each message replaces the text of the existing toast instead
 * of queuing a new one.
 */
package com.torrera.nightmare.FastPublicOpinion.utils;

import android.widget.Toast;

import com.torrera.nightmare.FastPublicOpinion.base.MyApplication;

public class ToastUtils {

    private static Toast toast;

    public static void showToast(String text) {
        if (toast == null) {
            toast = Toast.makeText(MyApplication.getContext(), null, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.setText(text);
        toast.show();
    }
}
