/*
 * Starts a get_xiangyin_type request, then returns every XY_type row stored so far (from 0, up to
 * Integer.MAX_VALUE). The list returned is the one stored before this request's reply comes to the
 * messenger.
 */
package cn.com.elrotor.mobile.wxhn.news.api.xiangying;

import android.content.Context;
import android.os.Messenger;

import cn.com.elrotor.mobile.wxhn.db.TableLoader;
import cn.com.elrotor.mobile.wxhn.news.db.xiangying.XY_type;

import java.util.List;

/**
 * The kinds of xiangying post.
 */
public class XiangYingTypes {

    public static List<XY_type> getTypes(Context context, Messenger messenger) {
        TableLoader.load(context, "get_xiangyin_type", TableLoader.params(), XY_type.class, 0, messenger);
        return TableLoader.stored(context, XY_type.class, 0, Integer.MAX_VALUE);
    }
}
