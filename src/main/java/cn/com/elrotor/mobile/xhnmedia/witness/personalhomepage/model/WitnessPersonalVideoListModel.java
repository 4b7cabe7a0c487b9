/*
 * Pages a user's witness video list from WitnessApi, either by user id and tag or by status, and
 * hands each page to a BaseCallbackInterface as view models. Both request kinds share one inner
 * observer, so each request sets the observer's refresh flag just before it is sent. The
 * observer's onSuccess then reads and updates the outer model's page number, cursor and
 * accumulated witness list. refreshAndGetCache also returns the last cached first page at once,
 * while fresh data arrives later through the callback.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage.model;

import android.text.TextUtils;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.common.beans.Witness;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.xhnmedia.witness.api.WitnessApi;
import cn.com.elrotor.mobile.xhnmedia.witness.beans.WitnessVideoListBean;
import cn.com.elrotor.mobile.xhnmedia.witness.utils.WitnessUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的拍客模型
 */
public class WitnessPersonalVideoListModel extends BaseModel {
    /**
     * Holds the JSON of the last first-page response; onSuccess writes it for both request kinds,
     * but only refreshAndGetCache reads it.
     */
    private static final String PREF_KEY = "witness_personal_video_page_0_pref";
    /**
     * Page asked for by the next load-more call; onSuccess sets it to 1 after a refresh and adds
     * one otherwise, so refresh then two loadMore calls request pages 0, 1 and 2.
     */
    private int pageNumber = 0;
    /**
     * Cursor sent with every later page; onSuccess replaces it only when the page number was 0 or
     * the request was a refresh.
     */
    private String lastCursor = "";
    private String userId = "0";
    private String tag = "0";
    private String status = "0";
    private ArrayList<Witness> witnesses = new ArrayList<>();
    private BaseCallbackInterface callback;
    private NewsListNetworkObserver networkObserver;

    public WitnessPersonalVideoListModel(BaseCallbackInterface callback) {
        this.networkObserver = new NewsListNetworkObserver(this);
        this.callback = callback;
    }

    /**
     * 请求视频列表
     */
    private void requestVideos(boolean refresh) {
        networkObserver.setRefresh(refresh);

        // A refresh always asks for page 0, whatever pageNumber holds.
        WitnessApi.getPersonalVideoList(userId, tag, refresh ? 0 : pageNumber, lastCursor, networkObserver);
    }

    /**
     * 按状态请求视频列表
     */
    private void requestVideosByStatus(boolean refresh) {
        networkObserver.setRefresh(refresh);
        WitnessApi.getVideoListByStatus(status, refresh ? 0 : pageNumber, lastCursor, networkObserver);
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public String getLastCursor() {
        return lastCursor;
    }

    public ArrayList<Witness> getWitnesses() {
        return witnesses;
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        requestVideos(false);
    }

    /**
     * 加载更多
     */
    public void loadMoreByStatus() {
        requestVideosByStatus(false);
    }

    /**
     * 刷新 优先拿缓存
     */
    public List<BaseViewModel> refreshAndGetCache(String uid, String tag) {
        this.userId = uid;
        this.tag = tag;

        requestVideos(true);

        // The request is already sent; this returns the cached first page now, or an empty list
        // when nothing is cached or parsing gives null.
        if (!TextUtils.isEmpty(SharedPreferencesTools.getCommonDataString(PREF_KEY, ""))) {
            WitnessVideoListBean dataBean = GsonUtils.fromLocalJson(SharedPreferencesTools.getCommonDataString(PREF_KEY,
                    ""), WitnessVideoListBean.class);
            if (dataBean != null) {
                return WitnessUtil.toViewModels(dataBean);
            }
        }
        return new ArrayList<>();
    }

    /**
     * 刷新 不从缓存
     */
    public List<BaseViewModel> refreshByStatus(String uid, String tag, String status) {
        this.userId = uid;
        this.tag = tag;
        this.status = status;
        requestVideosByStatus(true);
        // Nothing is read from the cache here, so the caller gets an empty list and waits for the
        // callback.
        return new ArrayList<>();
    }

    /**
     * cgi请求观察订阅
     */
    public class NewsListNetworkObserver extends NetworkObserver<WitnessVideoListBean> {
        // 是否刷新
        private boolean refresh;

        public NewsListNetworkObserver(BaseModel networkObservableModel) {
            super(networkObservableModel);
        }

        @Override
        public void onFailure(BaseBean bean) {
            if (null != callback) {
                callback.onFailure(bean);
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
            if (null != callback) {
                callback.onFinish();
            }
        }

        @Override
        public void onSuccess(WitnessVideoListBean bean) {
            if (null != callback && null != bean && null != bean.data) {
                // Only a first or refreshed page is cached and sets the cursor, so later pages
                // never overwrite the cached first page.
                if (0 == pageNumber || refresh) {
                    SharedPreferencesTools.setCommonDataString(PREF_KEY, GsonUtils.toJson(bean));
                    lastCursor = bean.data.cursor;
                }
                pageNumber = refresh ? 1 : pageNumber + 1;

                if (refresh) {
                    witnesses.clear();
                }
                witnesses.addAll(bean.data.list);
                callback.onSuccess(WitnessUtil.toViewModels(bean));
            } else {
                callback.onFailure(bean);
            }
        }

        /**
         * 是否刷新获取拍客数据 默认false
         */
        public void setRefresh(boolean refresh) {
            // Must be set before each request, since the same observer handles every response.
            this.refresh = refresh;
        }
    }
}
