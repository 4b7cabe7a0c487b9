/*
 * Shows a news list whose rows are grouped under sticky headers. The model converts the loaded
 * news into Hot24 view models. init parses the JSON arguments, sets the city flags from the source
 * field, and then creates the adapter with those flags. It also adds an item decoration whose
 * callbacks give each row's group tag and say whether the row starts a new group.
 */
package com.evnedor.wxhn.newslist.newslistfragment;

import android.text.TextUtils;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.router.newslist.NewsListParams;

import com.evnedor.wxhn.newslist.newslistfragment.adapter.ChannelNewsStickyItemDecoration;
import com.evnedor.wxhn.newslist.newslistfragment.adapter.Hot24NewsAdapter;
import com.evnedor.wxhn.newslist.newslistfragment.adapter.NewsListRecyclerViewAdapter;
import com.evnedor.wxhn.newslist.newslistfragment.model.NewsListModel;
import com.evnedor.wxhn.newslist.newslistfragment.utils.NewsListConverterUtil;
import com.evnedor.wxhn.newslist.newslistfragment.views.endview.EndViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.hot24newsviews.Hot24NewsViewModel;

import java.util.ArrayList;
import java.util.List;

public class Hot24NewsFragment extends NewsListFragment {
    private boolean showTopCity = true;
    private boolean cityChannel = false;
    NewsListParams listParams = null;

    /**
     * Both flags change only when source equals "hncity". Otherwise showTopCity keeps its default
     * of true and cityChannel its default of false.
     */
    private void loadParams() {
        listParams = GsonUtils.fromLocalJson(getArguments().getString("NewsListFragmentParams"), NewsListParams.class);
        if (listParams != null && !TextUtils.isEmpty(listParams.source)) {
            if (listParams.source.equals("hncity")) {
                showTopCity = true;
                cityChannel = true;
            }
        }
    }

    @Override
    protected MvvmBaseModel<?, List<BaseViewModel>> createModel() {
        // Keeps the base model's loading for the channel's classId and swaps in the Hot24
        // conversion of each news list.
        return new NewsListModel(params.classId) {
            @Override
            protected List<BaseViewModel> toViewModels(List<News_list> newsList) {
                return NewsListConverterUtil.toHot24ViewModelList(newsList, classId);
            }
        };
    }

    @Override
    public NewsListRecyclerViewAdapter createAdapter() {
        return new Hot24NewsAdapter(new ArrayList<>(), showTopCity, cityChannel);
    }

    @Override
    public void init() {
        loadParams();
        // Created after loadParams, so the adapter sees the flags derived from the source.
        adapter = new Hot24NewsAdapter(new ArrayList<>(), showTopCity, cityChannel);
        binding.recyclerView.addItemDecoration(new ChannelNewsStickyItemDecoration(new ChannelNewsStickyItemDecoration.OnTagListener() {
            @Override
            public String getTag(int position) {
                // A null tag means the row gets no header. That covers the end row, the first row
                // of a city channel, and top-city rows.
                if (adapter.getItemViewModel(position) instanceof EndViewModel) {
                    return null;
                }
                if (position == 0 && cityChannel == true) {
                    return null;
                }
                if (adapter.getItemViewModel(position).isTopCityView) {
                    return null;
                }
                // Rows past the data count reuse the last data item's tag, so the header there
                // stays on the final group.
                if (position >= adapter.getDataCount()) {
                    return ((Hot24NewsViewModel) adapter.getItemViewModel(adapter.getDataCount() - 1)).groupTag;
                }
                return ((Hot24NewsViewModel) adapter.getItemViewModel(position)).groupTag;
            }

            @Override
            public boolean isGroupStart(int position) {
                // Row 0 opens a group unless this is a city channel, whose first row has no tag.
                if (position == 0) {
                    return cityChannel ? false : true;
                }
                if (adapter.getItemViewModel(position).isTopCityView) {
                    return false;
                }
                if (adapter.getItemViewModel(position) instanceof EndViewModel) {
                    return false;
                }
                if (position >= adapter.getDataCount()) {
                    return false;
                }
                // A row starts a group when its tag differs from the previous row's. For tags A,
                // A, B, rows 0 and 2 start groups. TextUtils.equals treats two null tags as equal.
                return !TextUtils.equals(
                        ((Hot24NewsViewModel) adapter.getItemViewModel(position)).groupTag,
                        ((Hot24NewsViewModel) adapter.getItemViewModel(position - 1)).groupTag);
            }
        }));
    }
}
