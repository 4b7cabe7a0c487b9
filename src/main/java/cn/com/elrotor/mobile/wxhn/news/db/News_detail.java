/*
 * ORMLite entity for a news article's detail page. It is keyed by its own ID field rather than a
 * generated one, so the article ID is the primary key. equals compares it with another detail
 * field by field.
 */
package cn.com.elrotor.mobile.wxhn.news.db;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**=新闻详情数据实体 */
public class News_detail implements Serializable {
	
	private static final long serialVersionUID = -262062079452387606L;

	/**
	 * 视频
	 */
	public static final int TYPE_VIDEO = 14;

	/**
	 * With id = true ORMLite does not generate this value, so it must be set before the row is
	 * stored.
	 */
	@DatabaseField(id = true)
	public int ID;
	/**=正文 */
	@DatabaseField
	public String Content;
	/**=频道id */
	@DatabaseField
	public int ClassID;
	@DatabaseField
	public int ClassStore;
	/**=是否 收藏，0：没有，1：有*/
	@DatabaseField
	public int isStore;
	/**=发布时间 */
	@DatabaseField
	public String PublishTime;
	/**=频道名字 */
	@DatabaseField
	public String ClassCn;
	/**= 文章标题*/
	@DatabaseField
	public String title;
	/**= 摘要*/
	@DatabaseField
	public String absContent;
	/**= 编辑*/
	@DatabaseField
	public String Editor;
	/**= 作者*/
	@DatabaseField
	public String Author;
	/**=是否有图片（1：有，0：无）*/
	@DatabaseField
	public int IsPic;
	/**=发布状态*/
	@DatabaseField
	public int zt;
	/**=图片*/
	@DatabaseField
	public String pic="";
	/**=视频*/
	@DatabaseField
	public String video="";
	/**=页面路径*/
	@DatabaseField
	public String Url;
	/**=播放路径*/
	@DatabaseField
	public String videourl="";
	@DatabaseField
	public int otherID;
	/**=评论数*/
	@DatabaseField
	public int tnum;
	@DatabaseField
	public int flag;
	@DatabaseField
	public String zan="";
	@DatabaseField
	public int isreply = 0;
	/**=是否给新闻点赞（”1“ 是，否则 否）*/
	@DatabaseField
	public int issupport = 0;
	@DatabaseField
	public String relatad = "";

	/**
	 * Compares every stored column except otherID. Content, title, Editor, Author, PublishTime,
	 * ClassCn, absContent and Url have no default, so each must be non-null on this object, and q
	 * must be non-null, or the call throws NullPointerException. A null field on q only makes the
	 * result false.
	 */
	public boolean equals(News_detail q) {
		return ID == q.ID &&ClassID == q.ClassID &&title.equals(q.title)
				&&Content.equals(q.Content) &&Editor.equals(q.Editor) &&Author.equals(q.Author) 
				&&PublishTime.equals(q.PublishTime)&&ClassCn.equals(q.ClassCn) &&ClassStore == q.ClassStore 
				&&absContent.equals(q.absContent) &&isStore ==q.isStore &&IsPic == q.IsPic 
				&&zt == q.zt &&pic.equals(q.pic) 
				&&videourl.equals(q.videourl)  &&Url.equals(q.Url) &&video.equals(q.video) 
				&&tnum ==q.tnum &&flag ==q.flag &&zan.equals(q.zan) &&isreply==q.isreply 
				&&issupport ==q.issupport &&relatad.equals(q.relatad);
	}

}
