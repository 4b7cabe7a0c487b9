/*
 * Runs a news keyword search and parses the response into News_list items for the callback. Each
 * call picks one of two SearchApi requests from BaseApplication.sIsXinhunan. The time-based
 * request also sends a lastTime cursor and a start/end range held in fields. The cursor comes from
 * a successful page-1 response, and the range comes from setTimeRange. Both must be in place
 * before the pages that rely on them are requested.
 */
package cn.com.elrotor.mobile.xhnsearch.model;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.xhnsearch.api.SearchApi;

import java.util.List;

public class XhnSearchModel extends BaseModel {

    /**
     * Cursor for the time-based path. It stays null until a page-1 response succeeds while a
     * callback is present.
     */
    private String lastTime;
    private String startTime;
    private String endTime;

    public void searchNews(int page, String keyword, BaseCallbackInterface callback){
        // The backend is chosen on every call from the application flag. The Xinhunan search
        // ignores lastTime and the time range, and reads its items from data.value instead of
        // data.data.
        if (BaseApplication.sIsXinhunan) {
            SearchApi.searchNews(page, keyword, new NetworkObserver<NewsListBean>(this) {
                @Override
                public void onFailure(BaseBean baseBean) {
                    if(callback!=null) {
                        // On both paths a failure reaches onSuccess as a BaseBean rather than as a
                        // list.
                        callback.onSuccess(baseBean);
                    }
                }
                @Override
                public void onFinish() {
                    super.onFinish();
                    if(callback!=null) {
                        callback.onFinish();
                    }
                }

                @Override
                public void onSuccess(NewsListBean newsListBean) {
                    if (newsListBean != null && newsListBean.statecode == 1) {
                        if(callback!=null) {
                            List<News_list> list = News_list.parseNewsList(newsListBean.data.value, null, false);
                            callback.onSuccess(list);
                        }
                    }
                }
            });
        } else {
            // The lastTime sent here is whatever the last successful page-1 response stored. On
            // the first page-1 request it is a value left by an earlier search, or null.
            SearchApi.searchNewsByTime(page, lastTime, keyword, startTime, endTime, new NetworkObserver<NewsListBean>(this) {
                @Override
                public void onFailure(BaseBean baseBean) {
                    if(callback!=null) {
                        callback.onSuccess(baseBean);
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    if(callback!=null) {
                        callback.onFinish();
                    }
                }

                @Override
                public void onSuccess(NewsListBean newsListBean) {
                    if (newsListBean != null && newsListBean.statecode == 1) {
                        if(callback!=null) {
                            // Here page 1 sets the cursor, whereas the Wenzheng model uses page 0.
                            // The update sits inside the callback check, so a search run with a
                            // null callback never changes lastTime. Pages 2 and onward reuse the
                            // value from page 1.
                            if (page == 1){
                                lastTime = newsListBean.data.lasttime;
                            }
                            List<News_list> list = News_list.parseNewsList(newsListBean.data.data, null, false);
                            callback.onSuccess(list);
                        }
                    }
                }
            });
        }
    }

    /**
     * The start and end dates are read at the time of each non-Xinhunan request. Set them before
     * asking for page 1 so the whole result sequence uses the same filter.
     */
    public void setTimeRange(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

}
