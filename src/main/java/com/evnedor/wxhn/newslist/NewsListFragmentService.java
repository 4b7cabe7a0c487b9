/*
 * Serves the news list module to other modules through a route: it builds the column page
 * fragment, a paging loader, a list adapter, and turns stored rows into list item view models.
 * Fragments get their parameters through createFragment, which packs a NewsListParams into the
 * fragment arguments. createModelFactory wires a NewsListModel to a listener and exposes only
 * refresh and next-page calls. The adapter and converters are thin wrappers over
 * NewsListRecyclerViewAdapter and NewsListConverterUtil, and no state is kept between calls.
 */
package com.evnedor.wxhn.newslist;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.IBaseModelListener;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.db.tables.Zhuanti_data;
import cn.com.elrotor.mobile.common.router.newslist.INewsListFragmentService;
import cn.com.elrotor.mobile.common.router.newslist.INewsListModelFactory;
import cn.com.elrotor.mobile.common.router.newslist.NewsListParams;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evnedor.wxhn.newslist.home.NewsCategoryFragment;
import com.evnedor.wxhn.newslist.newslistfragment.adapter.NewsListRecyclerViewAdapter;
import com.evnedor.wxhn.newslist.newslistfragment.model.NewsListModel;
import com.evnedor.wxhn.newslist.newslistfragment.utils.NewsListConverterUtil;

import java.util.List;

/**
 * 新闻列表服务：为其他模块创建栏目的新闻列表页、列表数据和适配器
 */
@Route(path = "/newslist/news_list_fragment_service")
public class NewsListFragmentService implements INewsListFragmentService {

    /**
     * Nothing to set up, since every method builds what it returns on each call.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public Fragment createNewsListFragment(String channelParam, String classID, String Url, int serverFrom,
                                           String detailTitle, boolean isZhuanti, boolean isBigPic,
                                           int position, boolean isSearchList, String searchTitle, String mainChannelTitle) {
        // Only the title, class id, url and main channel title go into the params, and the page is
        // then built exactly as createFragment builds it.
        NewsListParams params = new NewsListParams();
        params.title = detailTitle;
        params.classId = classID;
        params.url = Url;
        params.mainChannelTitle = mainChannelTitle;
        return createFragment(params);
    }

    /**
     * 栏目页：二级频道（没有时为栏目本身）各一页新闻列表，或网页栏目；参数放在 "NewsListFragmentParams" 中
     */
    @Override
    public Fragment createFragment(NewsListParams params) {
        NewsCategoryFragment fragment = new NewsCategoryFragment();
        Bundle args = new Bundle();
        // BaseNewsListViewModel reads this same key from its SavedStateHandle, so the two must
        // change together.
        args.putSerializable("NewsListFragmentParams", params);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 加载子栏目（没有子栏目时为栏目）的新闻列表
     */
    @Override
    public INewsListModelFactory createModelFactory(int serverFrom, String url, String subChannelId, String channelId,
                                                    IBaseModelListener<List<BaseViewModel>> listener) {
        // An empty or null subChannelId falls back to channelId, so ("", "12") loads 12 and ("5",
        // "12") loads 5. The listener is registered before the factory is returned, so the first
        // refresh result reaches it.
        NewsListModel model = new NewsListModel(TextUtils.isEmpty(subChannelId) ? channelId : subChannelId);
        model.register(listener);
        // The factory only forwards to this one model, so each call to createModelFactory gets its
        // own paging state.
        return new INewsListModelFactory() {
            @Override
            public void refresh() {
                model.refresh();
            }

            @Override
            public void loadNextPage() {
                model.loadNextPage();
            }
        };
    }

    @Override
    public RecyclerView.Adapter createAdapter(List<BaseViewModel> viewModels) {
        return new NewsListRecyclerViewAdapter(viewModels);
    }

    @Override
    public List<BaseViewModel> convertZhuantiData(List<Zhuanti_data> zhuantis, String searchTitle) {
        // Passes null as the second argument, while AiRefreshNewsListModel passes its classId.
        return NewsListConverterUtil.toViewModelList(zhuantis, null);
    }

    @Override
    public List<BaseViewModel> convertNewsList(List<News_list> newsLists) {
        return NewsListConverterUtil.toViewModelList(newsLists, null);
    }
}
