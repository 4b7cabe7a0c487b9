/*
 * Starts one page of government questions filtered by state, kind and area, then returns that page
 * of Wenzheng_item rows read through TableLoader.stored.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.data.wenzheng;

import android.content.Context;
import android.os.Messenger;

import cn.com.elrotor.mobile.wxhn.db.TableLoader;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.Wenzheng_item;

import java.util.List;

/**
 * A page of the government questions of one kind and area; state "0" lists all of them.
 */
public class ComplaintListLoader {

    public static List<Wenzheng_item> load(Context context, String state, String typeId, String areaId, String page, Messenger messenger) {
        // The three filters go out as given, as state, typeid and areaid; only page is parsed, so
        // "4" becomes 4 and non-numeric text throws.
        TableLoader.load(context, "get_wenzheng_list", TableLoader.params("state", state, "typeid", typeId, "areaid", areaId), Wenzheng_item.class, Integer.parseInt(page), messenger);
        return TableLoader.stored(context, Wenzheng_item.class, Integer.parseInt(page), TableLoader.PAGE_SIZE);
    }
}
