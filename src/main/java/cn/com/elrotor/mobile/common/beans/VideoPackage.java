/*
 * Serializable bean of a news video: an id, a title and its definitions, each a label and a URL.
 * parser builds one from a json array.
 */
package cn.com.elrotor.mobile.common.beans;

import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一条新闻的视频：各清晰度的地址，加上新闻的 id 和标题。
 */
@NotProguard
public class VideoPackage implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized objects readable across builds whose fields stay
     * compatible.
     */
    private static final long serialVersionUID = 2618353384914582011L;
    public String id = "";
    public String title = "";
    /**
     * 各清晰度，按清晰度从低到高
     */
    public List<Video> videos = new ArrayList<>();

    @NotProguard
    public static class Video implements Serializable {
        private static final long serialVersionUID = -4513542211208063713L;
        /**
         * 清晰度名称，如“标清”
         */
        public String definition_text = "";
        public String url = "";
    }

    /**
     * 解析新闻的 video 字段（各清晰度的数组）；不是这样的 json 时返回空的 VideoPackage。
     */
    public static VideoPackage parser(String json) {
        // parser never returns null. On a failed parse the empty default list stays, and id and
        // title are never set here, so they stay empty.
        VideoPackage videoPackage = new VideoPackage();
        List<Video> videos = GsonUtils.fromLocalJson(json, new TypeToken<List<Video>>() {
        }.getType());
        if (videos != null) {
            videoPackage.videos = videos;
        }
        return videoPackage;
    }
}
