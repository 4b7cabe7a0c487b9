/*
 * Starts a fetch of the filter areas and returns the Area rows read through TableLoader.stored
 * from page 0 with a count of Integer.MAX_VALUE, as ZhengwuBanshiApi does for its columns.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.data.area;

import android.content.Context;
import android.os.Messenger;

import cn.com.elrotor.mobile.wxhn.db.TableLoader;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.area.Area;

import java.util.List;

/**
 * The areas the government questions can be filtered by.
 */
public class AreaLoader {

    public static List<Area> load(Context context, Messenger messenger) {
        TableLoader.load(context, "get_wenzheng_area", TableLoader.params(), Area.class, 0, messenger);
        return TableLoader.stored(context, Area.class, 0, Integer.MAX_VALUE);
    }
}
