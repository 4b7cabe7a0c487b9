/*
 * Declares the View side of the MVP contract for the service pages: the presenter pushes the
 * service grid, list pages and ads through it and reports loading, empty, end-of-list, failure and
 * completion.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean;

import cn.com.elrotor.mobile.base.presenter.BaseViewInterface;
import cn.com.elrotor.mobile.common.db.tables.News_ad;

import java.util.List;

import model.services.ServicePackage;

/**
 * 服务页（ServiceFragment）和服务子页（ServiceSubFragment）的 MVP 约定
 */
public interface IServicesItemContract {

    interface View extends BaseViewInterface {
        /**
         * 服务宫格（service/getlist）
         */
        void showWZServicePackage(WZServicePackage wzsp);

        /**
         * 政务或民生服务列表的第一页
         */
        void showServicePackage(ServicePackage sp);

        /**
         * Adds a later page below the rows already shown, while showServicePackage sets the first
         * page.
         */
        void appendServicePackage(ServicePackage sp);

        /**
         * 轮播图广告
         */
        void showAds(List<News_ad> ads);

        void showLoading();

        /**
         * Receives the error text to show.
         */
        void onError(String errorMsg);

        void onNoData();

        void onNoMore();

        /**
         * Receives the failure text of a request.
         */
        void onRequestFailed(String failedMsg);

        void onRequestComplete();
    }
}
