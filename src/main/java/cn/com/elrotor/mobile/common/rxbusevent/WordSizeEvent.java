package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * The text size setting changed: 0 small, 1 standard, 2 large, 3 extra large.
 */
public class WordSizeEvent {
    public int size;
}
