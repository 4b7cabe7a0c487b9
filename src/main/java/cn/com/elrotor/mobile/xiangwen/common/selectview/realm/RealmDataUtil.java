/*
 * Holds one shared realm model and publishes each successful result in the static realmList
 * LiveData that pickers observe. The static block registers the listener once, when the class
 * loads, so loadWithKeyword only sets the keyword and starts a request. A failed load leaves
 * realmList at its previous value.
 */
package cn.com.elrotor.mobile.xiangwen.common.selectview.realm;

import androidx.lifecycle.MutableLiveData;

import cn.com.elrotor.mobile.base.mvvm.model.IBaseModelListener;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.PagingResult;

import java.util.ArrayList;

public class RealmDataUtil {
    private static RealmListModel realmModel = new RealmListModel();
    public static MutableLiveData<ArrayList<RealmEntity>> realmList = new MutableLiveData<>();

    private static IBaseModelListener<ArrayList<RealmEntity>> realmListener = new IBaseModelListener<ArrayList<RealmEntity>>() {
        @Override
        public void onLoadFinish(MvvmBaseModel model, ArrayList<RealmEntity> data, PagingResult... pagingResult) {
            // setValue must run on the main thread, so this relies on load results being delivered
            // there.
            realmList.setValue(data);
        }

        @Override
        public void onLoadFail(MvvmBaseModel model, String errMsg, PagingResult... pagingResult) {

        }
    };


    static {
        realmModel.register(realmListener);
    }

    public static void loadWithKeyword(String keyword) {
        realmModel.setKeyword(keyword);
        realmModel.load();
    }


}
