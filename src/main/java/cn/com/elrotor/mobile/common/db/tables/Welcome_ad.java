/*
 * ORMLite row for a startup or carousel ad, shown as an image or a video, extending BaseViewModel.
 * equalsWelcomeAd compares its display fields with another instance.
 */
package cn.com.elrotor.mobile.common.db.tables;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * Welcome_ad
 *
 *         欢迎广告
 */
// 以表名列名命名的类,表名为字段名，字段名为实体类名
public class Welcome_ad extends BaseViewModel implements Serializable{

    @DatabaseField
    public int type;
    private static final long serialVersionUID = -1974012425456565059L;
    @DatabaseField(generatedId = true)
    public int ID;
    @DatabaseField
    public String adID;

    @DatabaseField
    public String ImageUrl = "";
    @DatabaseField
    public String url = "";
    /**
     * This annotation applies to hasShow below, so the shown flag is persisted.
     */
    @DatabaseField

	//是否展示过
	public Boolean hasShow=false;
	@DatabaseField
	/**
	 * 广告时长
	 */
	public int direct;
	@DatabaseField
	public String videoJson="";
	@DatabaseField
	public String tag="";
	//视频广告封面
	@DatabaseField
	public String videoCover="";
	@DatabaseField
	public String videoUrl="";
	@DatabaseField
	public int banner;      //1是开屏，0是轮播
	@DatabaseField
	public int width;
	@DatabaseField
	public int height;

	/**
	 * A null item gives false. Compares image, url, type, duration, banner, size, videoJson and
	 * tag, ignoring ID, adID, hasShow, videoCover and videoUrl; a null ImageUrl or tag on this
	 * side gives false even when the other's is null too.
	 */
	public boolean equalsWelcomeAd(Welcome_ad item) {
		if ((item != null )){
			if(ImageUrl != null
					 && ImageUrl.equals(item.ImageUrl)
			 && url.equals(item.url)
			 && type == item.type
			 && direct == item.direct
			 && banner == item.banner
			 && width == item.width
			 && height == item.height
					&& videoJson.equals(item.videoJson)){
				return tag != null && tag.equals(item.tag)?true:false;
			}
		}
		return false;

	}
}
