/*
 * Starts a fetch of the complaints hotlines and returns the Wenzheng_complaints_hotline_item rows
 * read through TableLoader.stored from page 0.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.data.loader;

import android.content.Context;
import android.os.Messenger;

import cn.com.elrotor.mobile.wxhn.db.TableLoader;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.Wenzheng_complaints_hotline_item;

import java.util.List;

/**
 * The complaints hotlines.
 */
public class ComplaintHotlineLoader {

    public static List<Wenzheng_complaints_hotline_item> load(Context context, Messenger messenger) {
        TableLoader.load(context, "get_wenzheng_hotline", TableLoader.params(), Wenzheng_complaints_hotline_item.class, 0, messenger);
        // Passes TableLoader.PAGE_SIZE as the count, unlike the area and column loaders, which
        // pass Integer.MAX_VALUE.
        return TableLoader.stored(context, Wenzheng_complaints_hotline_item.class, 0, TableLoader.PAGE_SIZE);
    }
}
