/*
 * Lays RecyclerView items out left to right in wrapping rows. Each layout pass scraps the attached
 * views, then measures every item in order. An item stays on the current row while the running
 * width fits the RecyclerView, and otherwise starts a new row below the tallest item of the row
 * before.
 */
package com.torrera.nightmare.FastPublicOpinion.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class MyLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // 将所有的子View detach到scrap缓存中
        detachAndScrapAttachedViews(recycler);

        int rvWidth = getWidth();

        // 记录当前行使用的宽度和本行最大高度
        int sumWidth = 0;
        int totalHeight = 0;
        int maxHeight = 0;

        // Example with width 100 and items 40, 40 and 30 wide: the first two sit at x 0–40 and
        // 40–80, and the third pushes sumWidth to 110, so it starts a new row at x 0 whose top is
        // the taller of the first two heights.
        for (int i = 0; i < getItemCount(); i++) {
            View itemView = recycler.getViewForPosition(i);
            addView(itemView);
            // 测量标签的宽和高
            measureChildWithMargins(itemView, 0, 0);
            int width = getDecoratedMeasuredWidth(itemView);
            int height = getDecoratedMeasuredHeight(itemView);

            // 累计本行子View的总宽度
            sumWidth += width;
            // 如果子View宽度总和不大于容器宽度, 排到本行
            if (sumWidth <= rvWidth) {
                layoutDecorated(itemView, sumWidth - width, totalHeight, sumWidth, totalHeight + height);
                // 保存本行最大高度
                maxHeight = Math.max(maxHeight, height);
            } else {
                // 否则,另起一行
                // 如果是第一个标签, 保存行高
                if (maxHeight == 0) {
                    maxHeight = height;
                }
                totalHeight += maxHeight;
                // 第二行左侧起始位置重置,并排下该标签
                sumWidth = width;
                maxHeight = height;
                layoutDecorated(itemView, 0, totalHeight, width, totalHeight + height);
            }
        }
    }
}
