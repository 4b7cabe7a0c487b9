package cn.com.elrotor.mobile.xiangwen;

/**
 * Integer codes put in the "type" extra of XiangWenInteractActivity to pick which message list it
 * shows, and the ids of the module's data-binding variables.
 */
public class BR {
    public static final int _all = 0;

    public static final int viewModel = 1;

    public static final int TYPE_INTERACT = 1;// 互动消息

    public static final int TYPE_OFFICIAL_REPLY = 0;// 官方回复

    public static final int TYPE_UNKNOWN = 2;
}
