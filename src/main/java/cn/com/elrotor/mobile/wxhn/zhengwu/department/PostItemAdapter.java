/*
 * Gives ItemListAdapter each Wenzheng_department_post_item's title through titleOf, as
 * DepartmentPostAdapter does; PostListLoader and WenzhengPostLoader return this row class.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.department;

import android.content.Context;

import cn.com.elrotor.mobile.wxhn.base.ItemListAdapter;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.Wenzheng_department_post_item;

import java.util.List;

/**
 * The questions put to a department.
 */
public class PostItemAdapter extends ItemListAdapter<Wenzheng_department_post_item> {

    public PostItemAdapter(Context context, List<Wenzheng_department_post_item> items) {
        super(context, items);
    }

    @Override
    protected CharSequence titleOf(Wenzheng_department_post_item item) {
        return item.getTitle();
    }
}
