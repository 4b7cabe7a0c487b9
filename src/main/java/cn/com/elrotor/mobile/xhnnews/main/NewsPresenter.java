/*
 * Presenter of the news home page; attaching the view in the constructor makes it usable at once.
 */
package cn.com.elrotor.mobile.xhnnews.main;

import android.content.Context;

import cn.com.elrotor.mobile.base.presenter.BasePresenter;

/**
 * 新闻首页的 presenter，创建时绑定页面
 */
public class NewsPresenter extends BasePresenter<NewsContract.View> {

    public NewsPresenter(Context context, NewsContract.View view) {
        attachView(view);
    }
}
