/*
 * Marker event with no data; receiving it is the whole message.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * Description:分享海报事件
 */
public class SharePosterEvent {

    public SharePosterEvent() {
    }
}
