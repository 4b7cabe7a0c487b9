/*
 * Sends the two 专题 requests on the cloud platform. Each builds the version parameters plus the
 * topic id, then subscribes the caller's observer to the matching ZhuantiApiInterface call.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.api;

import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;

import io.reactivex.Observer;

import java.util.Map;

/**
 * 专题主页
 */
public final class ZhuantiApi {

    /**
     * Private, so only the static calls are used.
     */
    private ZhuantiApi() {
    }

    /**
     * @param hospitalId 医院专题的医院 id，可为空
     */
    public static void getZhuanti(int id, Observer<BaseBean> observer, String hospitalId) {
        Map<String, String> map = ApixhncloudApi.getVersionParams();
        map.put("id", String.valueOf(id));
        // Only a null value leaves the key out, so an empty string is still sent as hospitalid.
        if (hospitalId != null) {
            map.put("hospitalid", hospitalId);
        }
        // The observer takes BaseBean, which XhnCloudZhuantiPackage extends. The caller must cast
        // to reach the topic in its data.
        ApixhncloudApi.createService(ZhuantiApiInterface.class).getZhuanti(map).subscribe(observer);
    }

    public static void getXinhunanZhuanti(int id, Observer<BaseBean> observer) {
        Map<String, String> map = ApixhncloudApi.getVersionParams();
        map.put("id", String.valueOf(id));
        // Answers with Xhn_Zhuanti itself, not wrapped in a package.
        ApixhncloudApi.createService(ZhuantiApiInterface.class).getXinhunanZhuanti(map).subscribe(observer);
    }
}
