/*
 * Requests one page of news for the stored huati id from the Xhnapi service, parses the response
 * into News_list rows tagged with that id, and passes them to listeners. load sends the request
 * with the inherited pageNumber and subscribes a BaseObserver built from this model; onSuccess and
 * onFailure handle the outcome.
 */
package cn.com.elrotor.mobile.xhnnews.comment.model;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.ResponseThrowable;
import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.XhnapiApi;

import com.evnedor.wxhn.newslist.api.XhnapiInterface;
import com.evnedor.wxhn.newslist.newslistfragment.model.INewsListModel;

import java.util.List;
import java.util.Map;

public class HuatiRelatedNewsModel extends INewsListModel<NewsListBean, List<News_list>> {

    private String huatiId;

    public HuatiRelatedNewsModel(String huatiId) {
        super(true, null, null, 1);
        this.huatiId = huatiId;
    }

    @Override
    public void onSuccess(NewsListBean bean, boolean firstPage) {
        List<NewsListBean.NewsItem> list = null;

        // A null bean or null data leaves list null, but parsing and listener notification still
        // run.
        if (bean != null && bean.data != null) {
            list = bean.data.value;
        }
        notifyResultToListeners(bean, News_list.parseNewsList(list, huatiId, false), firstPage);
    }

    @Override
    public void load() {
        // The deviceid, time and hash values are read from this map by key.
        Map<String, String> map = XhnapiApi.buildParams("huati");
        XhnapiApi.createService(XhnapiInterface.class).getHuatiNews(huatiId,
                String.valueOf(pageNumber),
                map.get("deviceid"),
                map.get("time"),
                map.get("hash")).subscribe(new BaseObserver<>(this, this));
    }

    @Override
    public void onFailure(ResponseThrowable throwable) {
        loadFail(throwable.getMessage());
    }

    @Override
    public void bindViewModel(BaseViewModel model) {

    }
}
