package cn.com.elrotor.mobile.base.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a password field to the characters a password may hold: letters, digits and ASCII
 * symbols; blanks and other characters (such as Chinese) are taken out as they are typed, with a
 * hint.
 */
public class EditTextWatcher implements TextWatcher {
    private final Context context;
    private final EditText editText;

    /**
     * editText, when given, gets its cursor put back at the end after a change.
     */
    public EditTextWatcher(Context context, EditText editText) {
        this.context = context;
        this.editText = editText;
    }

    /**
     * Whether the character may stay in the field.
     */
    protected boolean isAllowed(char c) {
        return c > ' ' && c < 0x7f;
    }

    protected String hint() {
        return "不能输入空格或中文";
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean removed = false;
        for (int i = s.length() - 1; i >= 0; i--) {
            if (i < s.length() && !isAllowed(s.charAt(i))) {
                s.delete(i, i + 1);
                removed = true;
            }
        }
        if (removed) {
            MyToast.show(context, hint());
            if (editText != null) {
                editText.setSelection(s.length());
            }
        }
    }
}
