/*
 * Static request helpers for this module's server calls. Each helper starts from the shared map
 * returned by ApixhncloudApi.getCommonParams, adds its own entries, and creates a
 * ZhengWuApiInterface service. The read helpers subscribe the caller's NetworkObserver and return
 * at once. addCommentSync, postWzSync and uploadImage instead execute the call on the calling
 * thread, return the parsed body, and pass network failures up as IOException.
 */
package cn.com.elrotor.mobile.zhengwu.api;

import android.text.TextUtils;

import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.beans.WZDetailBean;
import cn.com.elrotor.mobile.common.beans.subcolumn.SubColumnPackage;
import cn.com.elrotor.mobile.common.utils.CommonTools;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;
import cn.com.elrotor.mobile.zhengwu.bean.wenzheng.WZTypePackage;
import cn.com.elrotor.mobile.zhengwu.bean.wenzheng.ZhengWuUploadImageBean;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.AppentrancePackage;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.DeptListPackage;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.WZPackage;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.WZServicePackage;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.WenZhengTypePackage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.services.ServicePackage;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ZhengWuApi {

    public static void getWenZhengTypes(String sign, NetworkObserver<WenZhengTypePackage> observer) {
        Map<String, String> map = ApixhncloudApi.getCommonParams();
        ApixhncloudApi.createService(ZhengWuApiInterface.class).getWenZhengTypes(map).subscribe(observer);
    }

    public static void getWzIndexList(int page, NetworkObserver<WZPackage> observer) {
        // The cast assumes getCommonParams returns a HashMap; any other Map implementation would
        // throw ClassCastException here.
        HashMap<String, String> map = (HashMap<String, String>) ApixhncloudApi.getCommonParams();
        // Callers pass a zero-based page index and the server receives it one-based, so page 0 is
        // sent as "1".
        map.put("page", "" + (page + 1));
        ApixhncloudApi.createService(ZhengWuApiInterface.class).getWzIndexList(map).subscribe(observer);
    }

    /**
     * @param org_id   可以为空
     * @param page     当前页面为index，page为page+1
     * @param rtime    获取第二页以及之后的数据时传递
     */
    public static void getWzList(int typeId, String org_id, String type_ids, int page, String rtime, boolean withUid, NetworkObserver<WZPackage> observer) {
        HashMap<String, String> map = (HashMap<String, String>) ApixhncloudApi.getCommonParams();
        map.put("type_id", "" + typeId);
        map.put("page", "" + (page + 1));
        // org_id and type_ids are sent only when non-empty, so null or "" leaves the key out
        // entirely instead of sending an empty value.
        if (org_id != null && !TextUtils.isEmpty(org_id)) {
            map.put("org_id", org_id);
        }
        if(!TextUtils.isEmpty(type_ids)){
            map.put("type_ids",type_ids);
        }
        if(withUid){
            // The uid comes from the stored user info, so this flag is meant for a signed-in
            // user's own items.
            map.put("uid", SharedPreferencesTools.getUserInfo("uid"));
        }
        // rtime is attached only from the second page onward; page 1 is sent as "page"="2"
        // together with rtime, while page 0 omits it.
        if(page >= 1){
            map.put("rtime",rtime);
        }
        ApixhncloudApi.createService(ZhengWuApiInterface.class).getWzList(map).subscribe(observer);
    }

    public static void getWzTypes(NetworkObserver<WZTypePackage> observer) {
        Map<String, String> map = ApixhncloudApi.getCommonParams();
        map.put("all_switch", "1");
        ApixhncloudApi.createService(ZhengWuApiInterface.class).getWzTypes(map).subscribe(observer);
    }

    public static void getWzInfo(NetworkObserver<WZDetailBean> observer, String id) {
        Map<String, String> map = ApixhncloudApi.getCommonParams();
        map.put("id", id);
        ApixhncloudApi.createService(ZhengWuApiInterface.class).getWzInfo(map).subscribe(observer);
    }

    public static void getSubColumns(NetworkObserver<SubColumnPackage> observer, String classId) {
        Map<String, String> map = ApixhncloudApi.getCommonParams();
        map.put("classid", classId);
        ApixhncloudApi.createService(ZhengWuApiInterface.class).getSubColumns(map).subscribe(observer);
    }

    public static void getZhengwuOrMinshengService(NetworkObserver<ServicePackage> observer, String type) {
        Map<String, String> map = ApixhncloudApi.getCommonParams();
        // Only "zhengwu" and "minsheng" issue a request; any other value sends nothing and leaves
        // the observer uncalled, and a null type throws NullPointerException.
        if (type.equals("zhengwu"))
            ApixhncloudApi.createService(ZhengWuApiInterface.class).getZhengwuService(map).subscribe(observer);
        else if (type.equals("minsheng"))
            ApixhncloudApi.createService(ZhengWuApiInterface.class).getMinshengService(map).subscribe(observer);
    }

    /**
     * 政府部门列表：某一类（type）、某一上级（parent_id）之下，或爆料模式下 gov_ids 所列的部门
     */
    public static void getDeptList(String type, String parentId, String level, String isBaoLiao, String govIds, NetworkObserver<DeptListPackage> observer) {
        Map<String, String> map = ApixhncloudApi.getCommonParams();
        // All five keys are put unconditionally, unlike getWzList, so callers must supply every
        // value.
        map.put("type", type);
        map.put("parent_id", parentId);
        map.put("level", level);
        map.put("is_baoliao", isBaoLiao);
        map.put("gov_ids", govIds);
        ApixhncloudApi.createService(ZhengWuApiInterface.class).getDeptList(map).subscribe(observer);
    }

    public static void getServiceList(NetworkObserver<WZServicePackage> observer) {
        Map<String, String> map = ApixhncloudApi.getCommonParams();
        ApixhncloudApi.createService(ZhengWuApiInterface.class).getServiceList(map).subscribe(observer);
    }

    public static void getAppEntrance(String category_id ,NetworkObserver<AppentrancePackage> observer) {
        Map<String, String> map = ApixhncloudApi.getCommonParams();
        // The category id travels under the key "sign".
        map.put("sign",category_id);
        ApixhncloudApi.createService(ZhengWuApiInterface.class).getAppEntrance(map).subscribe(observer);
    }

    public static BaseBean addCommentSync(Map<String, String> map) throws IOException {
        // execute blocks until the response arrives; body() is null when the response is not
        // successful.
        return ApixhncloudApi.createService(ZhengWuApiInterface.class).addComment(map).execute().body();
    }


    public static BaseBean postWzSync(Map<String, String> map) throws IOException {
        return ApixhncloudApi.createService(ZhengWuApiInterface.class).postWz(map).execute().body();
    }

    public static ZhengWuUploadImageBean uploadImage(Map<String, String> map, File file) throws IOException {
        // Every map entry becomes a plain text form part, and the file is appended last as the
        // "filename" part. That part always has the name "filename.png" and the
        // application/octet-stream type, whatever the file actually contains.
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String key : map.keySet()) {
            parts.add(MultipartBody.Part.createFormData(key, map.get(key)));
        }
        RequestBody imageBody = RequestBody.create(MediaType.parse("application/octet-stream"), CommonTools.readFileBytes(file));
        parts.add(MultipartBody.Part.createFormData("filename", "filename.png", imageBody));

        return ApixhncloudApi.createService(ZhengWuApiInterface.class).uploadSafe(parts).execute().body();
    }


}
