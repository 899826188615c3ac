/*
 * Switches status bar icons between dark and light, and pads a root view below the status bar.
 * From API 23 it uses BarUtils; below that it sets hidden vendor window flags by reflection for
 * the two ROMs RomUtils is asked about, and leaves other ROMs unchanged.
 */
package com.torrera.nightmare.FastPublicOpinion.utils;

import android.app.Activity;
import android.os.Build;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.BarUtils;
import com.torrera.nightmare.FastPublicOpinion.R;
import com.blankj.utilcode.util.RomUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

//状态栏相关的
public class StatusBarUtils {

    // 修改魅族手机的状态栏图标文字颜色
    private static void setMeizuStatusBarDark(boolean dark, Window window) {
        try {
            // The bit comes from a static hidden constant, is set or cleared in the window's own
            // flag field, and is applied by setAttributes; a missing field lands in the catch and
            // changes nothing.
            WindowManager.LayoutParams lp = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            if (dark) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            window.setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 修改小米手机的状态栏图标文字颜色
    private static void setMiuiStatusBarDark(boolean dark, Window window) {
        try {
            Class<? extends Window> clazz = window.getClass();

            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);

            // setExtraFlags takes a value and a mask: dark passes the flag as both to set it, and
            // light passes 0 with that mask to clear only that bit.
            Method method = clazz.getMethod("setExtraFlags", int.class, int.class);
            if (dark) {
                method.invoke(window, darkModeFlag, darkModeFlag);
            } else {
                method.invoke(window, 0x00000000, darkModeFlag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 状态栏文字颜色
     */
    public static void setStatusBarDarkMode(Activity activity, boolean dark) {
        if (activity == null) return;
        Window window = activity.getWindow();
        if (window == null) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Here dark means dark icons, which BarUtils calls light mode.
            BarUtils.setStatusBarLightMode(window, dark);
        } else if (RomUtils.isXiaomi()) {
            setMiuiStatusBarDark(dark, window);
        } else if (RomUtils.isMeizu()) {
            setMeizuStatusBarDark(dark, window);
        }
    }


    // 给页面根布局加上状态栏高度的顶部内边距, 只加一次
    public static void setStatusBarPadding(Activity activity, ViewGroup rootView) {
        // The tag marks a view that is already padded, so calls do not stack: top padding 16 plus
        // a 72 px bar gives 88, and a second call keeps 88.
        if (activity == null || rootView == null || rootView.getTag(R.id.status_bar_padding) != null) {
            return;
        }
        rootView.setTag(R.id.status_bar_padding, Boolean.TRUE);
        rootView.setPadding(rootView.getPaddingLeft(), rootView.getPaddingTop() + BarUtils.getStatusBarHeight(),
                rootView.getPaddingRight(), rootView.getPaddingBottom());
    }
}
