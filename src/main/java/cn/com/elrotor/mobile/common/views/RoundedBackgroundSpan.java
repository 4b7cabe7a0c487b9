package cn.com.elrotor.mobile.common.views;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

import java.util.List;

/**
 * 标题角标：文字画在圆角底色上；底色有两种以上颜色时从左到右渐变
 */
public class RoundedBackgroundSpan extends ReplacementSpan {
    private final int textColor;
    private final int[] backgroundColors;

    /**
     * @param textColor        文字颜色，如 #FFFFFF
     * @param backgroundColors 底色，一个或多个
     */
    public RoundedBackgroundSpan(String textColor, List<String> backgroundColors) {
        this.textColor = Color.parseColor(textColor);
        this.backgroundColors = new int[backgroundColors.size()];
        for (int i = 0; i < backgroundColors.size(); i++) {
            this.backgroundColors[i] = Color.parseColor(backgroundColors.get(i));
        }
    }

    private static float padding(Paint paint) {
        return paint.getTextSize() / 4;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return Math.round(paint.measureText(text, start, end) + padding(paint) * 3);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        float width = paint.measureText(text, start, end) + padding(paint) * 2;
        RectF rect = new RectF(x, top, x + width, bottom);
        int oldColor = paint.getColor();
        if (backgroundColors.length > 1) {
            paint.setShader(new LinearGradient(rect.left, 0, rect.right, 0, backgroundColors, null, Shader.TileMode.CLAMP));
        } else {
            paint.setColor(backgroundColors.length == 1 ? backgroundColors[0] : Color.TRANSPARENT);
        }
        canvas.drawRoundRect(rect, padding(paint), padding(paint), paint);
        paint.setShader(null);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + padding(paint), y, paint);
        paint.setColor(oldColor);
    }
}
