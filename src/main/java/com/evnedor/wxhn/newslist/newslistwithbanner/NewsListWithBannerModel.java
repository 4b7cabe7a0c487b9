/*
 * Loads one column's news pages from one of two backends, chosen by BaseApplication.sIsXinhunan,
 * and turns each response into list view models. Both requests subscribe a BaseObserver that
 * reports back to this model, so onSuccess and onFailure are the callbacks. onSuccess saves the
 * lasttime cursor that the next non-refresh load sends.
 */
package com.evnedor.wxhn.newslist.newslistwithbanner;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.ResponseThrowable;
import cn.com.elrotor.mobile.common.api.QxrmtApiInterface;
import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.livedata.ChangeCityColumnLiveData;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.CgiApi;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;

import com.evnedor.wxhn.newslist.api.CgiNewsListApiInterface;
import com.evnedor.wxhn.newslist.newslistfragment.utils.NewsListConverterUtil;

import java.util.List;

/**
 * 栏目的新闻列表，其中有轮播图、新闻卡片等各种列表项：按页加载，下一页从上一页的时间（lasttime）接着读，第一页缓存
 */
public class NewsListWithBannerModel extends MvvmBaseModel<NewsListBean, List<BaseViewModel>> {
    private final String classId;
    /**
     * Paging cursor from the latest response. It starts empty and is kept unchanged when a
     * response has no lasttime.
     */
    private String lastTime = "";

    public NewsListWithBannerModel(String classId) {
        // The key string embeds classId, so each column gets its own key.
        super(true, "news_list_with_banner_" + classId, null, 1);
        this.classId = classId;
    }

    @Override
    public void load() {
        // A refresh sends an empty time instead of the saved cursor, so it does not continue from
        // an earlier page.
        String rtime = isRefresh() ? "" : lastTime;
        if (BaseApplication.sIsXinhunan) {
            CgiApi.createService(CgiNewsListApiInterface.class)
                    .getNewsListByClassAndTime(CgiApi.appVersion, "get_news_list", classId, String.valueOf(pageNumber),
                            rtime, ChangeCityColumnLiveData.getCitySiteId(), "0")
                    .subscribe(new BaseObserver<>(this, this));
        } else {
            ApixhncloudApi.createService(QxrmtApiInterface.class)
                    .getNewsList(BaseApplication.sAppId, classId, String.valueOf(pageNumber), rtime, "0")
                    .subscribe(new BaseObserver<>(this, this));
        }
    }

    @Override
    public void onSuccess(NewsListBean bean, boolean isFromCache) {
        if (bean.data != null && bean.data.lasttime != null) {
            lastTime = bean.data.lasttime;
        }
        // A response without data passes null to parseNewsList. isFromCache is forwarded so
        // listeners can tell cached results from fresh ones.
        List<News_list> newsList = News_list.parseNewsList(bean.data == null ? null : bean.data.data, classId, false);
        notifyResultToListeners(bean, NewsListConverterUtil.toViewModelList(newsList, classId), isFromCache);
    }

    @Override
    public void onFailure(ResponseThrowable e) {
        // Only the failure message reaches loadFail.
        loadFail(e.message);
    }
}
