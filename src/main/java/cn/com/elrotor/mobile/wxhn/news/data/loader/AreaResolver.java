/*
 * Lists the stored XW_area rows, optionally starting a get_xiangwen_area request first, and turns
 * an area name into its DID. The name lookup uses only what is stored, so it returns nothing new
 * until a fetched list has been stored.
 */
package cn.com.elrotor.mobile.wxhn.news.data.loader;

import android.content.Context;
import android.os.Messenger;

import cn.com.elrotor.mobile.wxhn.db.TableLoader;
import cn.com.elrotor.mobile.wxhn.news.db.xiangwen.XW_area;

import java.util.List;

/**
 * The areas of the xiangwen platform that questions are filed under.
 */
public class AreaResolver {

    /**
     * The stored areas; fresh ones come to the messenger, when one is given, and are stored.
     */
    public static List<XW_area> resolve(Context context, Messenger messenger) {
        // A null messenger skips the request, so the name lookup below reads the stored areas
        // without causing network traffic.
        if (messenger != null) {
            TableLoader.load(context, "get_xiangwen_area", TableLoader.params(), XW_area.class, 0, messenger);
        }
        return TableLoader.stored(context, XW_area.class, 0, Integer.MAX_VALUE);
    }

    public static List<XW_area> load(Context context, Messenger messenger) {
        return resolve(context, messenger);
    }

    /**
     * The id of the stored area of the given name, or the name itself when no area has it.
     */
    public static String resolve(Context context, String areaName) {
        // The cast selects the list overload; a bare null would match both resolve methods and
        // fail to compile.
        for (XW_area area : resolve(context, (Messenger) null)) {
            // The first area with an equal name wins. For example, with areas {DID "12", name
            // "A"}, "A" gives "12" while "B" gives "B" back. A null areaName never matches and is
            // returned as null.
            if (area.getName().equals(areaName)) {
                return area.getDID();
            }
        }
        return areaName;
    }
}
