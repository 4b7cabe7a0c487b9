/*
 * Text view that switches between a capped height with an ellipsis at the end and its full text on
 * each tap. expandState is its only state. showState changes the state and the line cap together,
 * and the click handler flips the state before telling the optional listener where it ended.
 * updateForRecyclerView applies a saved state, so a reused view shows the row's own state.
 */
package cn.com.elrotor.mobile.common.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 收起时最多显示 MAX_LINES_ON_SHRINK 行，点一下展开全文，再点收起；列表复用时按保存的状态显示
 */
public class ExpandableTextView extends AppCompatTextView {
    public static final int STATE_SHRINK = 0;
    public static final int STATE_EXPAND = 1;
    private static final int MAX_LINES_ON_SHRINK = 6;

    private int expandState = STATE_SHRINK;
    private OnExpandListener expandListener;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(MAX_LINES_ON_SHRINK);
        setOnClickListener(v -> {
            // The state flips before the listener runs, so onExpand is called with expandState
            // already at STATE_EXPAND.
            showState(expandState == STATE_EXPAND ? STATE_SHRINK : STATE_EXPAND);
            if (expandListener != null) {
                if (expandState == STATE_EXPAND) {
                    expandListener.onExpand(this);
                } else {
                    expandListener.onShrink(this);
                }
            }
        });
    }

    /**
     * Boxed from an int field, so it is never null.
     */
    public Integer getExpandState() {
        return expandState;
    }

    /**
     * @param width 正文的宽度，未量出时为 0
     * @param state STATE_SHRINK 或 STATE_EXPAND
     */
    public void updateForRecyclerView(CharSequence text, int width, int state) {
        // The saved state replaces whatever the recycled view last showed, before the row's text
        // is set.
        showState(state);
        setText(text);
    }

    private void showState(int state) {
        expandState = state;
        // Any state but STATE_EXPAND, for example 2, caps the text at 6 lines but is still stored,
        // so the next tap expands it.
        setMaxLines(state == STATE_EXPAND ? Integer.MAX_VALUE : MAX_LINES_ON_SHRINK);
    }

    public void setExpandListener(OnExpandListener expandListener) {
        this.expandListener = expandListener;
    }

    public interface OnExpandListener {
        void onExpand(ExpandableTextView textView);

        void onShrink(ExpandableTextView textView);
    }
}
