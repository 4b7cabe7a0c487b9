package cn.com.elrotor.mobile.base.presenter;

/**
 * The view side of an MVP pair.
 */
public interface BaseViewInterface {
}
