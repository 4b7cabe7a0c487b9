package cn.com.elrotor.mobile.base.widget;

import android.content.Context;
import android.widget.EditText;

/**
 * Keeps an account field (a mobile number or a user name, which may be Chinese) free of blanks.
 */
public class EditTextWatcherZh extends EditTextWatcher {

    public EditTextWatcherZh(Context context, EditText editText) {
        super(context, editText);
    }

    @Override
    protected boolean isAllowed(char c) {
        return !Character.isWhitespace(c);
    }

    @Override
    protected String hint() {
        return "不能输入空格";
    }
}
