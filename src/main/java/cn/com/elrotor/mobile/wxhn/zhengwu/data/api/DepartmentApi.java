/*
 * Starts a fetch of the departments for one govid and type, stored as Wenzheng_department rows;
 * nothing is returned, so the messenger carries the result.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.data.api;

import android.content.Context;
import android.os.Messenger;

import cn.com.elrotor.mobile.wxhn.db.TableLoader;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.Wenzheng_department;

import java.util.List;

/**
 * The departments of one kind (type "3": the watchdog departments).
 */
public class DepartmentApi {

    public static void request(Context context, String govId, String type, Messenger messenger) {
        // Passes 0 in the slot where the paged loaders pass their parsed page number.
        TableLoader.load(context, "get_wenzheng_department", TableLoader.params("govid", govId, "type", type), Wenzheng_department.class, 0, messenger);
    }
}
