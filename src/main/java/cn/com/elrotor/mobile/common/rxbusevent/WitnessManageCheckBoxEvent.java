/*
 * Carries only the status of the tab given at construction, not which video changed or whether it
 * is now checked.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * A video of the manage list (tab with this status: 1 published, 0 unpublished) was checked or
 * unchecked.
 */
public class WitnessManageCheckBoxEvent {
    public int status;

    public WitnessManageCheckBoxEvent(int status) {
        this.status = status;
    }
}
