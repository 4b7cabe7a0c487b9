/*
 * Loads one page of support entries from the comment API and turns each entry into a
 * SupportViewModel for the list. load() signs the request with the parameters built by XhnapiApi
 * and subscribes through a BaseObserver. That observer calls back into onSuccess or onFailure.
 * onSuccess maps the bean and hands both the raw bean and the mapped list to the listeners.
 */
package cn.com.elrotor.mobile.xhnmessage.mysupportlist;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.ResponseThrowable;
import cn.com.elrotor.mobile.common.utils.DateUtil;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.XhnapiApi;
import cn.com.elrotor.mobile.xhnmessage.api.XhnapiInterface;
import cn.com.elrotor.mobile.xhnmessage.mysupportlist.itemview.SupportViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MySupportListModel extends MvvmBaseModel<MySupportListBean, List<BaseViewModel>> {
    public MySupportListModel() {
        super(true, null, null, new int[]{1});
    }

    @Override
    public void onSuccess(MySupportListBean data, boolean isFromCache) {
        ArrayList<BaseViewModel> viewModels = new ArrayList<>();
        if (data != null && data.data != null && data.data.supports != null) {
            // A null bean, null data or null supports list gives an empty list. The list is still
            // passed to listeners below.
            for (MySupportListBean.Support dataSupport : data.data.supports) {
                SupportViewModel supportViewModel = new SupportViewModel();
                // String.valueOf on a null Integer returns the text "null", so a missing newsid is
                // passed on as "null".
                supportViewModel.newsId = String.valueOf(dataSupport.newsId);
                supportViewModel.avatar = dataSupport.avatar;
                supportViewModel.username = dataSupport.username;
                supportViewModel.time = DateUtil.formatDateTime(dataSupport.addTime);
                // The author and the content are joined with a full-width colon, so author
                // "editor" and content "great" give "editor：great"; a null on either side shows up
                // as "null".
                supportViewModel.content = dataSupport.author + "：" + dataSupport.content;
                supportViewModel.commentId = dataSupport.commentId;
                supportViewModel.isAtlas = dataSupport.isAtlas;
                viewModels.add(supportViewModel);
            }
        }
        // The raw bean goes out with the list, even when it is null, together with the cache flag.
        notifyResultToListeners(data, viewModels, isFromCache);
    }

    @Override
    public void load() {
        // The map built for "comment" supplies the deviceid, time and hash that the endpoint takes
        // alongside the page number.
        Map<String, String> params = XhnapiApi.buildParams("comment");
        XhnapiApi.createService(XhnapiInterface.class)
                .getMySupportList(String.valueOf(pageNumber), params.get("deviceid"), params.get("time"), params.get("hash"))
                .subscribe(new BaseObserver(this, this));
    }

    @Override
    public void onFailure(ResponseThrowable e) {
        // Only the exception's message reaches loadFail.
        loadFail(e.getMessage());
    }
}
