package cn.com.elrotor.mobile.base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 回复的正文：超过 MAX_LINES 行的部分收起，以省略号结尾
 */
public class CollapsibleTextView extends AppCompatTextView {
    private static final int MAX_LINES = 3;

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(MAX_LINES);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setFullString(String text) {
        setText(text);
    }
}
