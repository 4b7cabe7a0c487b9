/*
 * ARouter provider contract for map features: setup through init, a route URL between two latitude
 * and longitude points, and a keyword place search that delivers view models through a listener.
 */
package cn.com.elrotor.mobile.common.router.gaodemapservice;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.IBaseModelListener;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

public interface IGaodeMapService extends IProvider {

    public void init();

    public String buildRouteUrl(double startLat, double startLng, double endLat, double endLng);
    public void searchPois(String key, IBaseModelListener<List<BaseViewModel>> callback);
}
