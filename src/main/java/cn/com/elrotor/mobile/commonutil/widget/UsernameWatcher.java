/*
 * Adds nothing to PasswordWatcher: the constructor passes the context and the clear button
 * straight to it, so both watchers behave alike.
 */
package cn.com.elrotor.mobile.commonutil.widget;

import android.content.Context;
import android.view.View;

/**
 * Watches a user name field like a password field: no blanks, a clear button while it holds text.
 */
public class UsernameWatcher extends PasswordWatcher {

    public UsernameWatcher(Context context, View clearButton) {
        super(context, clearButton);
    }
}
