/*
 * Gives ItemListAdapter each Wenzheng_department_reply_item's title, inherited from Wenzheng_row,
 * through titleOf; ReplyListLoader returns lists of this row class.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.department;

import android.content.Context;

import cn.com.elrotor.mobile.wxhn.base.ItemListAdapter;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.Wenzheng_department_reply_item;

import java.util.List;

/**
 * A department's answers.
 */
public class ReplyItemAdapter extends ItemListAdapter<Wenzheng_department_reply_item> {

    public ReplyItemAdapter(Context context, List<Wenzheng_department_reply_item> items) {
        super(context, items);
    }

    @Override
    protected CharSequence titleOf(Wenzheng_department_reply_item item) {
        return item.getTitle();
    }
}
