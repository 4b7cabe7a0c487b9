/*
 * Extends the banner news list ViewModel to track the 24-hour hot-news card. After each first page
 * loaded by the banner model it finds that card, records its index for the fragment to scroll to,
 * and compares the card's article ids with those from the previous first page; a change sets
 * hasNewNews, writes the number of new ids into the card's tip and posts a bottom-button update on
 * the RxBus.
 */
package com.evnedor.wxhn.newslist.toutiaonewslist;

import android.util.Log;

import androidx.lifecycle.SavedStateHandle;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.PagingResult;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.rxbusevent.MainActivityBottomItemNewsButtonUpdateEvent;

import com.evnedor.wxhn.newslist.newslistfragment.views.listcard.ListcardViewModel;
import com.evnedor.wxhn.newslist.newslistwithbanner.NewsListWithBannerModel;
import com.evnedor.wxhn.newslist.newslistwithbanner.NewsListWithBannerViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 继承自NewsListWithBannerViewModel
 */
public class ToutiaoNewsListViewModel extends NewsListWithBannerViewModel {
    private final static String TAG = "ToutiaoNewsListVM";
    /**
     * Read and cleared by ToutiaoNewsListFragment when the card becomes visible or the button
     * jumps to it.
     */
    public boolean hasNewNews = false;
    /**
     * Stays -1 until a first page containing the card has loaded.
     */
    public int newsPosition = -1;
    /**
     * Ids from the hot-news card of the last first page; empty until one arrives, so the first
     * load only records ids and posts nothing.
     */
    private List<String> lastNewsIds = new ArrayList<>();

    public ToutiaoNewsListViewModel(SavedStateHandle handle) {
        super(handle);
    }

    public boolean isDataLoading() {
        return model.isLoading();
    }

    @Override
    public void onLoadFinish(MvvmBaseModel model, List data, PagingResult... results) {
        super.onLoadFinish(model, data, results);
        // Only first pages are checked; results must hold at least one PagingResult or results[0]
        // throws.
        if(model instanceof NewsListWithBannerModel && results[0].isFirstPage) {
            for (Object item : data) {
                if(item instanceof ListcardViewModel) {
                    ListcardViewModel listcardViewModel = (ListcardViewModel) item;
                    // 28：24小时热闻卡片
                    if(listcardViewModel.type == News_list.TYPE_24_HOURS) {
                        // If the page held more than one such card, the last one found decides
                        // newsPosition.
                        newsPosition = data.indexOf(item);
                        List<String> rewenNewsIdList = new ArrayList<>();
                        for (BaseViewModel baseViewModel : listcardViewModel.items) {
                            rewenNewsIdList.add(baseViewModel.router.newsId);
                        }
                        if(lastNewsIds != null && lastNewsIds.size() > 0) {
                            // Treated as unchanged only when the sizes match and retainAll removes
                            // nothing, meaning every old id is still present. Example: old [a, b,
                            // c], new [a, b, d]: retainAll drops c and returns true, so the else
                            // branch runs, counts d and shows 更新了1篇新闻.
                            if(lastNewsIds.size() == rewenNewsIdList.size() && !lastNewsIds.retainAll(rewenNewsIdList)) {
                                hasNewNews = false;
                                listcardViewModel.updateTip.set("");
                                Log.d(TAG, "24 hours news same as last time.");
                            } else {
                                // 24小时内热门的新闻有改变，底部提示更新了几篇新闻
                                Log.d(TAG,"24 hours news had changed.");
                                hasNewNews = true;
                                int changedNum = 0;
                                Log.d(TAG,"lastRenwenNewsIdList:" + GsonUtils.toJson(lastNewsIds));
                                Log.d(TAG,"rewenNewsIdList:" + GsonUtils.toJson(rewenNewsIdList));
                                // retainAll may have trimmed lastNewsIds above, but only of ids
                                // absent from the new list, so these contains checks give the same
                                // answers.
                                for (String theId : rewenNewsIdList) {
                                    if(!lastNewsIds.contains(theId)) {
                                        changedNum++;
                                    }
                                }
                                listcardViewModel.updateTip.set("更新了" + changedNum + "篇新闻");
                            }
                            if( hasNewNews ) {
                                RxBus.getDefault().post(new MainActivityBottomItemNewsButtonUpdateEvent(true, hasNewNews));
                            } else {
                                RxBus.getDefault().post(new MainActivityBottomItemNewsButtonUpdateEvent(true));
                            }
                        }
                        // Replaced on every first page, which also discards the copy retainAll may
                        // have trimmed.
                        lastNewsIds = rewenNewsIdList;
                    }
                }
            }
        }
    }
}
