/*
 * Starts a get_xiangyin_list request for one channel, sent as classid, then returns that page of
 * stored XY_list rows. The stored page is read by page number only, not by channel.
 */
package cn.com.elrotor.mobile.wxhn.news.data.remote;

import android.content.Context;
import android.os.Messenger;

import cn.com.elrotor.mobile.wxhn.db.TableLoader;
import cn.com.elrotor.mobile.wxhn.news.db.xiangying.XY_list;

import java.util.List;

/**
 * A page of a xiangying channel's posts.
 */
public class XiangYingRepository {

    public static List<XY_list> loadList(Context context, int page, String channel, Messenger messenger) {
        TableLoader.load(context, "get_xiangyin_list", TableLoader.params("classid", channel), XY_list.class, page, messenger);
        return TableLoader.stored(context, XY_list.class, page, TableLoader.PAGE_SIZE);
    }
}
