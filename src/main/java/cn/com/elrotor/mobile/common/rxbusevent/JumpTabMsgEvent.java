/*
 * RxBus event carrying a tab index, which is set by the constructor and can be changed later.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

public class JumpTabMsgEvent {
    int tabIndex;

    public JumpTabMsgEvent(int index) {
        tabIndex = index;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int index) {
        this.tabIndex = index;
    }
}
