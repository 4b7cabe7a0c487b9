/*
 * Base for news list view models. It reads the list parameters once when built, keeps the range of
 * fully visible rows reported when scrolling stops, and turns banner auto-scrolling on and off
 * with page visibility. Subclasses supply the model, and the base class's dataList holds the item
 * view models that getRouter and the banner toggling read. Page code is expected to call
 * onPageShown and onPageHidden in pairs.
 */
package com.evnedor.wxhn.newslist.basenewslist;

import androidx.lifecycle.SavedStateHandle;

import cn.com.elrotor.mobile.base.customview.BaseRouter;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.common.router.newslist.NewsListParams;

import com.evnedor.wxhn.newslist.newslistfragment.views.banner.BannerViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.editorbanner.EditorBannerViewModel;

import java.util.List;

/**
 * 新闻列表的 ViewModel：列表参数来自页面参数 "NewsListFragmentParams"，记下停止滚动时完整可见的范围，
 * 页面显示时轮播图自动翻页，隐藏时停止
 */
public abstract class BaseNewsListViewModel<M extends MvvmBaseModel> extends MvvmBaseViewModel<M, BaseViewModel> {
    protected final NewsListParams params;
    private int firstVisiblePosition;
    private int lastVisiblePosition;

    public BaseNewsListViewModel(SavedStateHandle handle) {
        super(handle);
        // Reads the value stored under "NewsListFragmentParams", the key createFragment writes,
        // and parses it into NewsListParams. Subclasses use params in createModel, which is why it
        // is set here.
        params = GsonUtils.fromLocalJson(handle.get("NewsListFragmentParams"), NewsListParams.class);
    }

    /**
     * Called by the page when scrolling stops. The getters return the last values given, or 0
     * before any call.
     */
    public void onScrollIdle(int firstCompletelyVisible, int lastCompletelyVisible) {
        firstVisiblePosition = firstCompletelyVisible;
        lastVisiblePosition = lastCompletelyVisible;
    }

    public int getFirstVisiblePosition() {
        return firstVisiblePosition;
    }

    public int getLastVisiblePosition() {
        return lastVisiblePosition;
    }

    /**
     * 该位置列表项的跳转，没有时为 null
     */
    public BaseRouter getRouter(int position) {
        List<BaseViewModel> items = dataList.getValue();
        // Out-of-range positions give null, so with 5 items both -1 and 5 return null.
        return position >= 0 && position < items.size() ? items.get(position).router : null;
    }

    public void onPageShown() {
        setBannersAutoScroll(true);
    }

    public void onPageHidden() {
        setBannersAutoScroll(false);
    }

    private void setBannersAutoScroll(boolean start) {
        for (BaseViewModel item : dataList.getValue()) {
            // Only banners whose view exists are touched, and items of other classes are skipped.
            if (item instanceof BannerViewModel && ((BannerViewModel) item).getBannerView() != null) {
                ((BannerViewModel) item).getBannerView().setAutoScrollStatus(start);
            } else if (item instanceof EditorBannerViewModel && ((EditorBannerViewModel) item).getView() != null) {
                ((EditorBannerViewModel) item).getView().setAutoScrollStatus(start);
            }
        }
    }
}
