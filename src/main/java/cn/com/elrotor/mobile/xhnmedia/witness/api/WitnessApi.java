/*
 * Wraps the short-video calls of WitnessApiInterface. Each static method starts from a parameter
 * map supplied by ApixhncloudApi, adds its own fields, and subscribes the caller's Observer to the
 * request. getVideoListByStatus, getManageVideoList and deleteWitness start from getParams; the
 * others start from getVersionParams. service() asks ApixhncloudApi.createService on every call,
 * so this class keeps no state between requests.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.api;

import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;
import cn.com.elrotor.mobile.xhnmedia.witness.beans.ChannelListBean;
import cn.com.elrotor.mobile.xhnmedia.witness.beans.WitnessVideoListBean;

import io.reactivex.Observer;

import java.util.Map;

/**
 * The short-video list calls on the cloud platform (the app's sIsXinhunan is false), pages from 1.
 */
public class WitnessApi {
    /**
     * Called once per request; whatever createService returns is used for that request only.
     */
    private static WitnessApiInterface service() {
        return ApixhncloudApi.createService(WitnessApiInterface.class);
    }

    /** One user's videos; tag is the order ("0" latest, "1" most liked). */
    public static void getPersonalVideoList(String uid, String tag, int page, String cursor, Observer<WitnessVideoListBean> observer) {
        // The returned map is filled in place, so it must be mutable.
        Map<String, String> map = ApixhncloudApi.getVersionParams();
        map.put("uid", uid);
        map.put("order", tag);
        map.put("page", String.valueOf(page));
        map.put("cursor", cursor);
        service().getCloudUserVideoList(map).subscribe(observer);
    }

    /** The logged-in user's own videos with this status. */
    public static void getVideoListByStatus(String status, int page, String cursor, Observer<WitnessVideoListBean> observer) {
        Map<String, String> map = ApixhncloudApi.getParams();
        map.put("status", status);
        map.put("page", String.valueOf(page));
        map.put("cursor", cursor);
        service().getCloudManagerVideoList(map).subscribe(observer);
    }

    /** All the logged-in user's own videos, pageSize a page. */
    public static void getManageVideoList(int page, int pageSize, Observer<WitnessVideoListBean> observer) {
        Map<String, String> map = ApixhncloudApi.getParams();
        map.put("page", String.valueOf(page));
        // Only this call sends a size; the other list calls send none.
        map.put("size", String.valueOf(pageSize));
        service().getCloudManagerVideoList(map).subscribe(observer);
    }

    /** A channel's, a tab's or a topic's videos: the key names which ("classid", "tabid", "topicid"). */
    public static void getVideoList(Map<String, String> filter, int page, Observer<WitnessVideoListBean> observer) {
        Map<String, String> map = ApixhncloudApi.getVersionParams();
        // Filter entries can replace any base parameter with the same key, but the page argument
        // is put last and so always wins.
        map.putAll(filter);
        map.put("page", String.valueOf(page));
        service().getCloudVideoList(map).subscribe(observer);
    }

    /** Videos whose title or content (type "1") or author (type "2") holds the keyword. */
    public static void searchVideos(String keyword, String type, int page, String sort, Observer<WitnessVideoListBean> observer) {
        Map<String, String> map = ApixhncloudApi.getVersionParams();
        map.put("keyword", keyword);
        map.put("type", type);
        map.put("page", String.valueOf(page));
        map.put("order", sort);
        service().searchCloudVideoList(map).subscribe(observer);
    }

    /** The short-video channels. */
    public static void getChannels(Observer<ChannelListBean> observer) {
        // The base map is passed through unchanged, with no page field added.
        service().getCloudChannels(ApixhncloudApi.getVersionParams()).subscribe(observer);
    }

    /** Removes one or more (comma-separated ids) of the logged-in user's videos. */
    public static void deleteWitness(String ids, Observer<BaseBean> observer) {
        Map<String, String> map = ApixhncloudApi.getParams();
        // ids is sent unchanged under id; for example, "12,15" names two videos.
        map.put("id", ids);
        service().deleteCloudVideo(map).subscribe(observer);
    }
}
