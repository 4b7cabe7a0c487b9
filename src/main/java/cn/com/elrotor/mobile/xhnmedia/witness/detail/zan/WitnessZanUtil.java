/*
 * Gives callers one static call for liking a video. The static initializer creates a single shared
 * WitnessZanModel with a listener that only logs the result. Each call starts a request and
 * records the id in shared preferences without waiting for the reply.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.zan;

import android.util.Log;

import cn.com.elrotor.mobile.base.mvvm.model.IBaseModelListener;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.PagingResult;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.network.beans.BaseBean;

public class WitnessZanUtil {

    private static WitnessZanModel model;
    /**
     * Registered once in the static block and never removed, so it hears every result of the
     * shared model.
     */
    private static IBaseModelListener<BaseBean> listener;

    static {
        model = new WitnessZanModel(); listener=new IBaseModelListener<BaseBean>() {
            @Override
            public void onLoadFinish(MvvmBaseModel model, BaseBean data, PagingResult... results) {
                Log.e("VideoZan ","Successfully.");
            }

            @Override
            public void onLoadFail(MvvmBaseModel model, String errorMessage, PagingResult... results) {
                Log.e("VideoZan ","Status:"+errorMessage);
            }
        };
        model.register(listener);
    }

    public static void likeVideo(String videoId){
        model.setVideoId(videoId);
        // Runs right after the request starts, so the id is saved even if the request later fails.
        SharedPreferencesTools.setWitnessZan(videoId);
    }

}
