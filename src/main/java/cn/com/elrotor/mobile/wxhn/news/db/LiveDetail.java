/*
 * Serializable bean for a live broadcast's header data plus its list of LiveDetailContent posts.
 * Every accessor reads or writes one field with no checks. Unset strings and the posts list stay
 * null.
 */
package cn.com.elrotor.mobile.wxhn.news.db;

import java.io.Serializable;
import java.util.List;

public class LiveDetail implements Serializable {
	/**
	 * Fixed serialization version; changing it stops earlier serialized instances from being read
	 * back.
	 */
	private static final long serialVersionUID = 8170636886183460642L;
	/**=收藏状态 */
	private int isStore = 0;
	/**=链接地址 */
	private String url;
	/**=发布时间 */
	private int ptime;
	/**=视频地址 */
	private String videourl;
	/**=直播状态 */
	private int status = 0;
	/**=直播标题 */
	private String Title;
	/**=直播摘要 */
	private String absContent;
	/**=直播节目列表 */
	private List<LiveDetailContent> posts;
	public int getIsStore() {
		return isStore;
	}
	public void setIsStore(int isStore) {
		this.isStore = isStore;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public int getPtime() {
		return ptime;
	}
	public void setPtime(int ptime) {
		this.ptime = ptime;
	}
	public String getVideourl() {
		return videourl;
	}
	public void setVideourl(String videourl) {
		this.videourl = videourl;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getAbsContent() {
		return absContent;
	}
	public void setAbsContent(String absContent) {
		this.absContent = absContent;
	}
	/**
	 * Returns the stored list itself, so changes the caller makes to it show up in this object. It
	 * is null until setPosts is called.
	 */
	public List<LiveDetailContent> getPosts() {
		return posts;
	}
	public void setPosts(List<LiveDetailContent> posts) {
		this.posts = posts;
	}
	
	
	
}
