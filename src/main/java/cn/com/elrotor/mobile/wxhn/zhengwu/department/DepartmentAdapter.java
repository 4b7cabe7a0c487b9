/*
 * Gives ItemListAdapter each Wenzheng_department's gov_name as the titleOf value;
 * DepartmentListLoader and DepartmentApi deal in this row class.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.department;

import android.content.Context;

import cn.com.elrotor.mobile.wxhn.base.ItemListAdapter;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.Wenzheng_department;

import java.util.List;

/**
 * A list of departments.
 */
public class DepartmentAdapter extends ItemListAdapter<Wenzheng_department> {

    public DepartmentAdapter(Context context, List<Wenzheng_department> items) {
        super(context, items);
    }

    @Override
    protected CharSequence titleOf(Wenzheng_department item) {
        return item.getGov_name();
    }
}
