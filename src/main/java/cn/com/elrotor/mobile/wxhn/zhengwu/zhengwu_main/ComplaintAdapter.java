/*
 * Gives ItemListAdapter each Wenzheng_item's inherited title through titleOf; ComplaintListLoader,
 * PostedComplaintApi and WenzhengSearchApi deal in this row class.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.zhengwu_main;

import android.content.Context;

import cn.com.elrotor.mobile.wxhn.base.ItemListAdapter;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.Wenzheng_item;

import java.util.List;

/**
 * A list of government questions.
 */
public class ComplaintAdapter extends ItemListAdapter<Wenzheng_item> {

    public ComplaintAdapter(Context context, List<Wenzheng_item> items) {
        super(context, items);
    }

    @Override
    protected CharSequence titleOf(Wenzheng_item item) {
        return item.getTitle();
    }
}
