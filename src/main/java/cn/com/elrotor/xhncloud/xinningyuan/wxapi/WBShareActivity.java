/*
 * Empty subclass that takes all of its behavior from Umeng's Weibo share callback activity.
 */
package cn.com.elrotor.xhncloud.xinningyuan.wxapi;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
