/*
 * Draws sticky group headers over a RecyclerView, using a tag listener that reports which adapter
 * positions start a group and which tag each position carries. getItemOffsets reserves a tagHeight
 * gap above each group-start item. onDrawOver then paints a band with the upper-cased tag after
 * the children are drawn, so the band covers the content. The first visible group's band is pinned
 * to the list top, and it is pushed upward as that group's last row scrolls away.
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

public class ChannelNewsStickyItemDecoration extends RecyclerView.ItemDecoration {
    private ChannelNewsStickyItemDecoration.OnTagListener tagListener;
    private final Paint backgroundPaint;
    private final Paint textPaint;
    private final Paint dividerPaint;
    /**
     * Height in pixels of the header band; it is used both as the reserved top offset and as the
     * drawn band height, so the band exactly fills the gap.
     */
    private int tagHeight = (int) BaseApplication.INSTANCE.getResources().getDimension(R.dimen.x26);
    private boolean topCityEnabled = false;

    public ChannelNewsStickyItemDecoration(@NonNull OnTagListener tagListener) {
        this.tagListener = tagListener;

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(Color.parseColor("#ffffff"));
        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setColor(Color.parseColor("#00E2E2E2"));
        dividerPaint.setStrokeWidth(1.0f);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(Color.parseColor("#000000"));
        textPaint.setTextSize(BaseApplication.INSTANCE.getResources().getDimension(R.dimen.x13));
    }

    /**
     * Same paint setup as the single-argument constructor, and it also records appendingCity in
     * topCityEnabled.
     */
    public ChannelNewsStickyItemDecoration(@NonNull OnTagListener tagListener, boolean appendingCity) {
        this.topCityEnabled = appendingCity;
        this.tagListener = tagListener;

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(Color.parseColor("#ffffff"));
        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setColor(Color.parseColor("#00E2E2E2"));
        dividerPaint.setStrokeWidth(1.0f);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(Color.parseColor("#000000"));
        textPaint.setTextSize(BaseApplication.INSTANCE.getResources().getDimension(R.dimen.x13));
    }



    /**
     * Supplies grouping by adapter position; getTag may return null for rows without a header, and
     * onDrawOver skips those rows.
     */
    public interface OnTagListener {
        boolean isGroupStart(int position);

        String getTag(int position);
    }

    /**
     * Sums the per-character widths, each rounded up with Math.ceil, so the total is never below
     * the raw sum; null or empty text gives 0. For example, widths 6.2 and 5.1 give 7 + 6 = 13.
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
        // Only group starts get the gap; the position from getChildAdapterPosition is passed to
        // the listener unchecked, including RecyclerView.NO_POSITION (-1) for a view being
        // removed.
        if (tagListener.isGroupStart(position)) {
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

        // Bounds the look-ahead at index + 1 so the listener is not asked about a position past
        // the last item.
        int adapterCount = state.getItemCount();
        int count = parent.getChildCount();
        // Tag of the last header drawn in this pass; a header is drawn only where a child's tag
        // differs from it, so each run of equal tags gets one band.
        String preTag = null;
        int left = parent.getLeft() + parent.getPaddingLeft();
        int right = parent.getRight() + parent.getPaddingRight();
        for (int i = 0; i < count; i++) {
            View view = parent.getChildAt(i);
            int childLeft = view.getLeft() + view.getPaddingLeft();
            int index = parent.getChildAdapterPosition(view);

            if (!TextUtils.equals(preTag, tagListener.getTag(index))) {
                // A null tag is skipped without updating preTag, so a following row with the
                // earlier tag does not get a second header.
                if (tagListener.getTag(index) == null) {
                    continue;
                }
                preTag = tagListener.getTag(index);
                int top = view.getBottom();
                // A child whose top is above tagHeight, or negative when partly scrolled off, gets
                // a band clamped to the list top; a lower child gets a band inside its own
                // reserved gap. With tagHeight 78, a top of -30 gives a bottom of 78, and a top of
                // 400 gives 400.
                int tagViewBottom = Math.max(tagHeight, view.getTop());
                // When the next item has a different tag and this child's bottom has risen above
                // the band bottom, the band follows that bottom up. For example, bottom 50 against
                // band bottom 78 moves the band to -28..50.
                if (index + 1 < adapterCount
                        && !TextUtils.equals(preTag, tagListener.getTag(index + 1))
                        && top < tagViewBottom) {
                    tagViewBottom = top;
                }

                c.drawRect(left, tagViewBottom - tagHeight, right, tagViewBottom, backgroundPaint);
                c.drawLine(left, tagViewBottom - tagHeight, right, tagViewBottom - tagHeight, dividerPaint);
                // baseline that centers the tag text vertically in the header band
                Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                // (bottom - top) is the full font height; half the spare band height plus
                // fontMetrics.bottom is taken off the band bottom, and the x5 dimension then lifts
                // the text further above centre.
                float baseLine = tagViewBottom - (tagHeight - (fontMetrics.bottom - fontMetrics.top)) / 2 - fontMetrics.bottom - (int) BaseApplication.INSTANCE.getResources().getDimension(R.dimen.x5);

                // Text starts at the child's left edge plus padding, shifted right by the x13
                // dimension.
                c.drawText(preTag.toUpperCase(), childLeft + (int) BaseApplication.INSTANCE.getResources().getDimension(R.dimen.x13), baseLine, textPaint);
            }
        }
    }
}
