/*
 * Adds one duty to MvvmBaseModel, bindViewModel, for filling a given list item's view model; the
 * constructor passes everything to the base.
 */
package com.evnedor.wxhn.newslist.newslistfragment.model;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;

/**
 * A news list model that can also fill the view model of the view showing its news.
 */
public abstract class INewsListModel<T, D> extends MvvmBaseModel<T, D> {

    public INewsListModel(boolean isPaging, String cachedPreferenceKey, String apkPredefinedData, int... initPageNumber) {
        super(isPaging, cachedPreferenceKey, apkPredefinedData, initPageNumber);
    }

    public abstract void bindViewModel(BaseViewModel model);
}
