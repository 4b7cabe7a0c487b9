/*
 * Draws a span's text over a rounded box filled with one colour or with a left-to-right gradient,
 * and reserves the room for it in the line. getSize and draw both widen the measured text by the
 * same padding on each side, so the space the layout leaves matches the box drawn into it. draw
 * parses the colour strings again on every call, draws the box and then the text, and puts the
 * shared paint's colour back when done.
 */
package cn.com.elrotor.mobile.common.views;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * 角标：圆角背景（一种颜色，或多种颜色从左到右渐变）上的文字
 */
public class RoundedBackgroundSpan extends ReplacementSpan {
    private final String textColor;
    private final List<String> backgroundColors;

    /**
     * @param textColor        文字颜色，如 #FFFFFF；空时用原来的颜色
     * @param backgroundColors 背景颜色
     */
    public RoundedBackgroundSpan(String textColor, List<String> backgroundColors) {
        this.textColor = textColor;
        this.backgroundColors = backgroundColors;
    }

    /**
     * Padding on each side is a third of the text size: at 36 px text it is 12 px, so the box is
     * 24 px wider than the text.
     */
    private float padding(Paint paint) {
        return paint.getTextSize() / 3;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // fm is left untouched, so the span keeps the line's own height; the width is rounded to
        // whole pixels.
        return Math.round(paint.measureText(text, start, end) + 2 * padding(paint));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        float width = paint.measureText(text, start, end) + 2 * padding(paint);
        RectF rect = new RectF(x, top, x + width, bottom);
        List<Integer> colors = new ArrayList<>();
        if (backgroundColors != null) {
            for (String color : backgroundColors) {
                if (!TextUtils.isEmpty(color)) {
                    // Empty strings are skipped; Color.parseColor throws IllegalArgumentException
                    // on a string it cannot read.
                    colors.add(Color.parseColor(color));
                }
            }
        }
        int oldColor = paint.getColor();
        if (!colors.isEmpty()) {
            Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
            if (colors.size() == 1) {
                background.setColor(colors.get(0));
            } else {
                int[] gradient = new int[colors.size()];
                for (int i = 0; i < gradient.length; i++) {
                    gradient[i] = colors.get(i);
                }
                // Null positions spread the colours evenly across the box's width; CLAMP repeats
                // the end colours outside it.
                background.setShader(new LinearGradient(rect.left, 0, rect.right, 0, gradient, null, Shader.TileMode.CLAMP));
            }
            // Corner radius is a quarter of the line's height from top to bottom.
            float radius = rect.height() / 4;
            canvas.drawRoundRect(rect, radius, radius, background);
        }
        if (!TextUtils.isEmpty(textColor)) {
            paint.setColor(Color.parseColor(textColor));
        }
        canvas.drawText(text, start, end, x + padding(paint), y, paint);
        // The paint is shared with the rest of the line, so its colour is restored after the text
        // is drawn.
        paint.setColor(oldColor);
    }
}
