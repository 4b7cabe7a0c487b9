/*
 * Provides the fragment version of the same data-bound screen: the binding is inflated in
 * onCreateView, and the view model is created and observed in onViewCreated, after the view
 * exists. Lifecycle callbacks log under the subclass's tag, and onCreate runs initParameters. View
 * status updates drive a tips helper that initTips creates, and both status changes and new lists
 * are passed to onNetworkResponded. Unlike the activity, NO_MORE_DATA turns off load-more on a
 * SmartRefreshLayout root, and a refresh error shows a toast only when the list already has items.
 */
package cn.com.elrotor.mobile.base.mvvm.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import cn.com.elrotor.mobile.base.R;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.ViewStatus;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.util.MyCircleHeader;
import cn.com.elrotor.mobile.base.widget.MyToast;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.List;

/**
 * MVVM 基础 Fragment：创建 DataBinding 与 ViewModel，并根据 ViewStatus 更新提示
 */
public abstract class MvvmFragment<V extends ViewDataBinding, VM extends MvvmBaseViewModel, D> extends Fragment implements Observer {

    /**
     * databindingView
     */
    protected V viewDataBinding;

    /**
     * 视图模型数据
     */
    protected VM viewModel;


    /**
     * Only a positive id causes the view model to be set on the binding in onViewCreated.
     */
    public int getBindingVariable() {
        return 0;
    }
    @LayoutRes
    public abstract int getLayoutId();
    public abstract VM createViewModel();

    protected abstract String getFragmentTag();

    /**
     * Receives (null, false) after each status change and (list, true) for each ArrayList
     * published by the view model.
     */
    public abstract void onNetworkResponded(ArrayList<D> dataList, boolean listDataUpdate);

    /**
     * 即createViewModel之后执行
     */
    protected abstract void onViewCreated();

    /**
     * Hook run from onCreate, before any view exists; it does nothing by default.
     */
    protected void initParameters() {}

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(getFragmentTag(), "Activity:" + getActivity() + " Fragment:" + this + ": onCreate");
        initParameters();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(getContext());
        Log.d(getFragmentTag(), "Activity:" + getActivity() + " Fragment:" + this + ": onAttach");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment framework adds the returned root view to
        // the container itself.
        viewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        Log.d(getFragmentTag(), "Activity:" + getActivity() + " Fragment:" + this + ": onCreateView");
        return viewDataBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(getFragmentTag(), "Activity:" + getActivity() + " Fragment:" + this + ": onViewCreated");

        // createViewModel runs again each time the view is created, and the result is registered
        // and observed again.
        viewModel = createViewModel();
        if (viewModel != null) {
            getLifecycle().addObserver(viewModel);

            viewModel.dataList.observe(this, this);
            viewModel.viewStatusLiveData.observe(this, this);
        }

        // A positive id with a null view model still binds, setting the variable to null.
        if (getBindingVariable() > 0) {
            viewDataBinding.setVariable(getBindingVariable(), viewModel);
            viewDataBinding.executePendingBindings();
        }

        // Runs after the view model is observed and bound, so subclasses can call initTips here.
        onViewCreated();
    }

    /**
     * Null until initTips runs; onChanged, showLoading and showSuccess all check it before use.
     */
    private DefaultTipsHelper tips;

    /**
     * 子类需要再initTips
     * @param contentView
     * @param refreshListener
     */
    public void initTips(View contentView, DefaultTipsHelper.RefreshListener refreshListener, boolean... isForNewsList) {
        // Both branches build the same helper; when a flag is given, the first one is also applied
        // with setForNewsList.
        if (isForNewsList != null && isForNewsList.length > 0) {
            tips = new DefaultTipsHelper(getContext(), contentView, refreshListener);
            tips.setForNewsList(isForNewsList[0]);
        } else {
            tips = new DefaultTipsHelper(getContext(), contentView, refreshListener);
        }
        //设置下拉刷新的背景色
        if (contentView instanceof SmartRefreshLayout) {
            if (((SmartRefreshLayout) contentView).getRefreshHeader() instanceof MyCircleHeader) {
                if (BaseApplication.sIsXinhunan) {
                    ((MyCircleHeader) ((SmartRefreshLayout) contentView).getRefreshHeader()).setBackgroundColor(getResources().getColor(R.color.red));
                }
            }
            if(((SmartRefreshLayout) contentView).getRefreshFooter() !=null)
            {
                ((ClassicsFooter) ((SmartRefreshLayout) contentView).getRefreshFooter()).setFinishDuration(0);
            }
        }
    }

    @Override
    public void onChanged(Object object) {//来自实现类的ViewModel的数据更新回调
        // Values from both observed sources arrive here; a ViewStatus seen before tips exists is
        // dropped without calling onNetworkResponded.
        if (object instanceof ViewStatus && tips != null) {
            switch ((ViewStatus) object) {
                case LOADING:
                    Log.d(getFragmentTag(), "LOADING");
                    tips.showLoading(true);
                    break;
                // EMPTY first clears the error and loading views, then shows the empty view with
                // no resource id.
                case EMPTY:
                    Log.d(getFragmentTag(), "EMPTY");
                    tips.hideError();
                    tips.hideLoading();
                    tips.showEmpty();
                    break;
                case SHOW_CONTENT:
                    Log.d(getFragmentTag(), "SHOW_CONTENT");
                    tips.hideEmpty();
                    tips.hideError();
                    tips.hideLoading();
                    break;
                case NO_MORE_DATA:
                    Log.d(getFragmentTag(), "NO_MORE_DATA");
                    // Load-more is disabled only when the helper's root view is a
                    // SmartRefreshLayout; for any other root this status changes nothing on
                    // screen.
                    if (tips != null && tips.getRootView() != null && tips.getRootView() instanceof SmartRefreshLayout) {
                        ((SmartRefreshLayout) tips.getRootView()).setEnableLoadMore(false);
                    }
                    break;
                case REFRESH_ERROR:
                    Log.d(getFragmentTag(), "REFRESH_ERROR");
                    // With an empty list the error view replaces the empty and loading views and
                    // no toast appears. Otherwise the content stays, and only a non-empty error
                    // message is toasted; for example, with 3 items already shown the user sees
                    // just the toast.
                    if (((List) viewModel.dataList.getValue()).size() == 0) {
                        tips.hideEmpty();
                        tips.hideLoading();
                        tips.showError(true);
                    } else {
                        if (!TextUtils.isEmpty(viewModel.errorMessage)) {
                            MyToast.show(BaseApplication.INSTANCE, viewModel.errorMessage);
                        }
                    }
                    break;
                case LOAD_MORE_FAILED:
                    if (!TextUtils.isEmpty(viewModel.errorMessage)) {
                        MyToast.show(BaseApplication.INSTANCE, viewModel.errorMessage);
                    }
                    break;
            }
            Log.d(getFragmentTag(), "ViewStatus update.");
            // Called after every status value, including ones with no case above, with no list.
            onNetworkResponded(null, false);
        } else if (object instanceof ArrayList) {
            Log.d(getFragmentTag(), "Data returned");
            onNetworkResponded((ArrayList) object, true);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(getFragmentTag(), "Activity:" + getActivity() + " Fragment:" + this + ": onActivityCreated");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(getFragmentTag(), "Activity:" + getActivity() + " Fragment:" + this + ": onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(getFragmentTag(), "Activity:" + getActivity() + " Fragment:" + this + ": onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(getFragmentTag(), "Activity:" + getActivity() + " Fragment:" + this + ": onStop");
    }

    @Override
    public void onDestroyView() {
        // Logged before the super call so the message precedes the view's teardown.
        Log.d(getFragmentTag(), "Activity:" + getActivity() + " Fragment:" + this + ": onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Log.d(getFragmentTag(), "Activity:" + getActivity() + " Fragment:" + this + ": onDestroy");
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d(getFragmentTag(), "Activity:" + getActivity() + " Fragment:" + this + ": onDetach");
    }

    /**
     * Manual counterpart to the LOADING status; it does nothing before initTips has run.
     */
    protected void showLoading() {
        if (tips != null) {
            tips.showLoading(true);
        }
    }

    /**
     * Manual counterpart to SHOW_CONTENT, hiding the empty, error and loading views once tips
     * exists.
     */
    protected void showSuccess() {
        if (tips != null) {
            tips.hideEmpty();
            tips.hideError();
            tips.hideLoading();
        }
    }
}
