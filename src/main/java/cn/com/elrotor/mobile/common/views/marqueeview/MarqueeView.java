/*
 * A ViewFlipper that builds one TextView per item and flips between them every three seconds. The
 * highlight colour must be set before startWithList, since highlight runs only while the views are
 * built.
 */
package cn.com.elrotor.mobile.common.views.marqueeview;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Shows its items one after another, turning every few seconds; with a highlight colour set, the
 * text after an item's first line takes that colour.
 */
public class MarqueeView extends ViewFlipper {
    private static final int INTERVAL_MS = 3000;
    private Integer highlightColor;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL_MS);
    }

    /**
     * Only stores the colour; items already shown keep their text.
     */
    public void setSpannableString(int color) {
        highlightColor = color;
    }

    public void startWithList(List<? extends IMarqueeItem> items) {
        // Stopping and clearing first lets a new list replace the old one.
        stopFlipping();
        removeAllViews();
        for (IMarqueeItem item : items) {
            TextView textView = new TextView(getContext());
            textView.setText(highlight(item.getMarqueeText()));
            addView(textView);
        }
        // A single item stays still; an empty list shows nothing.
        if (items.size() > 1) {
            startFlipping();
        }
    }

    private CharSequence highlight(CharSequence text) {
        int lineEnd = text.toString().indexOf('\n');
        if (highlightColor == null || lineEnd < 0) {
            return text;
        }
        SpannableString spannable = new SpannableString(text);
        // Example: "Title\nBody" has its newline at 5, so characters 6 to the end, "Body", take
        // the colour.
        spannable.setSpan(new ForegroundColorSpan(highlightColor), lineEnd + 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
