/*
 * Starts a fetch of the departments under one department at one level, then returns the page-0
 * Wenzheng_department rows read through TableLoader.stored.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.data.loader;

import android.content.Context;
import android.os.Messenger;

import cn.com.elrotor.mobile.wxhn.db.TableLoader;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.Wenzheng_department;

import java.util.List;

/**
 * The departments under a department; level "1" lists the first level.
 */
public class DepartmentListLoader {

    public static List<Wenzheng_department> load(Context context, String departmentId, String level, Messenger messenger) {
        // departmentId is sent as govid; DepartmentApi calls the same endpoint with a type where
        // this sends a level.
        TableLoader.load(context, "get_wenzheng_department", TableLoader.params("govid", departmentId, "level", level), Wenzheng_department.class, 0, messenger);
        return TableLoader.stored(context, Wenzheng_department.class, 0, TableLoader.PAGE_SIZE);
    }
}
