/*
 * Common fields of a list item's model. getRouter returns the router field as is, which is null
 * when none was assigned.
 */
package cn.com.elrotor.mobile.base.customview;

/**
 * Base of the item view models that lists show.
 */
public class BaseViewModel {
    /**
     * 点击该项时的跳转
     */
    public BaseRouter router;
    /**
     * 新闻的 json，用于比较两次加载的列表项是否是同一条
     */
    public String newsListString;
    /**
     * 是否是置顶的城市新闻
     */
    public boolean isTopCityView;

    public BaseRouter getRouter() {
        return router;
    }
}
