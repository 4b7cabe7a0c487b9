/*
 * Serializable holder for one related item on the news detail screen. Its strings start empty
 * rather than null, and isAD starts at 0.
 */
package cn.com.elrotor.mobile.wxhn.news.db;

import java.io.Serializable;

/**
 * 新闻详情<br>
 * <p>
 * 新闻详情界面的广告（piclistRelatAD）
 */
public class NewsDetailRelatad implements Serializable {
	private static final long serialVersionUID = 4033974823220829802L;
	public String url = "";
	public String title ="";
	public String text="";
	public String img="";

	public int status;
	
	//是否广告，0：否，1：是
	public int isAD=0;
}
