package cn.com.elrotor.mobile.wxhn.news.db.xiangwen;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class XW_my_pinglun implements Serializable
{
    private static final long serialVersionUID = -6399958846022601243L;


    /**
     * No-argument constructor, which ORMLite uses to create objects when reading rows. Fields keep
     * their empty-string defaults until setters or the ORM fill them.
     */
    public XW_my_pinglun()
    {
    }
    
    public int getId()
    {
        return id;
    }
    
    public void setId(int id)
    {
        this.id = id;
    }
    
    public String getDID()
    {
        return DID;
    }
    
    public void setDID(String DID)
    {
        this.DID = DID;
    }
    
    public String getTitle()
    {
        return title;
    }
    
    public void setTitle(String title)
    {
        this.title = title;
    }
    
    public String getContent()
    {
        return content;
    }
    
    public void setContent(String content)
    {
        this.content = content;
    }
    
    public String getTime()
    {
        return time;
    }
    
    public void setTime(String time)
    {
        this.time = time;
    }
    
    public String getBbs_uid()
    {
        return bbs_uid;
    }
    
    public void setBbs_uid(String bbs_uid)
    {
        this.bbs_uid = bbs_uid;
    }
    
    public String getDevice_id()
    {
        return device_id;
    }
    
    public void setDevice_id(String device_id)
    {
        this.device_id = device_id;
    }
    
    public String getFormat_time()
    {
        return format_time;
    }
    
    public void setFormat_time(String format_time)
    {
        this.format_time = format_time;
    }
    
    public String getLocation()
    {
        return location;
    }
    
    public void setLocation(String location)
    {
        this.location = location;
    }
    
    public String getViews()
    {
        return views;
    }
    
    public void setViews(String views)
    {
        this.views = views;
    }
    
    public String getIsNews()
    {
        return isNews;
    }
    
    public void setIsNews(String isNews)
    {
        this.isNews = isNews;
    }
    
    public String getZan()
    {
        return zan;
    }
    
    public void setZan(String zan)
    {
        this.zan = zan;
    }
    
    /**
     * Compares all eleven String columns with String.equals and skips id, so matching is exact
     * text. For example, zan "1" and "01" differ even though they read as the same number. The
     * argument must be non-null, and any field set to null by its setter makes this throw
     * NullPointerException.
     */
    public boolean equals(XW_my_pinglun xw_my_pinglun)
    {
        return (DID.equals(xw_my_pinglun.DID)
                && title.equals(xw_my_pinglun.title)
                && content.equals(xw_my_pinglun.content)
                && time.equals(xw_my_pinglun.time)
                && bbs_uid.equals(xw_my_pinglun.bbs_uid)
                && device_id.equals(xw_my_pinglun.device_id)
                && format_time.equals(xw_my_pinglun.format_time)
                && location.equals(xw_my_pinglun.location)
                && views.equals(xw_my_pinglun.views)
                && isNews.equals(xw_my_pinglun.isNews)
                && zan.equals(xw_my_pinglun.zan)
        );
    }

    /**
     * The database assigns this on insert because of generatedId, so leave it 0 for new records.
     */
    @DatabaseField(generatedId = true)
    private int id;
    /**
     * Stored as a String here, while XW_main keeps DID as an int. Moving a value between the two
     * therefore needs a conversion such as String.valueOf or Integer.parseInt.
     */
    @DatabaseField
    private String DID = "";
    @DatabaseField
    private String title = "";
    @DatabaseField
    private String content = "";
    /**
     * time and format_time are both free text, and nothing links one to the other.
     */
    @DatabaseField
    private String time = "";
    @DatabaseField
    private String bbs_uid = "";
    @DatabaseField
    private String device_id = "";
    @DatabaseField
    private String format_time = "";
    @DatabaseField
    private String location = "";
    @DatabaseField
    private String views = "";
    @DatabaseField
    private String isNews = "";
    @DatabaseField
    private String zan = "";

}
