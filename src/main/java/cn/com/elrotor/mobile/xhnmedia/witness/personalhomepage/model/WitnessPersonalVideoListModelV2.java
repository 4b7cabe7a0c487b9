/*
 * Loads witness video lists through the MVVM base model, which supplies pageNumber, the refresh
 * state, caching and listener notification. load picks one of four endpoints: with no uid it asks
 * for the manager list filtered by status, otherwise for that user's videos.
 * BaseApplication.sIsXinhunan chooses between the CgiApi and ApixhncloudApi services. Each
 * response comes back through onSuccess, which resets the accumulated list on a refresh, appends
 * the page's witnesses, records pageCount and hasMore, and passes the bean and its view models to
 * the listeners. Failures go to loadFail with the throwable's message.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage.model;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.ResponseThrowable;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.beans.Witness;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.CgiApi;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;
import cn.com.elrotor.mobile.xhnmedia.witness.api.WitnessApiInterface;
import cn.com.elrotor.mobile.xhnmedia.witness.beans.WitnessVideoListBean;
import cn.com.elrotor.mobile.xhnmedia.witness.utils.WitnessUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WitnessPersonalVideoListModelV2 extends MvvmBaseModel<WitnessVideoListBean, List<BaseViewModel>> {

    /**
     * Taken from the response only on a refresh; load does not send it.
     */
    private String cursor = "";
    private String status = "0";
    private String uid = "";
    /**
     * Kept as the string the response carries, and reset to "0" when a response has no data.
     */
    private String pageCount = "0";
    private boolean hasMore = false;
    private ArrayList<Witness> witnesses = new ArrayList<>();

    public WitnessPersonalVideoListModelV2() {
        // The cache key here uses status "0"; the constructors that take a status build their key
        // from it instead.
        super(
                true,
                "witness_personal_video_status_" + "0" + "_page_0_pref",
                null,
                new int[]{!BaseApplication.sIsXinhunan ? 1 : 0}
        );
    }

    /**
     * 当前页码
     */
    public int getPageNumber() {
        // the base model holds the next page to load
        return pageNumber - 1;
    }

    /**
     * 获取游标
     */
    public String getCursor() {
        return cursor;
    }



    public WitnessPersonalVideoListModelV2(String status){
        super(
                true,
                "witness_personal_video_status_+"+status+"_page_0_pref",
                null,
                new int[]{!BaseApplication.sIsXinhunan ? 1 : 0}
        );
        this.status = status;
    }

    public WitnessPersonalVideoListModelV2(String status, String uid) {
        super(
                true,
                "witness_personal_video_status_+" + status + "_page_0_pref",
                null,
                new int[]{!BaseApplication.sIsXinhunan ? 1 : 0}
        );
        this.status = status;
        this.uid = uid;
    }

    public String getPageCount() {
        return pageCount;
    }

    public ArrayList<Witness> getWitnesses() {
        return witnesses;
    }

    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public void onSuccess(WitnessVideoListBean witnessVideoListBean, boolean isFromCache) {
        // On a refresh the list is cleared before appending, even when the new page is empty, so
        // an empty refresh leaves no witnesses.
        if (isRefresh()) {
            if (null != witnessVideoListBean && null != witnessVideoListBean.data) {
                cursor = witnessVideoListBean.data.cursor;
            }
            witnesses.clear();
        }
        if (null != witnessVideoListBean
                && witnessVideoListBean.data != null
                && null != witnessVideoListBean.data.list
                && witnessVideoListBean.data.list.size() > 0) {
            pageCount = witnessVideoListBean.data.pageCount;
            // Any nonzero hasMore counts as more pages, e.g. 0 gives false and 1 or 2 gives true.
            hasMore = !(witnessVideoListBean.data.hasMore == 0);
            witnesses.addAll(witnessVideoListBean.data.list);
        }else{
            // With an empty or missing list nothing is appended, but the paging fields still come
            // from data when it exists.
            if (null != witnessVideoListBean.data) {
                pageCount = witnessVideoListBean.data.pageCount;
                hasMore = !(witnessVideoListBean.data.hasMore == 0);
            }else{
                pageCount = "0";
                hasMore = false;
            }
        }

        // Listeners get the whole bean and only this page's view models; the accumulated list is
        // read through getWitnesses.
        notifyResultToListeners(witnessVideoListBean, WitnessUtil.toViewModels(witnessVideoListBean), isFromCache);
    }

    public void setStatus(String status) {
        this.status = status;
        // refresh reloads with the new status, while the cache key chosen at construction stays
        // the same.
        refresh();
    }

    /**
     * 重写此方法进行网络请求
     */
    @SuppressLint("CheckResult")
    @Override
    public void load() {
        // An empty uid selects the manager list filtered by status; a uid selects that user's
        // list, which sends no status.
        if (TextUtils.isEmpty(uid)) {
            if (BaseApplication.sIsXinhunan) {
                Map params = CgiApi.getVersionParams();
                params.put("oauth_token", SharedPreferencesTools.getUserInfo("oauth_token"));
                params.put("action", "get_mujizhe_manager");
                // pageNumber comes from the base model, and getPageNumber reports it one lower.
                params.put("page", String.valueOf(pageNumber));
                params.put("status", String.valueOf(status));
                params.put("time", System.currentTimeMillis() + "");
                CgiApi.createService(WitnessApiInterface.class).getManagerVideoList(params)
                        .subscribe(new BaseObserver(this, this));
            } else {
                Map<String, String> map = ApixhncloudApi.getParams();
                map.put("page", String.valueOf(pageNumber));
                map.put("status", String.valueOf(status));
                ApixhncloudApi.createService(WitnessApiInterface.class).getCloudManagerVideoList(map).subscribe(new BaseObserver(this, this));
            }
        } else {
            if (BaseApplication.sIsXinhunan) {
                Map params = CgiApi.getVersionParams();
                params.put("uid", uid);
                params.put("action", "get_mujizhe_user");
                params.put("page", String.valueOf(pageNumber));
                params.put("time", System.currentTimeMillis() + "");
                CgiApi.createService(WitnessApiInterface.class).getUserVideoList(params)
                        .subscribe(new BaseObserver(this, this));
            } else {
                Map<String, String> map = ApixhncloudApi.getVersionParams();
                map.put("uid", uid);
                map.put("page", String.valueOf(pageNumber));
                ApixhncloudApi.createService(WitnessApiInterface.class).getCloudUserVideoList(map).subscribe(new BaseObserver(this, this));
            }
        }
    }

    @Override
    public void onFailure(ResponseThrowable responseThrowable) {
        // Only the throwable's message is passed on.
        loadFail(responseThrowable.getMessage());
    }
}
