/*
 * Represents one ad item that is both an ORMLite row with a generated id and a BaseViewModel,
 * whose getRouter turns the ad's fields into a BaseRouter. isSameAd compares selected fields of
 * two ads. Custom deserialization restores the title span, which is not persisted.
 */
package cn.com.elrotor.mobile.common.db.tables;

import android.text.SpannableStringBuilder;

import cn.com.elrotor.mobile.base.customview.BaseRouter;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;

import com.j256.ormlite.field.DatabaseField;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public class News_ad extends BaseViewModel implements Serializable {
    private static final long serialVersionUID = 7735611721542697314L;
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField
    public int adID;
    @DatabaseField
    public int tid;
    @DatabaseField
    public String classid = "";//类别
    @DatabaseField
    public String ADName = "";
    @DatabaseField
    public String ImgUrl = "";
    @DatabaseField
    public String LinkUrl = "";
    @DatabaseField
    public int from;

    @DatabaseField
    public String reply = "0";
    @DatabaseField
    public String ADType;
    @DatabaseField
    public String absContent = "";
    @DatabaseField
    public String tag = "";
    @DatabaseField
    public String live = "";
    @DatabaseField
    public long publishTime;
    @DatabaseField
    public int theID;

    /**
     * Marked transient, so Java serialization skips it and readObject must rebuild it. ORMLite
     * ignores it too, since it lacks a DatabaseField.
     */
    public transient SpannableStringBuilder spannableTitle = new SpannableStringBuilder();
    @DatabaseField
    public String miniUrl;
    @DatabaseField
    public String classCn;
    @DatabaseField
    public String Statusdirect = "";

    /**
     * b and this ad's classid, ADName, ImgUrl, LinkUrl, reply, ADType, tag and live must be
     * non-null, and ADType has no default. Fields such as publishTime, theID, absContent and from
     * are not compared.
     */
    public boolean isSameAd(News_ad b) {
        if (this.adID != b.adID) return false;
        if (!this.classid.equals(b.classid)) return false;
        if (!this.ADName.equals(b.ADName)) return false;
        if (!this.ImgUrl.equals(b.ImgUrl)) return false;
        if (!this.LinkUrl.equals(b.LinkUrl)) return false;
        if (!this.reply.equals(b.reply)) return false;
        if (!this.ADType.equals(b.ADType)) return false;
        if (!this.tag.equals(b.tag)) return false;
        if (!this.live.equals(b.live)) return false;
        return true;
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // Without this the field would be null after deserialization, because field initializers
        // do not run there for a Serializable class.
        spannableTitle = new SpannableStringBuilder();
    }

    @Override
    public BaseRouter getRouter() {
        BaseRouter router = new BaseRouter();
        router.newsId = String.valueOf(adID);
        // ADType must be a decimal string: "5" gives isAtlas 5, while null or other text throws
        // NumberFormatException.
        router.isAtlas = Integer.valueOf(ADType);
        router.classId = classid;
        router.title = ADName;
        router.smallPicUrl = ImgUrl;
        router.url = LinkUrl;
        router.from = from;
        router.publishTime = publishTime;
        router.classCn = classCn;
        return router;
    }
}
