/*
 * Fetches the realm list for a keyword from the XiangWen API and turns the response into a list of
 * RealmEntity for registered listeners. The keyword is read when load runs, so setKeyword must be
 * called first. A failure passes on only the exception's message.
 */
package cn.com.elrotor.mobile.xiangwen.common.selectview.realm;

import android.annotation.SuppressLint;

import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.ResponseThrowable;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.TsApi;
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface;
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenRealmBean;

import java.util.ArrayList;

/**
 * Suppresses the lint warning for the Disposable that subscribe returns in load, which is not
 * kept.
 */
@SuppressLint("CheckResult")
public class RealmListModel extends MvvmBaseModel<XiangWenRealmBean, ArrayList<RealmEntity>> {

    private String keyword;

    public RealmListModel() {
        super(false, "xiangwen_realm_list_model", null);
    }

    @Override
    public void onSuccess(XiangWenRealmBean result, boolean isFromCache) {
        ArrayList<RealmEntity> realmList = new ArrayList<>();
        // A new list is built for each response, so a value published earlier is not modified. An
        // empty response still notifies listeners, with an empty list.
        if(result.getData().size()>0){
            realmList.addAll(result.getData());
        }
        notifyResultToListeners(result, realmList, isFromCache);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void load() {
        TsApi.createService(XiangWenApiInterface.class)
                .getRealms(keyword)
                .subscribe(new BaseObserver<>(this, this));
    }

    @Override
    public void onFailure(ResponseThrowable e) {
        loadFail(e.getMessage());
    }

}
