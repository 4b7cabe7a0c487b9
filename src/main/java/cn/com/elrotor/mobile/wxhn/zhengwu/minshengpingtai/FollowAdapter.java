/*
 * Gives ItemListAdapter each followed question's title, inherited from Wenzheng_row, through
 * titleOf; FollowComplaintApi loads rows of this class.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.minshengpingtai;

import android.content.Context;

import cn.com.elrotor.mobile.wxhn.base.ItemListAdapter;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.My_wenzheng_follow;

import java.util.List;

/**
 * The questions the user follows.
 */
public class FollowAdapter extends ItemListAdapter<My_wenzheng_follow> {

    public FollowAdapter(Context context, List<My_wenzheng_follow> items) {
        super(context, items);
    }

    @Override
    protected CharSequence titleOf(My_wenzheng_follow item) {
        return item.getTitle();
    }
}
