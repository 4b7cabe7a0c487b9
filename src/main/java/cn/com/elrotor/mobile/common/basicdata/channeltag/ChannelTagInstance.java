/*
 * Lazily created singleton model for the channel tag config. Its constructor asks the base model
 * for the cached copy, then calls load, which subscribes a BaseObserver wired back to this model.
 * Cached and fetched results both arrive in onSuccess, told apart by isFromCache. A good result
 * keeps its list in channelTags and tells the listeners, and anything else reports loadFail.
 * getClassList reads that list, so it answers null until a good result has arrived.
 */
package cn.com.elrotor.mobile.common.basicdata.channeltag;

import android.util.Log;

import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.ResponseThrowable;
import cn.com.elrotor.mobile.common.api.CgiNewsListApiInterface;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.CgiApi;

import java.util.List;

/**
 * 二级频道配置：先读缓存，再从服务器加载一次。
 */
public final class ChannelTagInstance extends MvvmBaseModel<ChannelTagListBean, ChannelTagListBean> {
    private static final String TAG = "ChannelTagInstance";
    /**
     * volatile lets the double-checked lock in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile ChannelTagInstance instance;
    private List<ChannelTagListBean.ChannelTag> channelTags;

    private ChannelTagInstance() {
        super(false, "channel_tag_pref_key", null);
        getCachedDataOnly();
        load();
    }

    public static ChannelTagInstance getInstance() {
        if (instance == null) {
            synchronized (ChannelTagInstance.class) {
                if (instance == null) {
                    instance = new ChannelTagInstance();
                }
            }
        }
        return instance;
    }

    /**
     * 栏目下的子频道；没有配置时返回 null。
     */
    public List<ChannelTagListBean.Clas> getClassList(String classId) {
        if (channelTags != null && classId != null) {
            for (ChannelTagListBean.ChannelTag tag : channelTags) {
                // The first tag with an equal classId wins. The list returned is the bean's own,
                // not a copy.
                if (tag != null && classId.equals(tag.classId)) {
                    return tag.clas;
                }
            }
        }
        return null;
    }

    @Override
    public void load() {
        CgiApi.createService(CgiNewsListApiInterface.class)
                .getChannelTagList(CgiApi.appVersion, "get_channel_tag")
                .subscribe(new BaseObserver<ChannelTagListBean>(this, this));
    }

    @Override
    public void onSuccess(ChannelTagListBean bean, boolean isFromCache) {
        // Only statecode 1 counts as success. Otherwise the list from an earlier good result stays
        // in place.
        if (bean != null && bean.statecode == 1) {
            channelTags = bean.data;
            notifyResultToListeners(bean, bean, isFromCache);
        } else {
            // A null bean reports an empty message.
            loadFail(bean != null ? bean.message : "");
        }
    }

    @Override
    public void onFailure(ResponseThrowable e) {
        Log.e(TAG, "load channel tags failed: " + e.getMessage());
        loadFail(e.getMessage());
    }
}
