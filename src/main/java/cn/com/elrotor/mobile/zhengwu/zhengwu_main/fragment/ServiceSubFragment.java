/*
 * Shows one tab of the services screen: a vertical list of services for the "type" argument,
 * loaded by its own presenter. loadServices marks the request as a first-page pull-down load and
 * calls the presenter method for "zhengwu" or "minsheng". The presenter answers through
 * showServicePackage or appendServicePackage, which pass data to AdapterHelper, bound in init to
 * the items list and the RecyclerView. The fragment registers with RxBus in onCreate and
 * unregisters in onDestroy, so a ServicesRefreshEvent from the parent screen reloads it while it
 * lives. Each ending callback goes through finishLoading to clear the load state.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.tips.TipsHelper;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.db.tables.News_ad;
import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.events.ServicesRefreshEvent;
import cn.com.elrotor.mobile.zhengwu.views.ZhengWuBanShiListItemViewMode;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.IServicesItemContract;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.WZServicePackage;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.presenter.IServicesPresenter;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.widget.AdapterHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import model.services.ServicePackage;

@SuppressLint("ValidFragment")
public class ServiceSubFragment extends BaseMvpFragment<IServicesPresenter> implements IServicesItemContract.View, View.OnClickListener {
    /**
     * All loads go through this presenter, built in init with an empty type id, rather than the
     * base class's presenter field.
     */
    private IServicesPresenter servicePresenter;
    private RecyclerView servicesRecyclerView;
    private TipsHelper tipsHelper;
    private AdapterHelper adapterHelper;
    /**
     * Bound to the RecyclerView through adapterHelper in init.
     */
    private List<ZhengWuBanShiListItemViewMode> items = new ArrayList<>();
    String title;

    @SuppressLint("ValidFragment")
    public ServiceSubFragment(String title) {
        this.title = title;
    }

    public ServiceSubFragment() {
    }

    /**
     * 加载服务列表
     */
    private void loadServices() {
        // Does nothing while mContext is null.
        if (mContext != null) {
            // Marks a pull-down load and resets to page 0, so onNoData and onNoMore do not step
            // the page back for this request.
            isXiala = true;
            pageId = 0;
            // The "type" argument must be present, because equals is called on it; any type other
            // than "zhengwu" or "minsheng" starts no load.
            String type = getArguments().getString("type");
            if (type.equals("zhengwu")) {
                servicePresenter.loadZhengwuServices(getContext());
            }
            if (type.equals("minsheng")) {
                servicePresenter.loadMinshengServices(getContext());
            }
        }
    }

    /**
     * 重新加载服务列表
     */
    private void reloadServices() {
        loadServices();
    }

    private void initRecyclerView() {
        LinearLayout topBar = (LinearLayout) contentView.findViewById(R.id.top_bar);
        if (topBar != null) {
            topBar.setVisibility(View.GONE);
        }
        servicesRecyclerView = contentView.findViewById(R.id.services_recyclerview);
        servicesRecyclerView.setHasFixedSize(true);
        servicesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The tips overlay sits on the list, and its retry simply calls loadServices again.
        tipsHelper = new DefaultTipsHelper(mContext, servicesRecyclerView,
                new DefaultTipsHelper.RefreshListener() {
                    @Override
                    public void callRefresh() {
                        loadServices();
                    }
                });
    }

    @Subscribe
    public void onServicesRefresh(ServicesRefreshEvent event) {
        // Posted by ServiceFragment on pull-to-refresh or retry, so every live page reloads
        // together.
        loadServices();
    }

    private void finishLoading() {
        //停止动画
        tipsHelper.hideLoading();
        isShangla = false;
        isXiala = false;
    }

    @SuppressLint("CheckResult")
    @Override
    public void showServicePackage(final ServicePackage sp) {
        Observable.just(sp)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ServicePackage>() {
                    @Override
                    public void accept(@NonNull ServicePackage sp) throws Exception {
                        tipsHelper.hideLoading();
                        // A null package or null data shows the empty tip; a non-null but empty
                        // list leaves the current content; both paths end in finishLoading.
                        if (sp == null || sp.datas == null) {
                            tipsHelper.showEmpty();
                        } else {
                            if (sp.datas.size() > 0) {
                                adapterHelper.setServicePackage(sp);
                            }
                        }
                        finishLoading();
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void appendServicePackage(final ServicePackage sp) {
        // Handled the same way as showServicePackage: the package is given to adapterHelper
        // through setServicePackage.
        Observable.just(sp)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ServicePackage>() {
                    @Override
                    public void accept(@NonNull ServicePackage sp) throws Exception {
                        tipsHelper.hideLoading();
                        if (sp == null || sp.datas == null) {
                            tipsHelper.showEmpty();
                        } else {
                            if (sp.datas.size() > 0) {
                                adapterHelper.setServicePackage(sp);
                            }
                        }
                        finishLoading();
                    }
                });
    }

    @Override
    public void onError(String errorMsg) {
        finishLoading();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void init() {
        initRecyclerView();
        adapterHelper = new AdapterHelper(mContext);
        adapterHelper.setType(1);
        servicePresenter = new IServicesPresenter(this, "");
        adapterHelper.bindRecyclerView(items, servicesRecyclerView);
        reloadServices();
        // The loading tip is shown after the first load request has already gone out.
        tipsHelper.showLoading(true);
        loadServices();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with unRegister in onDestroy, so events stop once the fragment is
        // destroyed.
        RxBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unRegister(this);
    }

    @Override
    public void onNoData() {
        // Only page loads step back: with pageId at 3 and no data, pageId becomes 2 and totalPages
        // 2, so the page that failed is not counted; pull-down loads keep page 0.
        if (!isXiala) {
            pageId -= 1;
            totalPages = pageId;
        }
        finishLoading();
    }

    @Override
    public void onNoMore() {
        if (!isXiala) {
            pageId -= 1;
            totalPages = pageId;
        }
        // Unlike onNoData, this also tells the user there is nothing more to load.
        MyToast.show(getActivity(), "没有更多了！");
        finishLoading();
    }

    @Override
    public void onRequestFailed(String failedMsg) {
        finishLoading();
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_sub_service;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showAds(List<News_ad> ads) {

    }

    @Override
    public void showWZServicePackage(WZServicePackage wzsp) {

    }

    @Override
    public void onRequestComplete() {
        finishLoading();
    }
}
