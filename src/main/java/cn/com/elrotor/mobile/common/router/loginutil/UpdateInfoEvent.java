/*
 * Holds one updated flag; the no-argument constructor leaves it false, while the other sets it on
 * creation.
 */
package cn.com.elrotor.mobile.common.router.loginutil;

public class UpdateInfoEvent {
    private boolean updated;

    public UpdateInfoEvent() {
    }

    public UpdateInfoEvent(boolean updated) {
        this.updated = updated;
    }

    public boolean getUpdated() {
        return updated;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }
}
