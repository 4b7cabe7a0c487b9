/*
 * Serializable topic record persisted by ORMLite, with a caller-supplied id and a tag list kept
 * only in memory.
 */
package cn.com.elrotor.mobile.wxhn.news.db.zhuanti;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.List;

public class Zhuanti implements Serializable{
	private static final long serialVersionUID = -421452643192877466L;

	/**
	 * id = true makes this the primary key set by the caller rather than generated.
	 */
	@DatabaseField(id = true)
	public int id;//zid
	@DatabaseField
	public String title = "";
	@DatabaseField
	public String picurl = "";
	@DatabaseField
	public String descriptions = "";//zcontent
	@DatabaseField
	public String url = "";
	@DatabaseField
	public String tag = "";//类型。新闻,权威,政务,服务。
	@DatabaseField
	public String data = "";//data格式为Y-m-d
	/**
	 * Not persisted, and null until assigned.
	 */
	public List<Zhuanti_tag> tagList;//tag

//	Tag里有TagID,TagName,Cnt,List.
//
//	List里是一个新闻列表.

	public boolean equals(Zhuanti zhuanti){
		// Compares id and the six string fields; tagList is ignored.
		return id == zhuanti.id && title.equals(zhuanti.title)
				&& picurl.equals(zhuanti.picurl) && descriptions.equals(zhuanti.descriptions)
				&& url.equals(zhuanti.url) && tag.equals(zhuanti.tag)
				&& data.equals(zhuanti.data);
	}
}
