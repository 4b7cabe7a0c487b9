/*
 * Abstract MVP fragment base whose subclasses must supply loadContent, a hook that requests their
 * data again after an earlier load.
 */
package cn.com.elrotor.mobile.xhnnews.main.widget;

import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment;
import cn.com.elrotor.mobile.base.presenter.BasePresenterInterface;

public abstract class BaseNewsIndicatorFragment<T extends BasePresenterInterface> extends BaseMvpFragment<T> {

    /**
     * 加载过后再次请求数据
     */
    public abstract  void loadContent();
}
