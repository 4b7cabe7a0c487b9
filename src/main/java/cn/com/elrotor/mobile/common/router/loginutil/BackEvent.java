/*
 * Holds a single boolean back flag, which stays false until set.
 */
package cn.com.elrotor.mobile.common.router.loginutil;

public class BackEvent {
    private boolean back;
    public boolean getBack() {
        return back;
    }
    public void setBack(boolean back) {
        this.back = back;
    }
}
