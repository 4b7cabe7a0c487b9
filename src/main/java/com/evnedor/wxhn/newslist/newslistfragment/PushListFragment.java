/*
 * Lists pushed news by reusing NewsListFragment with a NewsListModel whose load fetches the push
 * list instead of a column. The model keeps NewsListModel's paging, its first-page cache (here
 * under "push_list") and its parsing, so only the request changes.
 */
package com.evnedor.wxhn.newslist.newslistfragment;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.common.api.QxrmtApiInterface;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;

import com.evnedor.wxhn.newslist.newslistfragment.model.NewsListModel;

import java.util.List;

/**
 * 推送过的新闻列表（push/getlist）
 */
public class PushListFragment extends NewsListFragment {

    @Override
    protected MvvmBaseModel<?, List<BaseViewModel>> createModel() {
        return new NewsListModel("push_list", "") {
            @Override
            public void load() {
                // The current pageNumber goes into the request; the response is parsed by the
                // inherited onSuccess with an empty classId, so rows without a column stay without
                // one.
                ApixhncloudApi.createService(QxrmtApiInterface.class)
                        .getPushList(BaseApplication.sAppId, String.valueOf(pageNumber))
                        .subscribe(new BaseObserver<>(this, this));
            }
        };
    }
}
