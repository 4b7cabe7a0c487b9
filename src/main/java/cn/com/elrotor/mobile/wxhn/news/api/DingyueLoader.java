/*
 * Keeps the news channel table. A fetch stores every channel; noLogin 1 marks a subscribed
 * channel, and dingyue_orders gives its place in the news tab. Reads return the subscribed
 * channels in order, filter the others by type, or group all of them by parent title. Writes
 * change isNew, noLogin and the order. Each call gets the DAO again through DBHelper instead of
 * holding it.
 */
package cn.com.elrotor.mobile.wxhn.news.api;

import android.content.Context;
import android.os.Messenger;
import android.text.TextUtils;

import cn.com.elrotor.mobile.wxhn.db.DBHelper;
import cn.com.elrotor.mobile.wxhn.db.TableLoader;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.wxhn.news.db.dingyue.Dingyue_parent;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The news channels: all of them are stored; the subscribed ones (noLogin 1) are the news
 * tab's, in their order (dingyue_orders).
 */
public class DingyueLoader {
    /**
     * The news tab keeps at least this many channels.
     */
    private static final int FEWEST_SUBSCRIBED = 5;

    /**
     * Fetches the channels; they come to the messenger and are stored.
     */
    public static void requestDingyueList(Context context, Messenger messenger) {
        TableLoader.load(context, "get_dingyue_list", TableLoader.params(), Dingyue_list.class, 0, messenger);
    }

    /**
     * The subscribed channels now; the fetched ones come to the messenger.
     */
    public static ArrayList<Dingyue_list> load(Context context, Messenger messenger) {
        // The returned list is what was stored at call time; the fetched list arrives later
        // through the messenger.
        requestDingyueList(context, messenger);
        return getLocalList(context);
    }

    public static ArrayList<Dingyue_list> getLocalList(Context context) {
        try {
            // Returns the subscribed channels in ascending dingyue_orders. A query error gives an
            // empty list instead of throwing.
            return new ArrayList<>(dao(context).queryBuilder().orderBy("dingyue_orders", true)
                    .where().eq("noLogin", 1).query());
        } catch (SQLException e) {
            return new ArrayList<>();
        }
    }

    public static List<Dingyue_list> getSubscribedList(Context context) {
        return getLocalList(context);
    }

    /**
     * The channels not subscribed, of the given type (any type when it is empty).
     */
    public static List<Dingyue_list> getRecommendList(Context context, String type) {
        List<Dingyue_list> channels = new ArrayList<>();
        // An empty or null type keeps every unsubscribed channel; otherwise the channel's type
        // must match exactly.
        for (Dingyue_list channel : dao(context).queryForEq("noLogin", 0)) {
            if (TextUtils.isEmpty(type) || type.equals(channel.getType())) {
                channels.add(channel);
            }
        }
        return channels;
    }

    public static boolean hasNewChannel(Context context) {
        // True when any stored channel still has isNew 1.
        return !dao(context).queryForEq("isNew", 1).isEmpty();
    }

    /**
     * The channel panel was seen: no channel is new any more.
     */
    public static void onPanelFinish(Context context) {
        // Each channel is cleared by its own update statement.
        for (Dingyue_list channel : dao(context).queryForEq("isNew", 1)) {
            channel.setIsNew(0);
            dao(context).update(channel);
        }
    }

    /**
     * Stores the subscription as the panel left it: the ordered channels are subscribed in that
     * order, the others of the former list are not.
     */
    public static void saveSubscribedList(Context context, List<Dingyue_list> formerList, List<Dingyue_list> orderedList) {
        // Every former channel is first unsubscribed, then the ordered ones are subscribed, so a
        // channel in both lists ends subscribed at its new place. For example, former [A, B, C]
        // and ordered [C, A] leave C at 0, A at 1 and B unsubscribed.
        for (Dingyue_list channel : formerList) {
            channel.setNoLogin(0);
            dao(context).createOrUpdate(channel);
        }
        for (int i = 0; i < orderedList.size(); i++) {
            Dingyue_list channel = orderedList.get(i);
            channel.setNoLogin(1);
            channel.setDingyueOrders(i);
            dao(context).createOrUpdate(channel);
        }
    }

    /**
     * The channels in their groups (parent_title).
     */
    public static List<Dingyue_parent> getDingyueList(Context context) {
        // The LinkedHashMap keeps the groups in the order their first channel comes from
        // queryForAll. Channels with equal parent titles share one group, and a null title forms a
        // group too.
        Map<String, Dingyue_parent> groups = new LinkedHashMap<>();
        for (Dingyue_list channel : dao(context).queryForAll()) {
            Dingyue_parent group = groups.get(channel.getParentTitle());
            if (group == null) {
                group = new Dingyue_parent(channel.getParentTitle());
                groups.put(channel.getParentTitle(), group);
            }
            group.getChildList().add(channel);
        }
        return new ArrayList<>(groups.values());
    }

    public static Dingyue_list getDingyueList(Context context, int classId) {
        // Looks the channel up by its primary key; the result is null when no row has that id.
        return dao(context).queryForId(classId);
    }

    public static Dingyue_list findByName(Context context, String title) {
        // When several channels share a title, the first one the query returns is used.
        List<Dingyue_list> channels = dao(context).queryForEq("title", title);
        return channels.isEmpty() ? null : channels.get(0);
    }

    /**
     * Stores a channel's new subscription: 1 when stored, -1 when it would leave fewer than the
     * fewest subscribed channels.
     */
    public static int updateSubscription(Context context, Dingyue_list channel) {
        // The check uses the stored count from before this update. With exactly 5 subscribed,
        // unsubscribing (noLogin 0) is refused; with 6, it goes through and leaves 5. Subscribing
        // is never refused.
        if (channel.getNoLogin() == 0 && getLocalList(context).size() <= FEWEST_SUBSCRIBED) {
            return -1;
        }
        // update only changes an existing row, unlike the createOrUpdate used in
        // saveSubscribedList.
        dao(context).update(channel);
        return 1;
    }

    private static RuntimeExceptionDao<Dingyue_list, Integer> dao(Context context) {
        return DBHelper.getHelper(context).getDBDao(Dingyue_list.class);
    }
}
