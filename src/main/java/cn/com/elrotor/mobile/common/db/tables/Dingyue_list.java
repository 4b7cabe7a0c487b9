/*
 * Holds one list entry as an ORMLite table row that is also Java-serializable, keyed by classid.
 * Most columns go through getter and setter pairs, while callers read and write url and class_type
 * directly as public fields. An in-memory children list lets entries form a tree without adding a
 * column. isSameContent compares two instances field by field so callers can tell whether stored
 * data differs from other data.
 */
package cn.com.elrotor.mobile.common.db.tables;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.List;

public class Dingyue_list implements Serializable {
    private static final long serialVersionUID = 5854697860793117923L;
    /**
     * With id = true, ORMLite uses this value as the primary key exactly as set and never
     * generates it. Each row therefore needs setClassId called with a distinct value before it is
     * stored, or rows collide on -1.
     */
    @DatabaseField(id = true)
    private int classid = -1;
    @DatabaseField
    private String title = "";
    @DatabaseField
    private int noLogin = 0;
    @DatabaseField
    private int defult = 0;
    @DatabaseField
    private int dingyue_orders = 99;
    @DatabaseField
    private int orders = 99;
    @DatabaseField
    private int flag = 0;
    @DatabaseField
    private String lbo = "";
    @DatabaseField
    private int isNew = 0;
    @DatabaseField
    private String type = "";
    @DatabaseField
    private int isArea = 0;
    @DatabaseField
    private String Image = "";
    /**
     * Has no DatabaseField, so it is never stored as a column. It stays null on rows read back
     * from the table until setChildren is called.
     */
    private List<Dingyue_list> children;
    @DatabaseField
    private String parent_title = "";
    @DatabaseField
    private int from = 0;
    @DatabaseField
    public String url;
    @DatabaseField
    public int class_type;


    public void setDefult(int defult) {
        this.defult = defult;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setImage(String image) {
        Image = image;
    }

    public void setIsArea(int isArea) {
        this.isArea = isArea;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public void setLbo(String lbo) {
        this.lbo = lbo;
    }

    public void setNoLogin(int noLogin) {
        this.noLogin = noLogin;
    }

    public void setOrders(int orders) {
        this.orders = orders;
    }

    public void setParentTitle(String parent_title) {
        this.parent_title = parent_title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }


    /**
     * 这里判断两个不同的对象里面的内容是否完全相等
     *
     * @param b 要比较的对象
     * @return true 内容完全相等，这说明这两个对象保存的是同一份数据 false 两个对象保存的不是同一份数据
     */
    public boolean isSameContent(final Dingyue_list b) {
        // b must be non-null. title, type, lbo and parent_title are compared with equals on this
        // object's value, so each must be non-null here; their empty-string defaults keep that
        // true unless a setter passes null.
        if (!title.equals(b.title))
            return false;
        if (!(flag == b.flag))
            return false;
        if (!(defult == b.defult))
            return false;
        if (!type.equals(b.type))
            return false;
        if (!lbo.equals(b.lbo))
            return false;
        // Null-tolerant check: two null Image values pass, one null fails, and two non-null values
        // pass only when equal.
        if (Image == null || !Image.equals(b.Image)) {
            if (Image != null || Image != b.Image)
                return false;
        }
        if (!parent_title.equals(b.parent_title))
            return false;
        if (!(orders == b.orders))
            return false;
        if (!(isArea == b.isArea))
            return false;
        if (!(class_type == b.class_type))
            return false;
        // The same reference, including both null, passes at once. Otherwise a null url here
        // fails, and two strings compare ignoring case, so "A.html" and "a.html" match.
        if (url != b.url) {
            if (url == null || !url.equalsIgnoreCase(b.url))
                return false;
        }
        // classid, noLogin, dingyue_orders, isNew, from and children are never checked, so entries
        // with different keys can still count as the same content.
        return true;
    }

    public List<Dingyue_list> getChildren() {
        return children;
    }

    public int getClassId() {
        return classid;
    }

    public int getDefult() {
        return defult;
    }

    public int getDingyueOrders() {
        return dingyue_orders;
    }

    public int getFlag() {
        return flag;
    }

    public int getFrom() {
        return from;
    }

    public String getImage() {
        return Image;
    }

    public int getIsArea() {
        return isArea;
    }

    public int getIsNew() {
        return isNew;
    }

    public String getLbo() {
        return lbo;
    }

    public int getNoLogin() {
        return noLogin;
    }

    public int getOrders() {
        return orders;
    }

    public String getParentTitle() {
        return parent_title;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setChildren(List<Dingyue_list> children) {
        this.children = children;
    }

    public void setClassId(int classId) {
        this.classid = classId;
    }

    public void setDingyueOrders(int orders) {
        this.dingyue_orders = orders;
    }

    public void setFrom(int from) {
        this.from = from;
    }
}
