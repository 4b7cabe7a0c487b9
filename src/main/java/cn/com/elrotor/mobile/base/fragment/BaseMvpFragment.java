/*
 * Fragment base that pairs each created view with a new presenter. onCreateView builds the content
 * from a layout or a data binding view, creates the presenter and attaches this fragment to it.
 * onViewCreated then runs init, and onDestroyView detaches the presenter.
 */
package cn.com.elrotor.mobile.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.base.presenter.BasePresenterInterface;

/**
 * A fragment with a presenter: the content comes from setContentView() (or a data binding view),
 * the presenter from createPresenter(), and init() runs once the view exists.
 */
public abstract class BaseMvpFragment<T extends BasePresenterInterface> extends BaseFragment {
    protected T presenter;

    /**
     * The layout of the fragment, unless it uses data binding.
     */
    protected abstract int setContentView();

    protected abstract void init();

    protected T createPresenter() {
        return null;
    }

    public boolean isUserDataBinding() {
        return false;
    }

    public View getDataBindingView(ViewGroup container) {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When isUserDataBinding returns true, getDataBindingView must be overridden, because its
        // default null would leave the fragment with no view.
        contentView = isUserDataBinding() ? getDataBindingView(container)
                : inflater.inflate(setContentView(), container, false);
        // A new presenter is made every time the view is created, for example on return from the
        // back stack; the previous one was already detached in onDestroyView.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
