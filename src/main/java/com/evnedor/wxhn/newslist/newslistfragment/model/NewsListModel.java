/*
 * Loads one column's news page by page and turns each page into list items. load requests the
 * current pageNumber for classId; onSuccess parses the bean's nested data list into News_list rows
 * and reports both the raw bean and the converted items to listeners, and onFailure reports the
 * error message. Subclasses can change the cache key, the request (load) or the conversion
 * (toViewModels).
 */
package com.evnedor.wxhn.newslist.newslistfragment.model;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.ResponseThrowable;
import cn.com.elrotor.mobile.common.api.QxrmtApiInterface;
import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;

import com.evnedor.wxhn.newslist.newslistfragment.utils.NewsListConverterUtil;

import java.util.List;

/**
 * 一个栏目的新闻列表（news/getlist），按页加载，第一页缓存
 */
public class NewsListModel extends MvvmBaseModel<NewsListBean, List<BaseViewModel>> {
    protected final String classId;

    public NewsListModel(String classId) {
        // The cache key is derived from the column: for example, classId "12" gives
        // "news_list_12".
        this("news_list_" + classId, classId);
    }

    /**
     * @param cachedPreferenceKey 第一页缓存的位置
     */
    protected NewsListModel(String cachedPreferenceKey, String classId) {
        // Paging, no predefined data, starting at page 1.
        super(true, cachedPreferenceKey, null, 1);
        this.classId = classId;
    }

    @Override
    public void load() {
        ApixhncloudApi.createService(QxrmtApiInterface.class)
                .getNewsList(BaseApplication.sAppId, classId, String.valueOf(pageNumber), "", "")
                .subscribe(new BaseObserver<>(this, this));
    }

    @Override
    public void onSuccess(NewsListBean bean, boolean isFromCache) {
        // A missing outer data object passes null to parseNewsList instead of failing here; the
        // rows get this model's classId.
        List<News_list> newsList = News_list.parseNewsList(bean.data == null ? null : bean.data.data, classId, false);
        notifyResultToListeners(bean, toViewModels(newsList), isFromCache);
    }

    /**
     * 新闻转换成列表项
     */
    protected List<BaseViewModel> toViewModels(List<News_list> newsList) {
        // Rows with no ColId are given this model's classId.
        return NewsListConverterUtil.toViewModelList(newsList, classId);
    }

    @Override
    public void onFailure(ResponseThrowable e) {
        // Only the message is passed on to listeners.
        loadFail(e.message);
    }
}
