/*
 * Drives the smart-recommend list, stacking the new batch from its own model's first-page results
 * above the items already shown. Any other result goes to the base class unchanged.
 */
package com.evnedor.wxhn.newslist.airefreshnewslist;

import androidx.lifecycle.SavedStateHandle;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.PagingResult;

import com.evnedor.wxhn.newslist.basenewslist.BaseNewsListViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能推荐栏目的列表：刷新换来的新闻放在已有新闻的上面
 */
public class AiRefreshNewsListViewModel extends BaseNewsListViewModel<AiRefreshNewsListModel> {

    public AiRefreshNewsListViewModel(SavedStateHandle handle) {
        super(handle);
    }

    @Override
    public AiRefreshNewsListModel createModel() {
        return new AiRefreshNewsListModel(params.classId);
    }

    @Override
    public void onLoadFinish(MvvmBaseModel model, List<BaseViewModel> data, PagingResult... pagingResult) {
        // With 3 new items and 10 already shown, the merged list holds 13 items with the new 3
        // first. Its emptiness and the incoming hasNextPage feed the new PagingResult. This reads
        // pagingResult[0], so at least one result must be passed, and dataList must already hold a
        // list.
        if (model == this.model && pagingResult[0].isFirstPage) {
            List<BaseViewModel> merged = new ArrayList<>(data);
            merged.addAll(dataList.getValue());
            super.onLoadFinish(model, merged, new PagingResult(merged.isEmpty(), true, pagingResult[0].hasNextPage));
        } else {
            super.onLoadFinish(model, data, pagingResult);
        }
    }
}
