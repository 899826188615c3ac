// Stand-in for SmartRefreshLayout 1.x ClassicsFooter (not served): indicator + text, called members only.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Shows a pull-up footer made of an indicator and a text line, whose text follows drag progress,
 * loading and the finish result.
 */
public class ClassicsFooter extends LinearLayout implements RefreshFooter {

    private static final String TEXT_PULLING = "上拉加载更多";
    private static final String TEXT_RELEASE = "释放立即加载";
    private static final String TEXT_LOADING = "正在加载...";
    private static final String TEXT_FINISH = "加载完成";
    private static final String TEXT_FAILED = "加载失败";

    private final TextView titleText;
    private final Indicator indicator;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = dp(15);
        setPadding(0, pad, 0, pad);
        indicator = new Indicator(context);
        addView(indicator, new LayoutParams(dp(20), dp(20)));
        titleText = new TextView(context);
        titleText.setTextColor(Color.parseColor("#666666"));
        titleText.setText(TEXT_PULLING);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = dp(10);
        addView(titleText, lp);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Size of the arrow/progress drawable, in dp. */
    public ClassicsFooter setDrawableSize(float size) {
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        lp.width = dp(size);
        lp.height = dp(size);
        indicator.setLayoutParams(lp);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        if (isDragging) {
            titleText.setText(percent >= 1f ? TEXT_RELEASE : TEXT_PULLING);
        }
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        titleText.setText(TEXT_LOADING);
        indicator.loading = true;
        indicator.invalidate();
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        titleText.setText(success ? TEXT_FINISH : TEXT_FAILED);
        indicator.loading = false;
        indicator.invalidate();
        // Returns 0, so no time to keep the result shown is asked for, whereas the library's
        // footer returns its finish duration.
        return 0;
    }

    /** Draws an arrow while pulling and a ring while loading. */
    private static class Indicator extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        boolean loading;

        Indicator(Context context) {
            super(context);
            paint.setColor(Color.parseColor("#666666"));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth();
            float h = getHeight();
            if (loading) {
                // Draws a static ring, whereas the library's footer spins a progress drawable
                // while loading.
                canvas.drawCircle(w / 2, h / 2, Math.min(w, h) / 2 - paint.getStrokeWidth(), paint);
            } else {
                canvas.drawLine(w / 2, h * 0.1f, w / 2, h * 0.9f, paint);
                canvas.drawLine(w / 2, h * 0.1f, w * 0.2f, h * 0.4f, paint);
                canvas.drawLine(w / 2, h * 0.1f, w * 0.8f, h * 0.4f, paint);
            }
        }
    }
}
