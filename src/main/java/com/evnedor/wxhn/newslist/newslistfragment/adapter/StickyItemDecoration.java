/*
 * Draws sticky group headers over a RecyclerView, each showing the upper-cased group tag followed
 * by a degree sign in the accent paint. getItemOffsets reserves a tagHeight gap above position 0
 * and above every position the listener marks as a group start. onDrawOver paints the bands into
 * those gaps after the children are drawn. It pins the current group's band to the list top and
 * pushes it up as the next group arrives.
 */
package com.evnedor.wxhn.newslist.newslistfragment.adapter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.application.BaseApplication;

import com.evnedor.wxhn.newslist.R;

public class StickyItemDecoration extends RecyclerView.ItemDecoration {
    private StickyItemDecoration.OnTagListener tagListener;
    private final Paint backgroundPaint;
    private final Paint textPaint;
    private final Paint accentPaint;
    private final Paint dividerPaint;
    /**
     * Used for both the reserved gap and the drawn band, so the two line up.
     */
    private int tagHeight = (int) BaseApplication.INSTANCE.getResources().getDimension(R.dimen.x25);

    public StickyItemDecoration(@NonNull OnTagListener tagListener) {
        this.tagListener = tagListener;

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(Color.parseColor("#F5F5F5"));
        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setColor(Color.parseColor("#E2E2E2"));
        dividerPaint.setStrokeWidth(1.0f);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#000000"));
        textPaint.setTextSize(BaseApplication.INSTANCE.getResources().getDimension(R.dimen.x11));
        accentPaint = new Paint();
        accentPaint.setAntiAlias(true);
        accentPaint.setColor(Color.parseColor("#E12F36"));
        accentPaint.setTextSize(BaseApplication.INSTANCE.getResources().getDimension(R.dimen.x15));
    }


    /**
     * onDrawOver upper-cases any tag that differs from the previous header's, so getTag must
     * return non-null for a visible position once a non-null tag has been drawn above it.
     */
    public interface OnTagListener {
        boolean isGroupStart(int position);

        String getTag(int position);
    }

    /**
     * Places the degree sign just past the tag text; rounding each character width up can only
     * move the sign right, never back into the text. Null or empty text gives 0.
     */
    public static int measureTextWidth(Paint textPaint, String text) {
        int result = 0;
        if (text != null && text.length() > 0) {
            int len = text.length();
            float[] widths = new float[len];

            textPaint.getTextWidths(text, widths);
            for (int i = 0; i < len; i++) {
                result += (int) Math.ceil(widths[i]);
            }
        }

        return result;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // Position 0 always gets the gap, so the first header has room even if the listener does
        // not report it as a group start.
        if (position == 0 || tagListener.isGroupStart(position)) {
            outRect.top = tagHeight;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        int adapterCount = state.getItemCount();
        int count = parent.getChildCount();
        // Tag of the last header drawn in this pass; a band is drawn only where a child's tag
        // differs from it.
        String preTag = null;
        int left = parent.getLeft() + parent.getPaddingLeft();
        int right = parent.getRight() + parent.getPaddingRight();
        for (int i = 0; i < count; i++) {
            View view = parent.getChildAt(i);
            int childLeft = view.getLeft() + view.getPaddingLeft();
            int index = parent.getChildAdapterPosition(view);

            if (!TextUtils.equals(preTag, tagListener.getTag(index))) {
                preTag = tagListener.getTag(index);
                int top = view.getBottom();
                // Clamped to tagHeight so the band for the first visible group stays fully on
                // screen at the top; a lower header sits at its child's top, inside that child's
                // reserved gap.
                int tagViewBottom = Math.max(tagHeight, view.getTop());
                // When the next item has a different tag and this child's bottom is above the band
                // bottom, the band moves up with it. For example, bottom 40 against tagHeight 75
                // gives a band from -35 to 40.
                if (index + 1 < adapterCount
                        && !TextUtils.equals(preTag, tagListener.getTag(index + 1))
                        && top < tagViewBottom) {
                    tagViewBottom = top;
                }

                c.drawRect(left, tagViewBottom - tagHeight, right, tagViewBottom, backgroundPaint);
                c.drawLine(left, tagViewBottom - tagHeight, right, tagViewBottom - tagHeight, dividerPaint);
                // baseline that centers the tag text vertically in the header band
                Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                // With band bottom 100, tagHeight 50 and font top -20 and bottom 6, the font
                // height is 26 and half the spare space is 12, giving 100 - 12 - 6 = 82.
                float baseLine = tagViewBottom - (tagHeight - (fontMetrics.bottom - fontMetrics.top)) / 2 - fontMetrics.bottom;


                // The tag starts at the child's left edge plus padding, offset by the x22
                // dimension.
                c.drawText(preTag.toUpperCase(), childLeft + (int) BaseApplication.INSTANCE.getResources().getDimension(R.dimen.x22), baseLine, textPaint);
                // The degree sign starts where the tag text ends, using the same x22 offset plus
                // the measured width, and sits 5 pixels below the tag baseline because y grows
                // downward.
                c.drawText("\u00b0", (childLeft + measureTextWidth(textPaint, preTag.toUpperCase()) + (int) BaseApplication.INSTANCE.getResources().getDimension(R.dimen.x22)), baseLine + 5, accentPaint);
            }
        }
    }
}
