/*
 * Plain data for one InteractView row; the id, title and url are passed on to the detail screen
 * when the row is clicked.
 */
package cn.com.elrotor.mobile.xiangwen.common.interact;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.utils.NotProguard;

/**
 * 一条官方回复或互动消息：关于哪条诉求（id、title、url）和消息内容
 */
@NotProguard
public class InteractViewModel extends BaseViewModel {
    public String id;
    public String title;
    public String url;
    public String content;
    public String time;
}
