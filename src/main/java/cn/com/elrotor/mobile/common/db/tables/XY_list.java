/*
 * ORMLite row for a list entry in one section whose column id is fixed at 2736, with its columns
 * private behind getters and setters. equalsXyList compares the persisted content, and
 * toBaseRouter converts the entry into the navigation object, always with that column id and zt 0.
 * openPl lives only in memory and is passed through to the router.
 */
package cn.com.elrotor.mobile.common.db.tables;

import cn.com.elrotor.mobile.base.customview.BaseRouter;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 *         悦享首页
 */

public class XY_list implements Serializable
{
	private static final long serialVersionUID = -7185404025578144310L;

	/**
	 * Used by toBaseRouter as columnId for every entry, independent of any stored value.
	 */
	public static final int COLUMN_ID = 2736;// 悦享的栏目ID

	@DatabaseField(generatedId = true)
	public int id;

	/**
	 * Exposed as getRealId and sent as the router's newsId; it is separate from the generated id
	 * key.
	 */
	@DatabaseField
	private String RealID = "";

	@DatabaseField
	private String Title = "";

	@DatabaseField
	private String ClassID = "";

	@DatabaseField
	private String ClassCn = "";

	@DatabaseField
	private String add = "";

	@DatabaseField
	private String avator = "";

	/**
	 * Stored as text rather than a number and not copied into the router.
	 */
	@DatabaseField
	private String PublishTime = "";

	@DatabaseField
	private String support = "";

	@DatabaseField
	private String vhits = "";

	@DatabaseField
	private int isAtlas = 0;// 悦享里目前只用到了IsAtlas是1和8的数据

	@DatabaseField
	private String picUrl = "";

	@DatabaseField
	private int width = 0;

	@DatabaseField
	private int height = 0;

	@DatabaseField
	private String url = "";
	
	/**
	 * Not annotated, so it is not persisted and reads back as false when a row is loaded.
	 */
	private boolean openPl = false;	// 跟专题的跳转相关
	

	public String getAdd()
	{
		return add;
	}

	public String getAvator()
	{
		return avator;
	}

	public String getClassCn()
	{
		return ClassCn;
	}

	public String getClassId()
	{
		return ClassID;
	}

	public int getHeight()
	{
		return height;
	}

	public int getId()
	{
		return id;
	}

	public int getIsAtlas()
	{
		return isAtlas;
	}

	public String getPicUrl()
	{
		return picUrl;
	}

	public String getPublishTime()
	{
		return PublishTime;
	}

	public String getRealId()
	{
		return RealID;
	}

	public String getSupport()
	{
		return support;
	}

	public String getTitle()
	{
		return Title;
	}

	public String getUrl()
	{
		return url;
	}

	public String getVhits()
	{
		return vhits;
	}


	public int getWidth()
	{
		return width;
	}

	public void setAdd(String add)
	{
		this.add = add;
	}

	public void setAvator(String avator)
	{
		this.avator = avator;
	}

	public void setClassCn(String classCn)
	{
		ClassCn = classCn;
	}

	public void setClassId(String classId)
	{
		ClassID = classId;
	}

	public void setHeight(int height)
	{
		this.height = height;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public void setIsAtlas(int isAtlas)
	{
		this.isAtlas = isAtlas;
	}

	public void setPicUrl(String picUrl)
	{
		this.picUrl = picUrl;
	}

	public void setPublishTime(String publishTime)
	{
		PublishTime = publishTime;
	}

	public void setRealId(String realId)
	{
		RealID = realId;
	}

	public void setSupport(String support)
	{
		this.support = support;
	}

	public void setTitle(String title)
	{
		Title = title;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	public void setVhits(String vhits)
	{
		this.vhits = vhits;
	}

	public void setWidth(int width)
	{
		this.width = width;
	}

	/**
	 * Case-sensitive comparison of every persisted column except id; openPl is ignored.
	 */
	public boolean equalsXyList(XY_list item)
	{
		if (RealID.equals(item.RealID) && Title.equals(item.Title) && ClassID.equals(item.ClassID)
				&& ClassCn.equals(item.ClassCn) && add.equals(item.add) && avator.equals(item.avator)
				&& PublishTime.equals(item.PublishTime) && support.equals(item.support) && vhits.equals(item.vhits)
				&& picUrl.equals(item.picUrl) && url.equals(item.url) && width == item.width && height == item.height
				&& isAtlas == item.isAtlas)
		{
			return true;
		}
		return false;
	}

	public boolean isOpenPl() {
		return openPl;
	}

	public void setOpenPl(boolean openPl) {
		this.openPl = openPl;
	}

	/**
	 * Copies only identity, class, title, url, picture and openPl; add, avator, support, vhits,
	 * size and publish time stay out of the router.
	 */
	public BaseRouter toBaseRouter(){
		BaseRouter baseRouter = new BaseRouter();
		baseRouter.isAtlas = getIsAtlas();
		baseRouter.newsId = getRealId();
		baseRouter.classId = getClassId();
		baseRouter.title = getTitle();
		baseRouter.url = getUrl();
		baseRouter.smallPicUrl = getPicUrl();
		baseRouter.zt = 0;
		baseRouter.isOpenPl = isOpenPl();
		baseRouter.columnId = COLUMN_ID;
		return baseRouter;
	}
}
