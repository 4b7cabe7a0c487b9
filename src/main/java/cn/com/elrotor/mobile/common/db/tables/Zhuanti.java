/*
 * Stores one topic as an ORMLite row whose primary key `id` comes from the data, not from the
 * database. String columns default to "" so that `equals` can compare them without null checks.
 * `tagList` and `bannerList` are in-memory lists and are not saved.
 */
package cn.com.elrotor.mobile.common.db.tables;

import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 专题列表
 */
@NotProguard
public class Zhuanti implements Serializable {

    private static final long serialVersionUID = -421452643192877466L;

    @DatabaseField
    public String title = "";
    @DatabaseField
    public String picurl = "";
    @DatabaseField
    public String descriptions = "";
    @DatabaseField
    public String url = "";
    @DatabaseField
    public String tag = "";
    @DatabaseField
    public String data = "";
    @DatabaseField
    public String banner = "";
    /**
     * With `id = true`, the caller must set this key before insert, and a second row with the same
     * id conflicts with the first.
     */
    @DatabaseField(id = true)
    public int id;//主键设置
    @DatabaseField
    public int from;
    @DatabaseField
    public String video = "";
    @DatabaseField
    public int headType = 0;
    @DatabaseField
    public String share_img = "";

    /**
     * Not a column: these lists stay empty on objects read back from the database until code fills
     * them.
     */
    public List<Zhuanti_tag> tagList = new ArrayList<Zhuanti_tag>();
    public List<Zhuanti_banner> bannerList = new ArrayList<Zhuanti_banner>();

    /**
     * An overload, not an override of `Object.equals`. It skips `from`, `video`, `share_img` and
     * both lists, so topics that differ only there count as equal.
     */
    public boolean equals(Zhuanti obj) {

        boolean isEqual = id == obj.id && title.equals(obj.title) && picurl.equals(obj.picurl) &&
                descriptions.equals(obj.descriptions) && url.equals(obj.url) && tag.equals(obj.tag) && data.equals(obj.data) && banner.equals(obj.banner) && headType==obj.headType;

        return isEqual;
    }
}
