/*
 * In-memory group of Zhuanti_data items under a tag id and name, with no ORMLite annotations.
 */
package cn.com.elrotor.mobile.wxhn.news.db.zhuanti;

import java.util.List;

public class Zhuanti_tag {
	public String TagID = "";
	public String TagName = "";
	public String Cnt = "";//新闻条数
	public List<Zhuanti_data> list;
}
