package cn.com.elrotor.mobile.wxhn.news.db.xiangwen;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * One flag per id. id is the primary key, not generated, so saving again with the same id updates
 * the flag.
 */
public class XW_zan implements Serializable
{
    private static final long serialVersionUID = 7219037998316910278L;
    
    public int getId()
    {
        return id;
    }
    
    public void setId(int id)
    {
        this.id = id;
    }
    
    public boolean isZan()
    {
        return isZan;
    }
    
    public void setIsZan(boolean isZan)
    {
        this.isZan = isZan;
    }
    
    /**
     * Set the id by hand before saving; ORMLite does not assign it.
     */
    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private boolean isZan;

}
