/*
 * Stand-in for the data-binding adapters library (androidx.databinding:databinding-adapters, not
 * served): the text binding the generated classes call.
 */
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {

    /** Sets the text when it differs from what the view shows. */
    public static void setText(TextView view, CharSequence text) {
        if (!TextUtils.equals(view.getText(), text)) {
            view.setText(text);
        }
    }
}
