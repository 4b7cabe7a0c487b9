/*
 * Every field starts as an empty string, so a new instance holds no nulls.
 */
package cn.com.elrotor.mobile.video.model;

/**
 * A video of a news article: its title, its address and its cover picture.
 */
public class VideoInfo {
    public String title = "";
    public String url = "";
    public String cover = "";
}
