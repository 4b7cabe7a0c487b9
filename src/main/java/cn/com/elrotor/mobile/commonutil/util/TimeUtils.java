/*
 * Formats a time given in seconds in the device's time zone, multiplying by 1000 because Date
 * counts milliseconds. A new formatter is made on each call.
 */
package cn.com.elrotor.mobile.commonutil.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * A time in seconds since 1970, as year-month-day hours:minutes.
     */
    public static String formatTime(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000));
    }
}
