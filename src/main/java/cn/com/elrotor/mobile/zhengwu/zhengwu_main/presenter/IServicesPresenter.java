/*
 * Loads the data for the services page and passes it to the attached view. The service grid comes
 * from ZhengWuApi.getServiceList, and the zhengwu and minsheng lists come from ServiceModel
 * through one shared callback. The banner only ever gets an empty list. Every callback checks the
 * view for null first, so a result that arrives while no view is attached is dropped. Failures
 * pass only their message text to view.onRequestFailed.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.presenter;

import android.content.Context;

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.presenter.BasePresenter;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.zhengwu.api.ZhengWuApi;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.IServicesItemContract;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.WZServicePackage;

import java.util.ArrayList;

import model.services.ServiceModel;
import model.services.ServicePackage;

/**
 * 服务页的数据：服务宫格、政务 / 民生服务列表、轮播图
 */
public class IServicesPresenter extends BasePresenter<IServicesItemContract.View> {
    /**
     * 轮播图的栏目 id（配置中的 service_lbt_id）
     */
    private final String bannerTypeId;
    /**
     * One model instance serves both the grid request's observer and the two list loads.
     */
    private final ServiceModel serviceModel = new ServiceModel();

    /**
     * The zhengwu and minsheng loads share this callback. Both results go to the same
     * showServicePackage, and nothing in the call says which of the two lists arrived.
     */
    private final BaseCallbackInterface<ServicePackage> servicesCallback = new BaseCallbackInterface<ServicePackage>() {
        @Override
        public void onSuccess(ServicePackage data) {
            if (view != null) {
                view.showServicePackage(data);
            }
        }

        @Override
        public void onFailure(ServicePackage cacheAndError) {
            if (view != null) {
                view.onRequestFailed(cacheAndError.message);
            }
        }

        @Override
        public void onFinish() {
        }
    };

    /**
     * The view is attached in the constructor, so the load methods can be called right after
     * construction.
     */
    public IServicesPresenter(IServicesItemContract.View view, String bannerTypeId) {
        this.bannerTypeId = bannerTypeId;
        attachView(view);
    }

    /**
     * 轮播图广告。按 bannerTypeId 取广告的接口在这一版的代码中没有，先回给页面空列表（页面隐藏轮播图）
     */
    public void loadBannerAds() {
        if (view != null) {
            view.showAds(new ArrayList<>());
        }
    }

    /**
     * 服务宫格
     */
    public void loadServiceList(Context context) {
        ZhengWuApi.getServiceList(new NetworkObserver<WZServicePackage>(serviceModel) {
            @Override
            public void onSuccess(WZServicePackage wzServicePackage) {
                if (view != null) {
                    view.showWZServicePackage(wzServicePackage);
                }
            }

            @Override
            public void onFailure(BaseBean bean) {
                if (view != null) {
                    view.onRequestFailed(bean.message);
                }
            }
        });
    }

    /**
     * Success and failure both go through servicesCallback, the same path as loadMinshengServices.
     */
    public void loadZhengwuServices(Context context) {
        serviceModel.loadZhengwuServices(servicesCallback);
    }

    public void loadMinshengServices(Context context) {
        serviceModel.loadMinshengServices(servicesCallback);
    }
}
