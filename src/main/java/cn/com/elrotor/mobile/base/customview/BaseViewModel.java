package cn.com.elrotor.mobile.base.customview;

/**
 * Base of the item view models that lists show.
 */
public class BaseViewModel {
}
