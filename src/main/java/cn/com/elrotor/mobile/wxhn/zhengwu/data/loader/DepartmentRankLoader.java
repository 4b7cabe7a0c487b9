/*
 * Starts a fetch of the department ranking, stored as Wenzheng_ranking_item rows; unlike the list
 * loaders it returns nothing, so the messenger is the only way to hear of the result.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.data.loader;

import android.content.Context;
import android.os.Messenger;

import cn.com.elrotor.mobile.wxhn.db.TableLoader;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.Wenzheng_ranking_item;

import java.util.List;

/**
 * The departments ranked by the questions they answered.
 */
public class DepartmentRankLoader {

    public static void load(Context context, Messenger messenger) {
        TableLoader.load(context, "get_wenzheng_rank", TableLoader.params(), Wenzheng_ranking_item.class, 0, messenger);
    }
}
