/*
 * Starts one page of the questions put to the departments, filtered by govid, and returns that
 * page of Wenzheng_department_post_item rows read through TableLoader.stored.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.data.loader;

import android.content.Context;
import android.os.Messenger;

import cn.com.elrotor.mobile.wxhn.db.TableLoader;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.Wenzheng_department_post_item;

import java.util.List;

/**
 * A page of the questions put to the departments, of one department ("0" for all).
 */
public class WenzhengPostLoader {

    public static List<Wenzheng_department_post_item> load(Context context, String page, String govId, Messenger messenger) {
        // Differs from PostListLoader only in its endpoint; a govId of "0" goes out unchanged like
        // any other id.
        TableLoader.load(context, "get_wenzheng_post", TableLoader.params("govid", govId), Wenzheng_department_post_item.class, Integer.parseInt(page), messenger);
        return TableLoader.stored(context, Wenzheng_department_post_item.class, Integer.parseInt(page), TableLoader.PAGE_SIZE);
    }
}
