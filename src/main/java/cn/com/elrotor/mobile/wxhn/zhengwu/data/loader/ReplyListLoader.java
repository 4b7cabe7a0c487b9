/*
 * Starts one page of a department's answers and returns that page of
 * Wenzheng_department_reply_item rows read through TableLoader.stored.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.data.loader;

import android.content.Context;
import android.os.Messenger;

import cn.com.elrotor.mobile.wxhn.db.TableLoader;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.Wenzheng_department_reply_item;

import java.util.List;

/**
 * A page of a department's answers.
 */
public class ReplyListLoader {

    /**
     * Takes govId before page, the reverse of PostListLoader and WenzhengPostLoader, so callers
     * must not swap the two strings.
     */
    public static List<Wenzheng_department_reply_item> load(Context context, String govId, String page, Messenger messenger) {
        TableLoader.load(context, "get_wenzheng_department_reply", TableLoader.params("govid", govId), Wenzheng_department_reply_item.class, Integer.parseInt(page), messenger);
        return TableLoader.stored(context, Wenzheng_department_reply_item.class, Integer.parseInt(page), TableLoader.PAGE_SIZE);
    }
}
