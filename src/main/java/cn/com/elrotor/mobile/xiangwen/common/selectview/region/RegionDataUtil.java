/*
 * Caches the region tree in the static cityList LiveData and fetches it on demand through one
 * shared model, whose listener is registered when the class loads. getCities returns the cached
 * list when it has items; otherwise it starts a load and returns an empty list, and the real data
 * reaches cityList observers later. reload fetches whether or not data is cached.
 */
package cn.com.elrotor.mobile.xiangwen.common.selectview.region;

import androidx.lifecycle.MutableLiveData;

import cn.com.elrotor.mobile.base.mvvm.model.IBaseModelListener;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.PagingResult;

import java.util.ArrayList;

public class RegionDataUtil {
    private static RegionListModel regionModel = new RegionListModel();
    public static MutableLiveData<ArrayList<CityEntity>> cityList = new MutableLiveData<>();

    private static IBaseModelListener<ArrayList<CityEntity>> regionListener = new IBaseModelListener<ArrayList<CityEntity>>() {
        @Override
        public void onLoadFinish(MvvmBaseModel model, ArrayList<CityEntity> data, PagingResult... pagingResult) {
            cityList.setValue(data);
        }

        @Override
        public void onLoadFail(MvvmBaseModel model, String errMsg, PagingResult... pagingResult) {

        }
    };


    static {
        regionModel.register(regionListener);
    }

    public static ArrayList<CityEntity> getCities() {
        ArrayList<CityEntity> value = cityList.getValue();
        if (value != null && value.size() > 0) {
            return value;
        } else {
            regionModel.load();
            // This fresh empty list is not cached, so callers must observe cityList to get the
            // result.
            return new ArrayList<>();
        }
    }

    public static void reload() {
        regionModel.load();

    }
}
