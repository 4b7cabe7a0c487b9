/*
 * WitnessManagePresenter calls this after each load ends and after each successful deletion, so
 * the screen can redraw its list.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.manage;

import cn.com.elrotor.mobile.base.presenter.BaseViewInterface;

/**
 * The manage list's screen: told when the list (or its check states) changed.
 */
public interface WitnessMangeView extends BaseViewInterface {
    void onDataRefreshed();
}
