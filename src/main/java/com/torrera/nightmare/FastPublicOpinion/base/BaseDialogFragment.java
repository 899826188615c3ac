/*
 * Base for dialog fragments whose window is set up from its own fields, with the content inflated
 * from a subclass layout. onCreateDialog reads width, height, gravity and the two cancel flags
 * once, when the dialog is built. Setters must therefore be called before show. onCreateView
 * inflates getLayoutRes and hands the root to initViews. setCancelable keeps a local copy that the
 * key listener reads through isCancelable.
 */
package com.torrera.nightmare.FastPublicOpinion.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Full width and a height fitted to content.
     */
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int gravity = Gravity.CENTER;
    /**
     * Mirrors DialogFragment's own flag so onCreateDialog and the key listener can read it; change
     * it through setCancelable so both copies agree.
     */
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;

    /**
     * This and the gravity, height and width setters are read only in onCreateDialog, so they take
     * effect only if called before the dialog is created.
     */
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }


    public abstract int getLayoutRes();

    public abstract void initViews(View rootView);

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog != null) {
            // requestWindowFeature must run before the dialog's content is set, which is why it
            // comes before anything else here.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setCancelable(cancelable);

            Window window = dialog.getWindow();

            if (null != window) {

                View view = window.getDecorView();
                // Zero decor padding plus the transparent background below let the layout fill the
                // width set in params, with no default dialog frame around it.
                view.setPadding(0, 0, 0, 0);

                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                WindowManager.LayoutParams params = window.getAttributes();

                params.width = width;
                params.height = height;
                params.gravity = gravity;
                // Borrows the platform input-method window animation for showing and hiding.
                params.windowAnimations = android.R.style.Animation_InputMethod;
                window.setAttributes(params);
            }

            // 不可取消时拦截按键（包括返回键）
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true consumes the event. When cancelable this returns false, so
                    // back and other keys get default handling and back still cancels.
                    return !isCancelable(BaseDialogFragment.this);
                }
            });
        }

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because DialogFragment places the returned view in the dialog
        // itself.
        View view = inflater.inflate(getLayoutRes(), container, false);
        initViews(view);
        return view;
    }

    /**
     * Stores the flag for onCreateDialog and hands it to DialogFragment, which sets it on the
     * dialog after onCreateDialog.
     */
    @Override
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        super.setCancelable(cancelable);
    }


    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Skips a second show while this instance's dialog is already on screen, which would
        // otherwise try to add the same fragment again.
        Dialog dialog = getDialog();
        if (null != dialog && dialog.isShowing()) {
            return;
        }
        super.show(manager, tag);
    }

    /**
     * Static accessor used by the key listener in onCreateDialog to read the current flag at key
     * time.
     */
    public static boolean isCancelable(BaseDialogFragment dialogFragment) {
        return dialogFragment.cancelable;
    }
}
