package cn.com.elrotor.mobile.base.recyclerview.common;

/**
 * 列表项底部的一行：来源和发布时间
 */
public class CommonBottomViewModel {
    public String source;
    public String time;
}
