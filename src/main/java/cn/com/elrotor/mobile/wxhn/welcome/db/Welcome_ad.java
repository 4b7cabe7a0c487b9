/*
 * Holds one welcome-screen ad as an ORMLite-mapped row: image address, click-through url, display
 * type, size, and whether it has been shown. WelcomeActivity reads type, ImageUrl and url, and
 * sets hasShow once the image loads.
 */
package cn.com.elrotor.mobile.wxhn.welcome.db;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class Welcome_ad implements Serializable {
    private static final long serialVersionUID = -1974012425456565059L;

    @DatabaseField(generatedId = true)
    public int ID;// 图片ID,数据库用

    @DatabaseField
    public String ImageUrl = "";// 图片地址

    @DatabaseField
    public String url = "";// 点击详情url

    @DatabaseField
    public int type;// 0为静态图，1为动态图,数据库用

    @DatabaseField
    public int direct;// 0为普通图点击后无操作，1为点开大图,数据库用

    @DatabaseField
    public int banner;// 0为无Banner,1为有Banner,数据库用

    @DatabaseField
    public int width;// 图片宽比，数据库用

    @DatabaseField
    public int height;// 图片高比,数据库用

    /**
     * A boxed Boolean, set to true by WelcomeActivity when the ad image finishes loading.
     */
    @DatabaseField
    public Boolean hasShow = false;// 之前是否已经显示过该图片

    /**
     * Compares every mapped field except ID and hasShow, so two ads that differ only in database
     * id or shown state count as equal. ad must be non-null.
     */
    public boolean equals(Welcome_ad ad) {
        if (this.ImageUrl.equals(ad.ImageUrl) && this.url.equals(ad.url)
                && this.type == ad.type && this.direct == ad.direct
                && this.banner == ad.banner && this.width == ad.width
                && this.height == ad.height) {
            return true;
        } else {
            return false;
        }
    }
}
