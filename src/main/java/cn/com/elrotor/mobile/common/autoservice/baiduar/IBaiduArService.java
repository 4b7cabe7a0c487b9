package cn.com.elrotor.mobile.common.autoservice.baiduar;

/**
 * The Baidu AR module, when the app has one.
 */
public interface IBaiduArService {
}
