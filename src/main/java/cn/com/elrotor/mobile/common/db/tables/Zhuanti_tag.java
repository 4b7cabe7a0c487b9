/*
 * Plain holder for one group in a topic, with no database annotations. The string fields start as
 * "" but both lists start null, so callers must null-check them.
 */
package cn.com.elrotor.mobile.common.db.tables;

import java.util.List;

public class Zhuanti_tag{
	public String name="";
	public String url="";
	public String type="";
	/**
	 * 专题中的一个分组：分组 id、标题、样式和其中的新闻
	 */
	public String tid="";
	public String title="";
	public String style="";
	public List<News_list> newsList;
	public List<Zhuanti_data> dataList;
	
	public List<Zhuanti_data> getDataList() {
		return dataList;
	}
	public void setDataList(List<Zhuanti_data> dataList) {
		this.dataList = dataList;
	}
		
}
