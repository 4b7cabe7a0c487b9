/*
 * Shows the rows of the Shoucang table as a news list, using an in-place model that reads the
 * database instead of the network. The model pages from 1 with no cache key: page 1 returns every
 * row, any later page returns an empty list, and both are converted to list items and reported to
 * the fragment.
 */
package com.evnedor.wxhn.newslist.newslistfragment;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.ResponseThrowable;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;
import cn.com.elrotor.mobile.common.db.tables.Shoucang;

import com.evnedor.wxhn.newslist.newslistfragment.utils.NewsListConverterUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏的新闻（Shoucang 表），一页列出全部
 */
public class ShoucangFragment extends NewsListFragment {

    @Override
    protected MvvmBaseModel<?, List<BaseViewModel>> createModel() {
        // Paging, no cache key, no predefined data, starting at page 1.
        return new MvvmBaseModel<List<Shoucang>, List<BaseViewModel>>(true, null, null, 1) {
            @Override
            public void load() {
                // For example, a load-more after page 1 yields an empty list, so nothing is
                // appended.
                List<Shoucang> rows = pageNumber == 1
                        ? NewsDBHelper.getInstance(BaseApplication.INSTANCE).getCachedDao(Shoucang.class).queryForAll()
                        : new ArrayList<>();
                // Reported at once, on the calling thread, as a fresh (not cached) result.
                onSuccess(rows, false);
            }

            @Override
            public void onSuccess(List<Shoucang> rows, boolean isFromCache) {
                // A null classId means rows without a ColId keep it empty.
                notifyResultToListeners(rows, NewsListConverterUtil.toViewModelList(rows, null), isFromCache);
            }

            @Override
            public void onFailure(ResponseThrowable e) {
                loadFail(e.message);
            }
        };
    }
}
