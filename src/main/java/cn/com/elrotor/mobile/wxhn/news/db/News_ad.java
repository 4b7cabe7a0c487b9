package cn.com.elrotor.mobile.wxhn.news.db;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * 新闻之头条条目广告信息<br>
 * 
 */
public class News_ad implements Serializable {
	private static final long serialVersionUID = 7735611721542697314L;

	/**
	 * The ORM generates this key, so two equal ads can have different ids.
	 */
	@DatabaseField(generatedId = true)
	public int id;
	/**=广告ID */
	@DatabaseField
	public int theID;
	@DatabaseField
	public int tid;
	/**=所属栏目ID */
	@DatabaseField
	public String classid="";
	/**= 广告名称*/
	@DatabaseField
	public String ADName="";
	/**=图片路径*/
	@DatabaseField
	public String ImgUrl="";
	/**=打开链接*/
	@DatabaseField
	public String LinkUrl="";
	/**= 内容摘要*/
	@DatabaseField
	public String absContent="";
	/**= 广告类型*/
	@DatabaseField
	public String ADType;
	/**= title名称*/
	@DatabaseField
	public String tag="";
	/**= 广告状态*/
	@DatabaseField
	public String Statusdirect="";

	/**
	 * ADType has no default unlike the other strings, so a null ADType is compared as a value.
	 * The generated id is not compared.
	 */
	public boolean equals(News_ad q) {
		return theID==q.theID && tid==q.tid && classid.equals(q.classid)
				&&ADName.equals(q.ADName) &&ImgUrl.equals(q.ImgUrl) &&LinkUrl.equals(q.LinkUrl) 
				&&(ADType==null ? q.ADType==null : ADType.equals(q.ADType)) &&absContent.equals(q.absContent) &&tag.equals(q.tag) 
				&&Statusdirect.equals(q.Statusdirect);
	}

}
