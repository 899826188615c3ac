// Stand-in for MPAndroidChart 3.0.x LineChart (not served): holds its data and axes, draws simple lines.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends View {

    private LineData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend mLegend = new Legend();
    private Description mDescription = new Description();
    private String mNoDataText = "No chart data available.";
    private boolean mDrawBorders = false;
    private boolean mDoubleTapToZoomEnabled = true;
    private float mPhaseX = 1f;
    private ValueAnimator mAnimator;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    /**
     * This stub offers only this constructor, while the library's LineChart also has a
     * one-argument (Context) and a three-argument constructor.
     */
    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        mData = data;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /** null draws no description. */
    public void setDescription(Description desc) {
        mDescription = desc;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    /**
     * The flag is stored but nothing reads it, because this stub has no touch handling at all; the
     * library's chart handles pinch, drag and double-tap zoom by default.
     */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    /** Reveals the lines from left to right over the given time. */
    public void animateX(int durationMillis) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(durationMillis);
        mAnimator.addUpdateListener(a -> {
            mPhaseX = (Float) a.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setTextSize(dp(10));
        if (mData == null || mData.getEntryCount() == 0) {
            textPaint.setColor(Color.rgb(247, 189, 51));
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, dataYMin = Float.MAX_VALUE, dataYMax = -Float.MAX_VALUE;
        for (LineDataSet set : mData.getDataSets()) {
            for (Entry e : set.getValues()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                dataYMin = Math.min(dataYMin, e.getY());
                dataYMax = Math.max(dataYMax, e.getY());
            }
        }
        float yMin = mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : dataYMin;
        float yMax = Math.max(dataYMax, yMin);
        if (yMax == yMin) {
            yMax = yMin + 1f;
        }
        float xRange = xMax == xMin ? 1f : xMax - xMin;

        float textHeight = dp(12);
        float left = dp(mAxisLeft.isEnabled() ? 30 : 10);
        float right = getWidth() - dp(mAxisRight.isEnabled() ? 30 : 10);
        float top = dp(10) + (mXAxis.isEnabled() && mXAxis.getPosition() == XAxis.XAxisPosition.TOP ? textHeight : 0);
        float bottom = getHeight() - dp(10) - (mXAxis.isEnabled() && mXAxis.getPosition() != XAxis.XAxisPosition.TOP ? textHeight : 0)
                - (mLegend.isEnabled() ? textHeight : 0);
        if (right <= left || bottom <= top) {
            return;
        }
        float width = right - left;
        float height = bottom - top;

        // left axis: horizontal grid lines with labels
        if (mAxisLeft.isEnabled()) {
            textPaint.setColor(mAxisLeft.getTextColor());
            textPaint.setTextAlign(Paint.Align.RIGHT);
            // This stub always draws five evenly split labels from the bottom bound up to the data
            // maximum, with no padding; the library rounds label values to neat intervals and pads
            // the range above and below the data.
            for (int i = 0; i <= 4; i++) {
                float value = yMin + (yMax - yMin) * i / 4f;
                float y = bottom - height * i / 4f;
                linePaint.setColor(mAxisLeft.getGridColor());
                linePaint.setStrokeWidth(dp(mAxisLeft.getGridLineWidth()));
                canvas.drawLine(left, y, right, y, linePaint);
                canvas.drawText(mAxisLeft.getValueFormatter().getFormattedValue(value, mAxisLeft), left - dp(4), y, textPaint);
            }
            linePaint.setColor(mAxisLeft.getAxisLineColor());
            linePaint.setStrokeWidth(dp(mAxisLeft.getAxisLineWidth()));
            canvas.drawLine(left, top, left, bottom, linePaint);
        }
        // Only the axis line is drawn here, with no labels or grid, while the library draws
        // right-axis labels by default.
        if (mAxisRight.isEnabled()) {
            linePaint.setColor(mAxisRight.getAxisLineColor());
            linePaint.setStrokeWidth(dp(mAxisRight.getAxisLineWidth()));
            canvas.drawLine(right, top, right, bottom, linePaint);
        }

        // x axis: one label per whole x step
        if (mXAxis.isEnabled()) {
            boolean atTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
            float axisY = atTop ? top : bottom;
            linePaint.setColor(mXAxis.getAxisLineColor());
            linePaint.setStrokeWidth(dp(mXAxis.getAxisLineWidth()));
            canvas.drawLine(left, axisY, right, axisY, linePaint);
            textPaint.setColor(mXAxis.getTextColor());
            textPaint.setTextAlign(Paint.Align.CENTER);
            // This stub uses the granularity as the label step even when granularity is not
            // enabled, and never steps below 1; the library spaces x labels by its label count and
            // uses granularity only as a lower limit once it is enabled.
            float step = Math.max(1f, mXAxis.getGranularity());
            for (float x = (float) Math.ceil(xMin); x <= xMax; x += step) {
                float px = left + width * (x - xMin) / xRange;
                linePaint.setColor(mXAxis.getGridColor());
                linePaint.setStrokeWidth(dp(mXAxis.getGridLineWidth()));
                canvas.drawLine(px, top, px, bottom, linePaint);
                String label = mXAxis.getValueFormatter().getFormattedValue(x, mXAxis);
                canvas.drawText(label == null ? "" : label, px, atTop ? top - dp(3) : bottom + textHeight, textPaint);
            }
        }

        if (mDrawBorders) {
            linePaint.setColor(Color.BLACK);
            linePaint.setStrokeWidth(dp(1));
            linePaint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(left, top, right, bottom, linePaint);
            linePaint.setStyle(Paint.Style.FILL);
        }

        // data sets, revealed up to the animation phase
        float shownMax = xMin + xRange * mPhaseX;
        for (LineDataSet set : mData.getDataSets()) {
            path.reset();
            boolean first = true;
            for (Entry e : set.getValues()) {
                if (e.getX() > shownMax) {
                    break;
                }
                float px = left + width * (e.getX() - xMin) / xRange;
                float py = bottom - height * (e.getY() - yMin) / (yMax - yMin);
                if (first) {
                    path.moveTo(px, py);
                    first = false;
                } else {
                    path.lineTo(px, py);
                }
                if (set.isDrawCirclesEnabled()) {
                    linePaint.setStyle(Paint.Style.FILL);
                    linePaint.setColor(set.getCircleColor(0));
                    // This stub draws a fixed 3 dp dot with no hole; the library takes the radius
                    // from the data set and draws a hole by default.
                    canvas.drawCircle(px, py, dp(3), linePaint);
                }
                if (set.isDrawValuesEnabled()) {
                    textPaint.setColor(set.getColor());
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    // This stub prints the raw float, so 12 shows as "12.0"; the library's default
                    // value formatter uses a decimal format instead.
                    canvas.drawText(String.valueOf(e.getY()), px, py - dp(5), textPaint);
                }
            }
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setColor(set.getColor());
            linePaint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(path, linePaint);
            linePaint.setStyle(Paint.Style.FILL);
        }

        // legend: one coloured square and label per data set
        if (mLegend.isEnabled()) {
            textPaint.setColor(mLegend.getTextColor());
            textPaint.setTextAlign(Paint.Align.LEFT);
            float x = left;
            float y = getHeight() - dp(4);
            for (LineDataSet set : mData.getDataSets()) {
                linePaint.setColor(set.getColor());
                canvas.drawRect(x, y - dp(8), x + dp(8), y, linePaint);
                String label = set.getLabel() == null ? "" : set.getLabel();
                canvas.drawText(label, x + dp(11), y, textPaint);
                x += dp(20) + textPaint.measureText(label);
            }
        }

        if (mDescription != null && mDescription.isEnabled() && mDescription.getText() != null) {
            textPaint.setColor(mDescription.getTextColor());
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), right, bottom - dp(3), textPaint);
        }
    }
}
