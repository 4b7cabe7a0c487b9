/*
 * Holds the result code given to the constructor; the code is not checked here.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * How a share ended: 1 shared, -1 failed, 2 cancelled.
 */
public class ShareResultEvent {
    public int result;

    public ShareResultEvent(int result) {
        this.result = result;
    }
}
