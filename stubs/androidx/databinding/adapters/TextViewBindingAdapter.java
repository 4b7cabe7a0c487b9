/*
 * Stand-in for the data-binding adapters (androidx.databinding:databinding-adapters, not served):
 * what the generated bindings call to set a TextView's text.
 */
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {

    /** Sets the text unless the view shows the same text already (null and "" alike). */
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        // Unlike the library, this skips styled text whose characters match but whose spans
        // differ.
        if (!TextUtils.equals(TextUtils.isEmpty(text) ? "" : text, TextUtils.isEmpty(old) ? "" : old)) {
            view.setText(text);
        }
    }
}
