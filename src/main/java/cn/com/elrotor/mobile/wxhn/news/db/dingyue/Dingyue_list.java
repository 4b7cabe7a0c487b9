/*
 * Represents one Dingyue_list record. ORMLite maps it to a table through the annotated fields at
 * the bottom, and it is Serializable, so it can also be handed around as a whole object. The
 * getters and setters only read and write those fields; none of them derives a value. Records can
 * nest through childList, which lives only in memory. The custom equals compares the shown content
 * of two records and ignores their key.
 */
package cn.com.elrotor.mobile.wxhn.news.db.dingyue;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.List;

public class Dingyue_list implements Serializable
{
    private static final long serialVersionUID = 5854697860793117923L;

    public int getClassid()
    {
        return classid;
    }
    
    public void setClassid(int classid)
    {
        this.classid = classid;
    }
    
    public String getTitle()
    {
        return title;
    }
    
    public void setTitle(String title)
    {
        this.title = title;
    }
    
    public int getDefult()
    {
        return defult;
    }
    
    public void setDefult(int defult)
    {
        this.defult = defult;
    }
    
    public int getDingyue_orders()
    {
        return dingyue_orders;
    }
    
    public void setDingyue_orders(int dingyue_orders)
    {
        this.dingyue_orders = dingyue_orders;
    }
    
    public int getOrders()
    {
        return orders;
    }
    
    public void setOrders(int orders)
    {
        this.orders = orders;
    }
    
    public int getFlag()
    {
        return flag;
    }
    
    public void setFlag(int flag)
    {
        this.flag = flag;
    }
    
    public String getLbo()
    {
        return lbo;
    }
    
    public void setLbo(String lbo)
    {
        this.lbo = lbo;
    }
    
    public int getIsNew()
    {
        return isNew;
    }
    
    public void setIsNew(int isNew)
    {
        this.isNew = isNew;
    }
    
    public String getType()
    {
        return type;
    }
    
    public void setType(String type)
    {
        this.type = type;
    }
    
    public int getIsArea()
    {
        return isArea;
    }
    
    public void setIsArea(int isArea)
    {
        this.isArea = isArea;
    }
    
    public String getImage()
    {
        return Image;
    }
    
    public void setImage(String image)
    {
        Image = image;
    }
    
    public int getNoLogin()
    {
        return noLogin;
    }
    
    public void setNoLogin(int noLogin)
    {
        this.noLogin = noLogin;
    }
    
    public String getParent_title()
    {
        return parent_title;
    }
    
    public void setParent_title(String parent_title)
    {
        this.parent_title = parent_title;
    }
    
    public List<Dingyue_list> getChildList()
    {
        return childList;
    }
    
    public void setChildList(List<Dingyue_list> childList)
    {
        this.childList = childList;
    }
    
    /**
     * Compares title, flag, defult, type, lbo, Image, parent_title and orders. It ignores classid,
     * noLogin, dingyue_orders, isNew, isArea and childList, so two rows with different keys can
     * still match. The argument must be non-null, and any compared String field set to null
     * through its setter makes this throw NullPointerException.
     */
    public boolean equals(Dingyue_list dingyueList)
    {
        return (title.equals(dingyueList.title)
                && flag == dingyueList.flag
                && defult == dingyueList.defult
                && type.equals(dingyueList.type)
                && lbo.equals(dingyueList.lbo)
                && Image.equals(dingyueList.Image)
                && parent_title.equals(dingyueList.parent_title)
                && orders == dingyueList.orders
                );
    }
    
    /**
     * Primary key that the caller must set, because ORMLite does not generate it with id = true.
     */
    @DatabaseField(id = true)
    private int classid;
    /**
     * The String columns start as empty strings, so equals can call equals on them for a newly
     * built record without a null check.
     */
    @DatabaseField
    private String title = "";
    @DatabaseField
    private int noLogin = 0;
    @DatabaseField
    private int defult = 0;
    /**
     * Both ordering columns default to 99 for records whose order is never set.
     */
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
    private int isArea = 0;               //此栏目是否是地区栏目
    @DatabaseField
    private String Image = "";
    @DatabaseField
    private String parent_title = "";

    /**
     * Has no DatabaseField annotation, so ORMLite neither stores nor loads it. It stays null until
     * setChildList is called.
     */
    private List<Dingyue_list> childList;

}
