/*
 * Adds nothing to TipsHelper: its constructor passes context, target and retry listener straight
 * on, so error-tip taps still reach onRetry.
 */
package cn.com.elrotor.mobile.tips;

import android.content.Context;
import android.view.View;

/**
 * The tips of the older version's topic page: the same as TipsHelper.
 */
public class DefaultTipsHelper extends TipsHelper {

    public DefaultTipsHelper(Context context, View target, RetryListener retryListener) {
        super(context, target, retryListener);
    }
}
