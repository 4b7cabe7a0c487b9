/*
 * Holds the full detail of one news item as an ORMLite row keyed by ID and as a Serializable
 * object. All columns are public fields. isSameDetail compares two instances column by column so
 * callers can tell whether a stored copy differs from another.
 */
package cn.com.elrotor.mobile.common.db.tables;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class News_detail implements Serializable {

    /**
     * With id = true, the key is taken as set rather than generated, so ID must be filled before
     * the row is stored. Being a boxed Long, it is null on an unfilled instance.
     */
    @DatabaseField(id = true)
    public Long ID;

    @DatabaseField
    public int ClassID;

    @DatabaseField
    public int ParentID;

    @DatabaseField
    public String title = "";

    @DatabaseField
    public String Editor = "";

    @DatabaseField
    public String Author = "";

    @DatabaseField
    public String ClassCn = "";

    @DatabaseField
    public int ClassStore;

    @DatabaseField
    public String absContent = "";

    @DatabaseField
    public String Source = "";

    @DatabaseField
    public String ParentName = "";

    @DatabaseField
    public int isStore;

    @DatabaseField
    public int IsPic;

    @DatabaseField
    public int zt;

    @DatabaseField
    public String pic = "";

    @DatabaseField
    public String Url = "";

    @DatabaseField
    public String video = "";

    @DatabaseField
    public String Content = "";

    @DatabaseField
    public String content_text = "";

    @DatabaseField
    public int css_type = 0;

    @DatabaseField
    public int tnum;

    @DatabaseField
    public int reply = 0;

    @DatabaseField
    public String replynumber = "";

    @DatabaseField
    public int flag;

    @DatabaseField
    public long PublishTime;

    @DatabaseField
    public String desc = "";

    @DatabaseField
    public int zan = 0;

    @DatabaseField
    public int isreply = 0;

    @DatabaseField
    public int issupport = 0;

    @DatabaseField
    public int isindex = 0;

    @DatabaseField
    public int Hits;

    @DatabaseField
    public String adimg = "";

    @DatabaseField
    public String audio = "";

    @DatabaseField
    public String share_desc = "";

    @DatabaseField
    public String share_img = "";

    @DatabaseField
    public String pushlist = "";
    /**
     * Kept fixed so serialized instances still deserialize when compatible fields are added;
     * changing it makes older serialized copies fail to load.
     */
    private static final long serialVersionUID = -262062079452387606L;

    /**
     * b must be non-null, and each String column on this object must be non-null; the empty-string
     * defaults provide that unless code assigns null.
     */
    public boolean isSameDetail(News_detail b) {
        // Null-tolerant key check using Long.equals: two nulls match and one null fails. 42L
        // against 42L matches by value even when the boxes are distinct, whereas == would fail
        // outside the cached range -128 to 127.
        if (this.ID == null ? b.ID != null : !this.ID.equals(b.ID))
            return false;
        if (this.ClassID != b.ClassID)
            return false;
        if (this.ParentID != b.ParentID)
            return false;
        if (!this.title.equals(b.title))
            return false;
        if (!this.ParentName.equals(b.ParentName))
            return false;
        if (!this.Content.equals(b.Content))
            return false;
        if (!this.content_text.equals(b.content_text))
            return false;
        if (!this.Editor.equals(b.Editor))
            return false;
        if (!this.Author.equals(b.Author))
            return false;
        if (!this.Source.equals(b.Source))
            return false;
        // Exact long comparison, so timestamps that differ by 1 already mark the details as
        // different.
        if (this.PublishTime != b.PublishTime)
            return false;
        if (!this.ClassCn.equals(b.ClassCn))
            return false;
        if (this.ClassStore != b.ClassStore)
            return false;
        if (!this.absContent.equals(b.absContent))
            return false;
        if (this.css_type != b.css_type)
            return false;
        if (this.reply != b.reply)
            return false;
        if (!this.replynumber.equals(b.replynumber))
            return false;
        if (this.isStore != b.isStore)
            return false;
        if (this.IsPic != b.IsPic)
            return false;
        if (this.zt != b.zt)
            return false;
        if (!this.pic.equals(b.pic))
            return false;
        if (!this.video.equals(b.video))
            return false;
        if (!this.Url.equals(b.Url))
            return false;
        if (this.tnum != b.tnum)
            return false;
        if (this.flag != b.flag)
            return false;
        if (!this.desc.equals(b.desc))
            return false;
        if (this.zan != b.zan)
            return false;
        if (this.isreply != b.isreply)
            return false;
        if (this.issupport != b.issupport)
            return false;
        if (this.isindex != b.isindex)
            return false;
        if (this.Hits != b.Hits)
            return false;
        if (!this.adimg.equals(b.adimg))
            return false;
        if (!this.audio.equals(b.audio))
            return false;
        if (!this.share_desc.equals(b.share_desc))
            return false;
        // share_img is the one column never compared, so two details that differ only there still
        // count as the same.
        if (!this.pushlist.equals(b.pushlist))
            return false;
        return true;

    }


}
