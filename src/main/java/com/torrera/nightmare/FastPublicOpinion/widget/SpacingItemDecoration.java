/*
 * Adds spacing around RecyclerView items according to a type code that is fixed at construction.
 * The constructor converts both spacings from dp to pixels once. getItemOffsets then sets only the
 * sides that the type calls for and leaves the other offsets as RecyclerView supplied them.
 */
package com.torrera.nightmare.FastPublicOpinion.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 项目的描述：RecycleVIew 的间距
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * These codes continue after the raw codes 0 to 4 handled in getItemOffsets, and they cannot
     * reuse those values because the switch would then have duplicate case labels.
     */
    public final static int TOP_ONLY = 5;
    public final static int BOTTOM_AND_SIDES = 6;
    public final static int ALL_SIDES = 7;

    /**
     * Both values are in pixels after construction, and horizontalSpacing is read only by type 4
     * and BOTTOM_AND_SIDES.
     */
    private int spacing, horizontalSpacing;
    private int type;//0 第一个item上间距  1 最后一个item底边间距 2左侧间距 3 右侧 4横排多行GridLayoutManager可用

    public SpacingItemDecoration(Context context, int spacing, int horizontalSpacing, int type) {
        this.spacing = dpToPx(context, spacing);
        this.horizontalSpacing = dpToPx(context, horizontalSpacing);
        this.type = type;
    }

    public int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public int pxToDp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view) + 1;//第几个item，从1起
        switch (type) {
            case 0:
                if (position == 1)
                    return;
                outRect.top = spacing;
                break;
            case 1:
                outRect.bottom = spacing;
                break;
            case 2:
                outRect.left = spacing;
                break;
            case 3:
                outRect.right = spacing;
                break;
            case 4:
                // Type 4 casts without a check, so it needs a GridLayoutManager. With 3 spans,
                // positions 3 and 6 end a row (position % 3 == 0) and get no right gap.
                GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
                int spanCount = layoutManager.getSpanCount();
                if (position % spanCount != 0) {
                    outRect.right = horizontalSpacing;
                }
                // Positions 1 to 3 get no top gap whatever the span count is.
                if (position == 1 || position == 2 || position == 3)
                    return;
                else
                    outRect.top = spacing;
                break;
            case TOP_ONLY:
                outRect.top = spacing;
                break;
            case BOTTOM_AND_SIDES:
                outRect.bottom = spacing;
                outRect.left = outRect.right = horizontalSpacing;
                break;
            case ALL_SIDES:
                outRect.right = outRect.left = outRect.top = spacing;
                break;
        }
    }
}
