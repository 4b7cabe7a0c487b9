/*
 * ORMLite entity for one row of a news list, with a generated id column and string fields that
 * start empty. The TYPE_ constants name the display kinds stored in itemType. setNewsItemType
 * derives itemType from the flags IsBigPic, IsAtlas and IsPic. equals compares the content
 * columns, so two rows can match whatever their generated ids are.
 */
package cn.com.elrotor.mobile.wxhn.news.db;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**=整个新闻列表模型 */
public class News_list implements Serializable {

	/**=文字新闻 */
	public static final int TYPE_TEXT = 0;
	/**=图片（专题） */
	public static final int TYPE_THUMB = 1;
	/**=图集 */
	public static final int TYPE_ATLAS = 2;
	/**=广告（专题） */  
	public static final int TYPE_AD = 3;
	/**=有题目的专题 */
	public static final int TYPE_SUB = 4;
	/**=大图 */
	public static final int TYPE_BIGIMG = 5;
	/**=视频 */
	public static final int TYPE_VIDEO = 6;
	/**=视频（视频页面） */
	public static final int TYPE_DETAIL_VIDEO = 14;
	
	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public void setNewsID(String newsID){
		this.newsID=newsID;
	}
	public String getNewsID(){
		return newsID;
	}
	
	private static final long serialVersionUID = -262062079452387606L;
	/**=新闻ID*/
	@DatabaseField
	public String newsID="";
	/**=新闻标题*/
	@DatabaseField
	public String Title="";
	/**=频道*/
	@DatabaseField
	public String ColId="";
	@DatabaseField
	public String tid = "";
	@DatabaseField
	public int what = 0;
	/**=频道ID*/
	@DatabaseField
	public String ClassID="";
	/**=频道名称*/
	@DatabaseField
	public String ClassName="";
	/**=新闻来源*/
	@DatabaseField
	public String Other1="";
	@DatabaseField
	public String SmallPicUrl="";
	/**=新闻链接*/
	@DatabaseField
	public String Url="";
	/**=新闻标签*/
	@DatabaseField
	public String biaoqian="";
	/**=列表条目类型*/
	@DatabaseField
	public int itemType=0;
	/**=新闻时间*/
	@DatabaseField
	public long CREATEDATE;
	/**=是否是图片新闻*/
	@DatabaseField
	public int IsPic;
	/**=是否图集新闻*/
	@DatabaseField
	public int IsAtlas;

	/**
	 * Stored with the row and true by default; equals does not compare it.
	 */
	@DatabaseField
	public boolean isShow = true;

	@DatabaseField
	public String Statusdirect="";
	/**=是否是大图新闻（1是，0否）*/
	@DatabaseField
	public int IsBigPic=0;
	@DatabaseField
	public int tnum=0;
	@DatabaseField
	public String ImageUrl1="";
	@DatabaseField
	public String ImageUrl2="";
	@DatabaseField
	public String ImageUrl3="";
	/**=头条队列中的大图图片地址*/
	@DatabaseField
	public String BigPic="";
	@DatabaseField
	public String hits="";
	@DatabaseField
	public String icon="";
	@DatabaseField
	public int iswpp = 0;
	/**
	 * The database fills this in on insert, so it stays 0 on a freshly built object; equals
	 * ignores it.
	 */
	@DatabaseField(generatedId = true)
	public int id;

	/**在设置类型的时候，用于指定每个item的类型，按顺序判断：<br>
	 * <ol>
	 *	<li><b>IsBigPic=1</b> 类型=TYPE_BIGIMG 大图新闻</li>
	 *	<li><b>IsAtlas=1</b> 类型=TYPE_ATLAS 图集新闻</li>
	 *	<li><b>IsAtlas=2</b> 类型=TYPE_SUB 专题新闻</li>
	 *	<li><b>IsAtlas=4</b> 类型=TYPE_VIDEO 视频</li>
	 *	<li><b>IsAtlas=7</b> 类型=TYPE_AD 广告</li>
	 *	<li><b>IsPic=0</b> 类型=TYPE_TEXT</li>
	 *	<li><b>IsPic=1</b> 类型=TYPE_THUMB</li>
	 *	</ol>	
	 * 其他情况不改变类型
	 * @param news
	 */

	public static void setNewsItemType(News_list news){
		// Checks run top to bottom and the first match wins. IsBigPic=1 with IsAtlas=4 gives
		// TYPE_BIGIMG (5), not TYPE_VIDEO. IsAtlas=3 with IsPic=1 falls past the atlas checks to
		// TYPE_THUMB (1). IsAtlas=0 with IsPic=2 matches nothing and leaves itemType as it was, 0
		// by default.
		if (news.IsBigPic == 1) {
			news.setItemType(TYPE_BIGIMG);
		}
		else if (news.IsAtlas == 1)
			news.setItemType(TYPE_ATLAS);
		else if (news.IsAtlas == 2)
			news.setItemType(TYPE_SUB);
		else if (news.IsAtlas == 4) {
			news.setItemType(TYPE_VIDEO);
		}
		else if (news.IsAtlas == 7) {
			news.setItemType(TYPE_AD);
		}
		else if (news.IsPic == 0)
			news.setItemType(TYPE_TEXT);
		else if (news.IsPic == 1)
			news.setItemType(TYPE_THUMB);
	}

	/**
	 * Every compared string starts empty, but a null q, or one of these fields set to null on this
	 * object, throws NullPointerException. isShow, icon and id are not compared.
	 */
	public boolean equals(News_list q) {
		return newsID.equals(q.newsID) && Title.equals(q.Title)
				&&ColId.equals(q.ColId) &&what==q.what 
				&&ClassID.equals(q.ClassID) &&ClassName.equals(q.ClassName) 
				&&Other1.equals(q.Other1)&&CREATEDATE == q.CREATEDATE 
				&&SmallPicUrl.equals(q.SmallPicUrl) &&IsPic == q.IsPic 
				&&IsAtlas == q.IsAtlas &&Url.equals(q.Url)   
				&&biaoqian.equals(q.biaoqian)&&itemType ==q.itemType 
				&&tid.equals(q.tid)&&Statusdirect.equals(q.Statusdirect) 
				&& IsBigPic == q.IsBigPic && BigPic.equals(q.BigPic) && tnum == q.tnum && ImageUrl1.equals(q.ImageUrl1) 
				&& ImageUrl2.equals(q.ImageUrl2) && ImageUrl3.equals(q.ImageUrl3) && hits.equals(q.hits)&&iswpp == q.iswpp;
	}

}
