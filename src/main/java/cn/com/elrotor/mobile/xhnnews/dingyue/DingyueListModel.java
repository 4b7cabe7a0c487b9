/*
 * Keeps the local column table in step with the server and answers the column queries of the home
 * page and the subscription panel. getDingyueList returns the stored columns and then merges the
 * server list through saveServerChannels, which keeps the user's subscription state, order and new
 * marker. The panel and the column pages write their changes back through saveSubscribedChannels,
 * saveChannel and updateDingyue. Every read and write goes through the same cached DAO, and the
 * subscribed set is always the rows with noLogin 1, ordered by dingyueOrders.
 */
package cn.com.elrotor.mobile.xhnnews.dingyue;

import android.content.Context;
import android.text.TextUtils;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.base.model.NoRefreshCallbackInterface;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.common.api.QxrmtApiInterface;
import cn.com.elrotor.mobile.common.beans.DingyueListBean;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.common.rxbusevent.ShowNewColumnEvent;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新闻栏目（订阅）列表：从服务器取栏目，存入 news.db 的 Dingyue_list 表。
 * noLogin 为 1 的栏目是已订阅的栏目，按 dingyue_orders 排列成首页的频道；flag 为 1 的栏目必须订阅。
 */
public class DingyueListModel extends BaseModel {

    /**
     * Called on every access; the helper hands back its cached DAO for the table.
     */
    private static RuntimeExceptionDao<Dingyue_list, Integer> dao(Context context) {
        return NewsDBHelper.getInstance(context).getCachedDao(Dingyue_list.class);
    }

    /**
     * 立即返回已保存的订阅栏目，同时向服务器请求栏目列表；保存后回调：
     * 栏目有变化时 onSuccess，没有变化时 onNoRefresh，请求失败时 onFailure，最后 onFinish
     */
    public ArrayList<Dingyue_list> getDingyueList(Context context, NoRefreshCallbackInterface<BaseBean> callback) {
        // Read before the request is sent, so the returned list never reflects this request;
        // callers pick up changes in the callback.
        ArrayList<Dingyue_list> saved = getColumnDingyue(context);
        Map<String, String> params = new HashMap<>();
        params.put("appid", BaseApplication.sAppId);
        ApixhncloudApi.createService(QxrmtApiInterface.class).getAppMenuByParams(params)
                .subscribe(new NetworkObserver<DingyueListBean>(this) {
                    @Override
                    public void onSuccess(DingyueListBean bean) {
                        // A null data list is reported as success without touching the table.
                        // onNoRefresh means the stored columns already matched the server.
                        if (bean.data == null || saveServerChannels(context, bean.data)) {
                            callback.onSuccess(bean);
                        } else {
                            callback.onNoRefresh();
                        }
                    }

                    @Override
                    public void onFailure(BaseBean bean) {
                        callback.onFailure(bean);
                    }

                    @Override
                    public void onFinish() {
                        callback.onFinish();
                    }
                });
        return saved;
    }

    /**
     * 用服务器的栏目替换本地栏目，保留用户的订阅状态、订阅顺序和“新栏目”已读状态；
     * 服务器不再提供的栏目被删除。返回栏目是否有变化。
     */
    private static boolean saveServerChannels(Context context, List<DingyueListBean.ChannelCategory> categories) {
        RuntimeExceptionDao<Dingyue_list, Integer> dao = dao(context);
        // Stored rows indexed by class id. Each match is removed from the map, so whatever remains
        // at the end has disappeared from the server.
        Map<Integer, Dingyue_list> local = new HashMap<>();
        for (Dingyue_list row : dao.queryForAll()) {
            local.put(row.getClassId(), row);
        }
        boolean changed = false;
        boolean hasNew = false;
        List<String> columnTypes = new ArrayList<>();
        for (DingyueListBean.ChannelCategory category : categories) {
            // Every category type is recorded, including one whose list is null, before the skip
            // below.
            columnTypes.add(category.type);
            if (category.list == null) {
                continue;
            }
            for (Dingyue_list channel : category.list) {
                // Each channel takes its category's type before it is compared and saved.
                channel.setType(category.type);
                // If a class id appears twice in the server list, only the first copy matches the
                // stored row; the second is treated as a new column.
                Dingyue_list old = local.remove(channel.getClassId());
                if (old != null) {
                    // Only content differences count as a change; the local state copied over
                    // below never marks one.
                    changed |= !channel.isSameContent(old);
                    channel.setNoLogin(old.getNoLogin());
                    channel.setDingyueOrders(old.getDingyueOrders());
                    channel.setIsNew(old.getIsNew());
                } else {
                    changed = true;
                    // Example: a brand-new column with defult 1 starts subscribed and takes its
                    // server orders as its position; one with defult 0 stays unsubscribed.
                    channel.setNoLogin(channel.getDefult() == 1 ? 1 : 0);
                    channel.setDingyueOrders(channel.getOrders());
                }
                // Applied after the merge, so a column with flag 1 is subscribed again even if the
                // user had removed it.
                if (channel.getFlag() == 1) {
                    channel.setNoLogin(1);
                }
                // isNew comes from the stored row for known columns and from the server item for
                // new ones.
                hasNew |= channel.getIsNew() == 1;
                dao.createOrUpdate(channel);
            }
        }
        // Deleting rows counts as a change even when every remaining column matched.
        for (Dingyue_list removed : local.values()) {
            dao.delete(removed);
            changed = true;
        }
        // The type list is saved on every successful merge, in server order, with duplicates kept.
        SharedPreferencesTools.setColumnType(context, columnTypes);
        if (hasNew) {
            // Posted on every refresh while any column is still marked new, not only when a new
            // column arrives.
            RxBus.getDefault().post(new ShowNewColumnEvent());
        }
        return changed;
    }

    /**
     * 已订阅的栏目，按订阅顺序
     */
    public static ArrayList<Dingyue_list> getColumnDingyue(Context context) {
        // Sorted in memory by dingyueOrders. Collections.sort is stable, so columns with equal
        // orders keep the order the query returned.
        ArrayList<Dingyue_list> columns = new ArrayList<>(dao(context).queryForEq("noLogin", 1));
        Collections.sort(columns, (a, b) -> Integer.compare(a.getDingyueOrders(), b.getDingyueOrders()));
        return columns;
    }

    /**
     * 订阅面板“我的频道”中的栏目
     */
    public static List<Dingyue_list> getSubscribedChannels(Context context) {
        // Runs the same query as getColumnDingyue.
        return getColumnDingyue(context);
    }

    /**
     * 某一分类下尚未订阅的栏目，按服务器的顺序
     */
    public static List<Dingyue_list> getChannelsOfType(Context context, String type) {
        Map<String, Object> values = new HashMap<>();
        values.put("type", type);
        values.put("noLogin", 0);
        // Both conditions must match, and the result is sorted by the server's orders field.
        List<Dingyue_list> channels = new ArrayList<>(dao(context).queryForFieldValuesArgs(values));
        Collections.sort(channels, (a, b) -> Integer.compare(a.getOrders(), b.getOrders()));
        return channels;
    }

    /**
     * 标题为 title 的栏目，没有时返回 null
     */
    public static Dingyue_list findByTitle(Context context, String title) {
        if (TextUtils.isEmpty(title)) {
            return null;
        }
        // Titles are not unique in the table, so the first row returned wins.
        List<Dingyue_list> found = dao(context).queryForEq("title", title);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * 按 columns 的顺序保存订阅栏目，并保存被移出的栏目 deleted
     */
    public static void saveDingyueList(Context context, List<Dingyue_list> columns, List<Dingyue_list> deleted) {
        RuntimeExceptionDao<Dingyue_list, Integer> dao = dao(context);
        // Orders are rewritten to 0..n-1 from list position, which removes gaps and duplicates.
        // Rows in deleted are saved as given; their noLogin is not changed here.
        for (int i = 0; i < columns.size(); i++) {
            columns.get(i).setDingyueOrders(i);
            dao.createOrUpdate(columns.get(i));
        }
        for (Dingyue_list column : deleted) {
            dao.createOrUpdate(column);
        }
    }

    /**
     * 保存订阅面板的修改：before 是打开面板时的订阅栏目，after 是修改后的订阅栏目（按顺序）
     */
    public static void saveSubscribedChannels(Context context, List<Dingyue_list> before, List<Dingyue_list> after) {
        RuntimeExceptionDao<Dingyue_list, Integer> dao = dao(context);
        List<Integer> kept = new ArrayList<>();
        // Example: an after list holding classes 5 then 2 gives 5 order 0 and 2 order 1. A class
        // that is in before but not in after drops to noLogin 0 below and keeps its old order.
        for (int i = 0; i < after.size(); i++) {
            Dingyue_list channel = after.get(i);
            channel.setNoLogin(1);
            channel.setDingyueOrders(i);
            dao.createOrUpdate(channel);
            kept.add(channel.getClassId());
        }
        for (Dingyue_list channel : before) {
            // Matched by class id, so the objects in before need not be the same instances as
            // those in after. Because kept is a list, each contains call is a linear scan.
            if (!kept.contains(channel.getClassId())) {
                channel.setNoLogin(0);
                dao.createOrUpdate(channel);
            }
        }
    }

    /**
     * 订阅一个栏目（搜索结果），排在已订阅栏目的最后
     */
    public static void saveChannel(Context context, Dingyue_list channel) {
        List<Dingyue_list> subscribed = getColumnDingyue(context);
        // One past the highest order, since the list is sorted; 0 when nothing is subscribed. A
        // channel that is already subscribed therefore moves to the end.
        int last = subscribed.isEmpty() ? 0 : subscribed.get(subscribed.size() - 1).getDingyueOrders() + 1;
        channel.setNoLogin(1);
        channel.setDingyueOrders(last);
        dao(context).createOrUpdate(channel);
    }

    /**
     * 保存栏目页切换后的订阅状态：1 已保存，0 保存失败，-1 不可取消（须至少保留一个订阅栏目）。
     * 新订阅的栏目排在已订阅栏目的最后
     */
    public static int updateDingyue(Context context, Dingyue_list channel) {
        List<Dingyue_list> subscribed = getColumnDingyue(context);
        // The caller has already flipped noLogin, so 0 here means an unsubscribe request. The
        // stored list still counts this channel. Example: with one subscribed column the size is
        // 1, and -1 is returned.
        if (channel.getNoLogin() == 0 && subscribed.size() <= 1) {
            return -1;
        }
        if (channel.getNoLogin() == 1 && !subscribed.isEmpty()) {
            // If the channel was never stored, update writes no row and 0 is returned.
            channel.setDingyueOrders(subscribed.get(subscribed.size() - 1).getDingyueOrders() + 1);
        }
        // update matches by id; the result is 1 only when exactly one row was written.
        return dao(context).update(channel) == 1 ? 1 : 0;
    }

    /**
     * 订阅面板关闭：新栏目都已看过，清除“新”标记
     */
    public static void onPanelFinish(Context context) {
        RuntimeExceptionDao<Dingyue_list, Integer> dao = dao(context);
        // Each row is updated on its own with no transaction, so a failure partway leaves some
        // rows still marked new.
        for (Dingyue_list channel : dao.queryForEq("isNew", 1)) {
            channel.setIsNew(0);
            dao.update(channel);
        }
    }
}
