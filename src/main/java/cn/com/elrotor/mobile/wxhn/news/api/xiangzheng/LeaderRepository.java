/*
 * Starts a get_xiangzheng_leader request, then returns every XZ_leader row stored so far (from 0,
 * up to Integer.MAX_VALUE). The list reflects what was stored before this request's reply reaches
 * the messenger.
 */
package cn.com.elrotor.mobile.wxhn.news.api.xiangzheng;

import android.content.Context;
import android.os.Messenger;

import cn.com.elrotor.mobile.wxhn.db.TableLoader;
import cn.com.elrotor.mobile.wxhn.news.db.xiangzheng.XZ_leader;

import java.util.List;

/**
 * The leaders of the xiangzheng column.
 */
public class LeaderRepository {

    public static List<XZ_leader> getLeaders(Context context, Messenger messenger) {
        TableLoader.load(context, "get_xiangzheng_leader", TableLoader.params(), XZ_leader.class, 0, messenger);
        return TableLoader.stored(context, XZ_leader.class, 0, Integer.MAX_VALUE);
    }
}
