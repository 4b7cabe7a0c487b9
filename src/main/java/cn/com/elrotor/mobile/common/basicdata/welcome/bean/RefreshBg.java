/*
 * Bean with one refresh text; the welcome data sends a list of them.
 */
package cn.com.elrotor.mobile.common.basicdata.welcome.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;

/**
 * 下拉刷新时轮换显示的文字。
 */
@NotProguard
public class RefreshBg {
    public String title;
}
