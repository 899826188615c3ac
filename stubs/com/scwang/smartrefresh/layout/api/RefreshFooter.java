// Stand-in for SmartRefreshLayout 1.x RefreshFooter (not served): the members the layout drives.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {

    /** The view placed below the content. */
    View getView();

    /** Pull progress: percent is offset / height. */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /** Loading has started. */
    void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** Loading has ended; returns how long (ms) to keep the footer shown. */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}
