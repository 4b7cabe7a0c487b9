/*
 * Starts a fetch of the question kinds and returns the Wenzheng_type rows read through
 * TableLoader.stored from page 0 with TableLoader.PAGE_SIZE as the count.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.data.wenzheng;

import android.content.Context;
import android.os.Messenger;

import cn.com.elrotor.mobile.wxhn.db.TableLoader;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.Wenzheng_type;

import java.util.List;

/**
 * The kinds of government question.
 */
public class ComplaintTypeLoader {

    public static List<Wenzheng_type> load(Context context, Messenger messenger) {
        TableLoader.load(context, "get_wenzheng_type", TableLoader.params(), Wenzheng_type.class, 0, messenger);
        return TableLoader.stored(context, Wenzheng_type.class, 0, TableLoader.PAGE_SIZE);
    }
}
