package cn.com.elrotor.mobile.base.customview;

/**
 * Base of the item view models that lists show.
 */
public class BaseViewModel {
    /**
     * 点击该项时的跳转
     */
    public BaseRouter router;

    public BaseRouter getRouter() {
        return router;
    }
}
