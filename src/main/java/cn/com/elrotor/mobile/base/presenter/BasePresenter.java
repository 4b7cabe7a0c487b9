package cn.com.elrotor.mobile.base.presenter;

/**
 * Keeps the presenter's view; after detachView the view is null.
 */
public class BasePresenter<V> implements BasePresenterInterface<V> {
    protected V view;

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }
}
