/*
 * Event holding a published flag, which stays false until setPublished is called.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

public class PublishEvent {
    boolean published;

    public boolean getPublished() {
        return published;
    }

    public void setPublished(boolean published) {
        this.published = published;
    }
}
