/*
 * Adds nothing to AppCompatTextView; its one constructor is the two-argument form used when a
 * layout inflates it.
 */
package cn.com.elrotor.mobile.common.views.font;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view in the app's title font; the app ships no font of its own (see FontFactory), so it
 * shows the system font.
 */
public class FZBYSTextView extends AppCompatTextView {
    public FZBYSTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
