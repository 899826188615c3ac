/*
 * Keeps one app-wide stack of Activity instances that callers push in, so code without an Activity
 * reference can reach the top screen, find MainActivity or finish screens together. The single
 * instance comes from a holder class. Each finish method both calls finish() and removes the
 * entry, so finishing through these methods keeps the stack in step.
 */
package com.torrera.nightmare.FastPublicOpinion.utils;

import android.app.Activity;

import com.torrera.nightmare.FastPublicOpinion.ui.information.activity.MainActivity;

import java.util.Stack;

public class ActivityStack {

    private Stack<Activity> activityStack = new Stack<>();

    // Singleton
    public static ActivityStack getInstance() {
        return ActivityStackHolder.getInstance();
    }

    /**
     * Holder
     */
    public static class ActivityStackHolder {
        /**
         * Created once, when the holder class is first initialized by a getInstance call.
         */
        private static final ActivityStack INSTANCE = new ActivityStack();

        private ActivityStackHolder() {
        }

        public static ActivityStack getInstance () {
            return INSTANCE;
        }
    }

    // 避免从外部创建实例
    private ActivityStack () {

    }

    public void push (Activity activity) {
        activityStack.add(activity);
    }

    public void finishAll () {
        // Walks from the top down, so removing the current entry never shifts an index still to be
        // visited.
        for (int index = activityStack.size() - 1; index >= 0; index--) {
            Activity activity = activityStack.get(index);
            activity.finish();
            activityStack.remove(activity);
        }
    }

    public MainActivity findMainActivity () {
        // Scans from the bottom, so the earliest pushed MainActivity is returned; gives null when
        // none is on the stack.
        for (Activity activity: activityStack) {
            if (activity instanceof MainActivity) {
                return (MainActivity) activity;
            }
        }
        return null;
    }

    public Stack<Activity> getStack () {
        return activityStack;
    }

    /**
     * 关闭指定的Activity并将其移出栈
     */
    public void finishActivity (Activity activity) {
        activity.finish();
        activityStack.remove(activity);
    }

    public void finishTop () {
        // Stack.lastElement throws NoSuchElementException when the stack is empty.
        Activity activity = activityStack.lastElement();
        activity.finish();
        activityStack.remove(activity);
    }

    public int size() {
        return activityStack.size();
    }

}
