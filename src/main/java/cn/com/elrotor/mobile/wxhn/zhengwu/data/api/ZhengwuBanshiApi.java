/*
 * Starts a fetch of the open-government columns and returns the ZhengwuOpenColumn rows read
 * through TableLoader.stored right after; loadBanshi is the same call under another name.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.data.api;

import android.content.Context;
import android.os.Messenger;

import cn.com.elrotor.mobile.wxhn.db.TableLoader;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.ZhengwuOpenColumn;

import java.util.List;

/**
 * The government page's open-government columns.
 */
public class ZhengwuBanshiApi {

    public static List<ZhengwuOpenColumn> getColumns(Context context, Messenger messenger) {
        TableLoader.load(context, "get_zhengwu_columns", TableLoader.params(), ZhengwuOpenColumn.class, 0, messenger);
        // Passes Integer.MAX_VALUE as the count where the paged loaders pass
        // TableLoader.PAGE_SIZE.
        return TableLoader.stored(context, ZhengwuOpenColumn.class, 0, Integer.MAX_VALUE);
    }

    public static List<ZhengwuOpenColumn> loadBanshi(Context context, Messenger messenger) {
        // Delegates wholly, so both names start the same fetch.
        return getColumns(context, messenger);
    }
}
