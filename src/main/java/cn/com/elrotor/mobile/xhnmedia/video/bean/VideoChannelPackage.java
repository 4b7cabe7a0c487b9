/*
 * Response wrapper whose JSON "data" array Gson reads into list as VideoChannel items; the
 * constructor only forwards a BasePackage to the superclass.
 */
package cn.com.elrotor.mobile.xhnmedia.video.bean;

import cn.com.elrotor.mobile.network.BasePackage;
import cn.com.elrotor.mobile.xhnmedia.video.model.VideoChannel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoChannelPackage extends BasePackage {

    @SerializedName("data")
    public List<VideoChannel> list;

    public VideoChannelPackage(BasePackage basepackage) {
        super(basepackage);
    }
}
