/*
 * Callback that ChildGridAdapter calls for each channel row. It receives isChecked false while the
 * row is being bound, to set up its button, and true when the button is tapped.
 */
package cn.com.elrotor.mobile.wxhn.news.dingyue.more;

import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;

/**
 * Sets up, or acts on a tap on, the subscribe button of a channel of the channel list.
 */
public interface ChildActionListener {
    void onChildAction(ChildGridAdapter.ChildViewHolder holder, Dingyue_list channel, boolean isChecked);
}
