/*
 * Rejects repeated clicks app-wide using one static timestamp: a click within 500 ms of the last
 * accepted click returns true and is not recorded, so rapid clicks cannot extend the window.
 */
package com.torrera.nightmare.FastPublicOpinion.utils;

public class FastClickChecker {

    // 两次点击按钮之间的点击间隔不能少于 500 毫秒
    private static final int MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime;

    /**
     * 本方法用于判断是否快速点击
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) > 0 && (curClickTime - lastClickTime) < MIN_CLICK_DELAY_TIME) {
            flag = true;
        } else {
            lastClickTime = curClickTime;
        }
        return flag;
    }

}
