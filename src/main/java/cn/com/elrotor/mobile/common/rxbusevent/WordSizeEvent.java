/*
 * Carries the chosen size code unchanged; values outside 0 to 3 are not rejected here.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * The text size of news articles was changed: 0 small, 1 standard, 2 large, 3 extra large.
 */
public class WordSizeEvent {
    public int size;

    public WordSizeEvent(int size) {
        this.size = size;
    }
}
