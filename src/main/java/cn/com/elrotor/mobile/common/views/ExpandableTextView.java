package cn.com.elrotor.mobile.common.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 评论正文：收起时最多显示 MAX_LINES_ON_SHRINK 行，展开时显示全文；列表复用时按保存的状态显示
 */
public class ExpandableTextView extends AppCompatTextView {
    public static final int STATE_SHRINK = 0;
    public static final int STATE_EXPAND = 1;
    private static final int MAX_LINES_ON_SHRINK = 6;

    private int expandState = STATE_SHRINK;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public Integer getExpandState() {
        return expandState;
    }

    /**
     * @param width 正文的宽度，未量出时为 0
     * @param state STATE_SHRINK 或 STATE_EXPAND
     */
    public void updateForRecyclerView(CharSequence text, int width, int state) {
        expandState = state;
        setMaxLines(state == STATE_EXPAND ? Integer.MAX_VALUE : MAX_LINES_ON_SHRINK);
        setText(text);
    }
}
