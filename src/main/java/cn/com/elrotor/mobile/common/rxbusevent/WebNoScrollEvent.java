/*
 * Event carrying a noScroll flag, which is set at construction and can be changed later through
 * setNoScroll.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

public class WebNoScrollEvent {
    boolean noScroll;

    public WebNoScrollEvent(boolean noScroll) {
        this.noScroll = noScroll;
    }

    public boolean getNoScroll() {
        return noScroll;
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }
}
