/*
 * Starts a get_xiangwen_list request filtered by type and area, then returns that page of stored
 * XW_list rows. The stored page is read by page number only, not by typeId or areaId.
 */
package cn.com.elrotor.mobile.wxhn.news.data.loader;

import android.content.Context;
import android.os.Messenger;

import cn.com.elrotor.mobile.wxhn.db.TableLoader;
import cn.com.elrotor.mobile.wxhn.news.db.xiangwen.XW_list;

import java.util.List;

/**
 * A page of xiangwen questions of one kind and area.
 */
public class XiangWenListLoader {

    public static List<XW_list> load(Context context, int page, String typeId, String areaId, Messenger messenger) {
        TableLoader.load(context, "get_xiangwen_list", TableLoader.params("type", typeId, "area", areaId), XW_list.class, page, messenger);
        return TableLoader.stored(context, XW_list.class, page, TableLoader.PAGE_SIZE);
    }
}
