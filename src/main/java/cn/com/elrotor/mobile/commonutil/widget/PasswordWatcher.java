/*
 * Adds a clear-button toggle on top of the handling EditTextWatcherZh gives each text change.
 */
package cn.com.elrotor.mobile.commonutil.widget;

import android.content.Context;
import android.text.Editable;
import android.view.View;

import cn.com.elrotor.mobile.base.widget.EditTextWatcherZh;

/**
 * Watches a password field: blanks are not part of a password and are taken out as they are
 * typed; a clear button, when given, shows while the field holds text.
 */
public class PasswordWatcher extends EditTextWatcherZh {
    private final View clearButton;

    public PasswordWatcher(Context context, View clearButton) {
        super(context, null);
        this.clearButton = clearButton;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // super runs first, so the button follows the text as it stands after that handling.
        super.afterTextChanged(s);
        if (clearButton != null) {
            // GONE rather than INVISIBLE, so the button takes no space while the field is empty.
            clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
