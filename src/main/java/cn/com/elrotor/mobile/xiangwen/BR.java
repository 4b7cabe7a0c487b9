package cn.com.elrotor.mobile.xiangwen;

/**
 * Integer codes put in the "type" extra of XiangWenInteractActivity to pick which message list it
 * shows.
 */
public class BR {
    public static final int TYPE_INTERACT = 1;// 互动消息

    public static final int TYPE_OFFICIAL_REPLY = 0;// 官方回复

    public static final int TYPE_UNKNOWN = 2;
}
