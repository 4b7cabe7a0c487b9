package cn.com.elrotor.mobile.wxhn.news.db.xiangwen;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class XW_main implements Serializable
{
    private static final long serialVersionUID = 9138024454086903372L;
    
    public int getId()
    {
        return id;
    }
    
    public void setId(int id)
    {
        this.id = id;
    }
    
    public int getDID()
    {
        return DID;
    }
    
    public void setDID(int DID)
    {
        this.DID = DID;
    }
    
    public int getIsNews()
    {
        return isNews;
    }
    
    public void setIsNews(int isNews)
    {
        this.isNews = isNews;
    }
    
    public String getTitle()
    {
        return title;
    }
    
    public void setTitle(String title)
    {
        this.title = title;
    }
    
    public int getIsAtlas()
    {
        return IsAtlas;
    }
    
    public void setIsAtlas(int isAtlas)
    {
        IsAtlas = isAtlas;
    }
    
    public long getTime()
    {
        return time;
    }
    
    public void setTime(long time)
    {
        this.time = time;
    }
    
    public String getFormat_time()
    {
        return format_time;
    }
    
    public void setFormat_time(String format_time)
    {
        this.format_time = format_time;
    }
    
    public String getViews()
    {
        return views;
    }
    
    public void setViews(String views)
    {
        this.views = views;
    }
    
    public String getCat_name()
    {
        return cat_name;
    }
    
    public void setCat_name(String cat_name)
    {
        this.cat_name = cat_name;
    }
    
    public String getPushTitle()
    {
        return pushTitle;
    }
    
    public void setPushTitle(String pushTitle)
    {
        this.pushTitle = pushTitle;
    }
    
    public String getImgs()
    {
        return imgs;
    }
    
    public void setImgs(String imgs)
    {
        this.imgs = imgs;
    }
    
    public String getLocation()
    {
        return location;
    }
    
    public void setLocation(String location)
    {
        this.location = location;
    }
    
    public int getZan()
    {
        return zan;
    }
    
    public void setZan(int zan)
    {
        this.zan = zan;
    }
    
    /**
     * Compares every persisted column except id, so a freshly built object whose id is still 0 can
     * match a row already stored under a generated id. For example, two records that differ only
     * in id, 0 and 17, compare equal. The argument must be non-null, and a String field set to
     * null through its setter throws NullPointerException here.
     */
    public boolean equals(XW_main xw_main)
    {
        return (DID == xw_main.DID
                && isNews == xw_main.isNews
                && title.equals(xw_main.title)
                && IsAtlas == xw_main.IsAtlas
                && time == xw_main.time
                && format_time.equals(xw_main.format_time)
                && views.equals(xw_main.views)
                && cat_name.equals(xw_main.cat_name)
                && pushTitle.equals(xw_main.pushTitle)
                && imgs.equals(xw_main.imgs)
                && location.equals(xw_main.location)
                && zan == xw_main.zan
        );
    }
    
    /**
     * With generatedId the database fills this in on insert, so new records should leave it at 0.
     */
    @DatabaseField(generatedId = true)
    private int id;
    /**
     * Plain int column with no key or uniqueness setting, so several rows can share one DID.
     */
    @DatabaseField
    private int DID;
    /**
     * Numeric columns have no initializer and start at 0, with time at 0L.
     */
    @DatabaseField
    private int zan;
    @DatabaseField
    private int isNews;
    @DatabaseField
    private String title = "";
    @DatabaseField
    private int IsAtlas;
    /**
     * time is a long and format_time is a separate string. Nothing here keeps the two in step, so
     * callers must set both.
     */
    @DatabaseField
    private long time;
    @DatabaseField
    private String format_time = "";
    @DatabaseField
    private String views = "";
    @DatabaseField
    private String cat_name = "";
    @DatabaseField
    private String pushTitle = "";
    @DatabaseField
    private String imgs = "";
    @DatabaseField
    private String location = "";

}
