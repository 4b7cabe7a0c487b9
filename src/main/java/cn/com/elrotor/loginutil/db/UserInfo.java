/*
 * Plain public String fields with no logic; each starts as null until something assigns it.
 */
package cn.com.elrotor.loginutil.db;

import cn.com.elrotor.mobile.common.utils.NotProguard;

/**
 * The user's profile as the login API sends it.
 */
@NotProguard
public class UserInfo {
    public String uid;
    public String nickname;
    public String uname;
    public String mobile;
    public String photo;
    public String dateline;
    public String qq;
    public String wechat;
    public String sina;
}
