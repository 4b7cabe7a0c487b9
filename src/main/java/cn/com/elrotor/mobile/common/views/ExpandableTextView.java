package cn.com.elrotor.mobile.common.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text shown in a few lines that a tap expands to its whole length and a second tap shrinks.
 */
public class ExpandableTextView extends AppCompatTextView {
    private static final int SHRUNK_LINES = 2;
    private OnExpandListener expandListener;
    private boolean expanded;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(SHRUNK_LINES);
        setOnClickListener(v -> {
            expanded = !expanded;
            setMaxLines(expanded ? Integer.MAX_VALUE : SHRUNK_LINES);
            if (expandListener != null) {
                if (expanded) {
                    expandListener.onExpand(this);
                } else {
                    expandListener.onShrink(this);
                }
            }
        });
    }

    public void setExpandListener(OnExpandListener expandListener) {
        this.expandListener = expandListener;
    }

    public interface OnExpandListener {
        void onExpand(ExpandableTextView textView);

        void onShrink(ExpandableTextView textView);
    }
}
