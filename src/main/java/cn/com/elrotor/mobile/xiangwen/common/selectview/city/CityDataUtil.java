/*
 * Process-wide cache of the city list. One static CityListModel feeds cityLiveData through a
 * listener that is registered once, when the class is first used. getCities returns the cached
 * list when it has entries. Otherwise it starts a load and returns an empty list, and callers get
 * the data later by observing cityLiveData.
 */
package cn.com.elrotor.mobile.xiangwen.common.selectview.city;

import androidx.lifecycle.MutableLiveData;

import cn.com.elrotor.mobile.base.mvvm.model.IBaseModelListener;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.PagingResult;
import cn.com.elrotor.mobile.xiangwen.complaint.city.view.CityTypeViewModel;

import java.util.ArrayList;

public class CityDataUtil {
    private static CityListModel cityListModel = new CityListModel();
    public static MutableLiveData<ArrayList<CityTypeViewModel>> cityLiveData = new MutableLiveData<>();

    //城市列表加载监听
    private static IBaseModelListener<ArrayList<CityTypeViewModel>> cityListener = new IBaseModelListener<ArrayList<CityTypeViewModel>>() {
        @Override
        public void onLoadFinish(MvvmBaseModel model, ArrayList<CityTypeViewModel> data, PagingResult... pagingResult) {
            cityLiveData.setValue(data);
        }

        // Failures are dropped, so cityLiveData keeps its previous value, which may be null.
        @Override
        public void onLoadFail(MvvmBaseModel model, String errmsg, PagingResult... result) { }
    };

    static {
        // Runs after the static fields above because static initializers run in textual order, so
        // cityListener is already set.
        cityListModel.register(cityListener);
    }

    public static ArrayList<CityTypeViewModel> getCities() {
        ArrayList<CityTypeViewModel> cities = cityLiveData.getValue();
        if( null != cities && cities.size() > 0 ) {
            return cities;
        } else {
            cityListModel.load();
            return new ArrayList<>();
        }
    }

    public static void reloadCities() {
        cityListModel.load();
    }
}
