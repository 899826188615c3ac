// Stand-in for SmartRefreshLayout 1.x RefreshHeader (not served): the members the layout drives.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {

    /** The view placed above the content. */
    View getView();

    /** Pull progress: percent is offset / height. */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /** Refreshing has started. */
    void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** Refreshing has ended; returns how long (ms) to keep the header shown. */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}
