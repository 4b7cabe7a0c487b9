/*
 * Loads a channel's news list through NewsListModel and passes only its BannerViewModel items to a
 * callback. The constructor registers this object as the list model's listener, so loadBanner or
 * loadBanners only triggers a refresh. Results arrive later in onLoadFinish or onLoadFail, and
 * each one ends with callback.onFinish after onSuccess or onFailure.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.banner.models;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.mvvm.model.IBaseModelListener;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.PagingResult;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.evnedor.wxhn.newslist.newslistfragment.model.NewsListModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.banner.BannerViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The banners of a channel: the banner items of its news list's first page, handed to the callback
 * as a list of BannerViewModel.
 */
public class NewsBannerModel implements IBaseModelListener<List<BaseViewModel>> {
    private final NewsListModel listModel;
    private final BaseCallbackInterface<Object> callback;

    public NewsBannerModel(String channelId, BaseCallbackInterface<Object> callback) {
        this.callback = callback;
        listModel = new NewsListModel(channelId);
        listModel.register(this);
    }

    public void loadBanner() {
        listModel.refresh();
    }

    /**
     * Loads the banners; what is cached reaches the callback first, so nothing is returned here.
     */
    public Object loadBanners() {
        loadBanner();
        // Always null, because the banners reach only the callback.
        return null;
    }

    @Override
    public void onLoadFinish(MvvmBaseModel model, List<BaseViewModel> data, PagingResult... pagingResult) {
        List<BaseViewModel> banners = new ArrayList<>();
        // Keeps list order; a result with no banners still calls onSuccess, with an empty list.
        for (BaseViewModel item : data) {
            if (item instanceof BannerViewModel) {
                banners.add(item);
            }
        }
        callback.onSuccess(banners);
        callback.onFinish();
    }

    @Override
    public void onLoadFail(MvvmBaseModel model, String prompt, PagingResult... pagingResult) {
        // The prompt from the list model is passed to the callback inside a BaseBean.
        callback.onFailure(new BaseBean(0, 0, prompt));
        callback.onFinish();
    }
}
