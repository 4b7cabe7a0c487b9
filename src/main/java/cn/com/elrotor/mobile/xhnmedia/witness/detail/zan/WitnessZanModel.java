/*
 * Sends a like request for one video and passes the outcome to registered listeners. Setting the
 * id starts the request at once. load picks one of two backends by BaseApplication.sIsXinhunan,
 * and both subscribe a BaseObserver built with this model, so replies come back through onSuccess
 * or onFailure. On success, the same response object goes to listeners as both result arguments.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.zan;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.ResponseThrowable;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.CgiApi;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;
import cn.com.elrotor.mobile.xhnmedia.witness.detail.api.WitnessDetailApiInterface;

import java.util.Map;

public class WitnessZanModel extends MvvmBaseModel<BaseBean,BaseBean> {
    /**
     * Read by load and set only through setVideoId, so each request carries the id passed last.
     */
    private String videoId;

    public WitnessZanModel() {
        super(false,null,null);
    }

    public void setVideoId(String id) {
        videoId = id;
        // Every call sends a request, so calling this twice with the same id sends two likes.
        load();
    }

    @Override
    public void onSuccess(BaseBean baseBean,boolean isFromCache) {
        notifyResultToListeners(baseBean,baseBean,isFromCache);
    }

    @Override
    public void load() {
        // The first branch names the action in the parameters and calls pushWitness on the CGI
        // service. The other calls upShortVideo with status "1" and the device id instead of an
        // action name.
        if (BaseApplication.sIsXinhunan) {
            Map<String, String> params = CgiApi.getVersionParams();
            params.put("action","set_mujizhe_zan");
            params.put("id",videoId);
            CgiApi.createService(WitnessDetailApiInterface.class)
                    .pushWitness(params)
                    .subscribe(new BaseObserver(this, this));
        } else {
            Map<String, String> params = ApixhncloudApi.getVersionParams();
            params.put("id",videoId);
            params.put("status","1");
            // The device id is sent only on this branch; the first request identifies nothing but
            // the video.
            params.put("device_number", Tools.getDeviceId());
            ApixhncloudApi.createService(WitnessDetailApiInterface.class)
                    .upShortVideo(params)
                    .subscribe(new BaseObserver(this, this));
        }
    }

    @Override
    public void onFailure(ResponseThrowable e) {
        // Only the error message reaches listeners, which receive it as the errorMessage argument.
        loadFail(e.getMessage());
    }
}
