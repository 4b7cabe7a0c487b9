/*
 * Loads the smart-recommend column in batches: the first load asks for recommended news, and later
 * loads post back every id already shown so the server can return a different batch. shownIds
 * links onSuccess to load, because each successful result adds its ids and the next load picks its
 * request by whether that list is empty. Results are turned into list view models and handed to
 * listeners, and failures pass on only the message.
 */
package com.evnedor.wxhn.newslist.airefreshnewslist;

import android.text.TextUtils;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.ResponseThrowable;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.livedata.ChangeCityColumnLiveData;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.CgiApi;

import com.evnedor.wxhn.newslist.api.CgiNewsListApiInterface;
import com.evnedor.wxhn.newslist.newslistfragment.utils.NewsListConverterUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能推荐栏目（robot）的新闻：第一次读推荐的新闻，之后每次把已经显示过的新闻（readdid）发给服务器，换一批没看过的
 */
public class AiRefreshNewsListModel extends MvvmBaseModel<NewsListBean, List<BaseViewModel>> {
    /**
     * Sent as the column argument and again as the last argument in both requests.
     */
    private final String classId;
    /**
     * 已经显示过的新闻
     */
    private final List<String> shownIds = new ArrayList<>();

    public AiRefreshNewsListModel(String classId) {
        // The name string includes classId, so each column gets its own.
        super(true, "ai_refresh_news_list_" + classId, null, 1);
        this.classId = classId;
    }

    @Override
    public void load() {
        CgiNewsListApiInterface api = CgiApi.createService(CgiNewsListApiInterface.class);
        // Empty only before the first successful load. Nothing here clears it, so a refresh after
        // that still posts the shown ids.
        if (shownIds.isEmpty()) {
            api.getRobotNewsList(CgiApi.appVersion, "get_robot_news", classId, "0", classId)
                    .subscribe(new BaseObserver<>(this, this));
        } else {
            // Ids are joined with commas, so ["a", "b"] gives "a,b". pageNumber is the paging
            // field of the base model.
            api.postNewsList(Tools.getDeviceId(), CgiApi.appVersion, "post_news_list", classId, String.valueOf(pageNumber),
                    ChangeCityColumnLiveData.getCitySiteId(), classId, TextUtils.join(",", shownIds))
                    .subscribe(new BaseObserver<>(this, this));
        }
    }

    @Override
    public void onSuccess(NewsListBean bean, boolean isFromCache) {
        // A response without data passes null to the parser.
        List<News_list> newsList = News_list.parseNewsList(bean.data == null ? null : bean.data.data, classId, false);
        for (News_list news : newsList) {
            // Blank ids are skipped and repeats are not added again, so an item returned twice is
            // posted only once. Results read from cache are counted too.
            if (!TextUtils.isEmpty(news.didForAiRefresh) && !shownIds.contains(news.didForAiRefresh)) {
                shownIds.add(news.didForAiRefresh);
            }
        }
        notifyResultToListeners(bean, NewsListConverterUtil.toViewModelList(newsList, classId), isFromCache);
    }

    @Override
    public void onFailure(ResponseThrowable e) {
        loadFail(e.message);
    }
}
