/*
 * Holds the avatar and username that a message-dialog entry carries as its app_param.
 */
package cn.com.elrotor.mobile.wxhn.main.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;

/**
 * 消息附带的用户信息：头像和用户名
 */
@NotProguard
public class AppParamBean {
    public String avatar;
    public String username;
}
