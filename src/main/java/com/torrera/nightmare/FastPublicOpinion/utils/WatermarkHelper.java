/*
 * Overlays an activity's content with a full-size view that draws the stored user id as faint,
 * tilted, repeated text. One shared instance serves every activity. The overlay is tagged with
 * this class, so a second show() on the same activity finds it and adds nothing. With no stored
 * id, the text falls back to the app name.
 */
package com.torrera.nightmare.FastPublicOpinion.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

/**
 * 在页面上平铺一层登录用户的水印, 不拦截点击
 */
public class WatermarkHelper {

    private static final WatermarkHelper INSTANCE = new WatermarkHelper();

    public static WatermarkHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Adds the watermark once per activity; rows is how many lines of text each tile holds.
     */
    public void show(Activity activity, int rows) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null || content.findViewWithTag(WatermarkHelper.class) != null) {
            return;
        }
        String text = PrefsHelper.getString(Utils.USER_ID_KEY);
        // A rows value below 1 is raised to 1, so each tile draws at least one line.
        WatermarkView view = new WatermarkView(activity, text == null || text.isEmpty() ? "FastPublicOpinion" : text, Math.max(rows, 1));
        view.setTag(WatermarkHelper.class);
        content.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    static class WatermarkView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final String text;
        private final int rows;

        WatermarkView(Context context, String text, int rows) {
            super(context);
            this.text = text;
            this.rows = rows;
            paint.setColor(Color.argb(40, 0, 0, 0));
            paint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
            setClickable(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Tile rows are six text sizes apart; a 14 sp size on a 3.0 scale is 42 px, so the
            // step is 252 px.
            float step = paint.getTextSize() * 6;
            canvas.save();
            // Rotating about the centre would leave the corners bare, so the loops start one view
            // size before the top-left and run to twice the size past it.
            canvas.rotate(-20, getWidth() / 2f, getHeight() / 2f);
            for (float y = -getHeight(); y < getHeight() * 2; y += step) {
                for (float x = -getWidth(); x < getWidth() * 2; x += paint.measureText(text) * 2) {
                    for (int i = 0; i < rows; i++) {
                        // Lines within one tile sit 1.5 text sizes apart.
                        canvas.drawText(text, x, y + i * paint.getTextSize() * 1.5f, paint);
                    }
                }
            }
            canvas.restore();
        }
    }
}
