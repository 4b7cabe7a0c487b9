/*
 * Sets up an activity screen that inflates its layout through data binding, obtains a view model
 * from the subclass and reacts to two of that model's live values. In onCreate the layout becomes
 * the content view and the status bar is optionally made immersive. The view model is then
 * registered as a lifecycle observer, and this activity subscribes to its list data and view
 * status. After that the binding variable is set and onViewCreated runs. Each status change drives
 * the tips helper that initTips sets up and then calls onNetworkResponded with no list, while each
 * new list is passed to onNetworkResponded as an update.
 */
package cn.com.elrotor.mobile.base.mvvm.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import cn.com.elrotor.mobile.base.R;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.ViewStatus;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.util.MyCircleHeader;
import cn.com.elrotor.mobile.base.widget.MyToast;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.List;

/**
 * MVVM 基础 Activity：创建 DataBinding 与 ViewModel，并根据 ViewStatus 更新提示
 * 生命周期各阶段会打印日志
 */
public abstract class MvvmActivity<V extends ViewDataBinding, VM extends MvvmBaseViewModel, D> extends BaseSlideBackActivity implements Observer {
    protected V viewDataBinding;
    protected VM viewModel;

    /**
     * Id of the binding variable that receives the view model; the default 0 means none, since
     * onCreate binds only when the value is above 0.
     */
    public int getBindingVariable() {
        return 0;
    }

    @LayoutRes
    public abstract int getLayoutId();

    public abstract VM createViewModel();

    protected abstract String getFragmentTag();

    /**
     * Called from onChanged with (null, false) after every view status change, and with (list,
     * true) when the view model publishes a new ArrayList.
     */
    public abstract void onNetworkResponded(List<D> dataList, boolean listDataUpdate);

    /**
     * 在 DataBinding 与 ViewModel 初始化之后执行，可在此初始化tips。
     */
    protected abstract void onViewCreated();

    /**
     * 默认enableImmersedStatusbar=true,如果希望关闭沉浸式状态栏，请通过override isEnableImmersedStatusbar()并传入false来关闭
     *
     */
    protected boolean isEnableImmersedStatusbar(){
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(getFragmentTag(), "Activity:" + this + " Fragment:" + this + ": onCreate");

        // The binding's root must exist before the immersive status bar setup below, which is
        // given that root view.
        viewDataBinding = DataBindingUtil.setContentView(this, getLayoutId());

        if(isEnableImmersedStatusbar()){
            ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false,viewDataBinding.getRoot());
        }
        // A null view model is allowed: it is then neither registered nor observed, so onChanged
        // never fires from it.
        viewModel = createViewModel();
        if (viewModel != null) {
            getLifecycle().addObserver(viewModel);

            // Both live values use this activity as owner and as observer, so their updates arrive
            // in onChanged only while the activity's lifecycle is active.
            viewModel.dataList.observe(this, this);
            viewModel.viewStatusLiveData.observe(this, this);
        }

        if (getBindingVariable() > 0) {
            viewDataBinding.setVariable(getBindingVariable(), viewModel);
            // executePendingBindings applies the view model to the views immediately instead of
            // waiting for the next frame.
            viewDataBinding.executePendingBindings();
        }

        // Runs last, so subclasses see a ready binding and view model here; this is where initTips
        // is meant to be called.
        onViewCreated();
    }

    /**
     * 子类需要再initTips
     * @param contentView
     * @param refreshListener
     */
    public void initTips(View contentView, DefaultTipsHelper.RefreshListener refreshListener, boolean... isForNewsList) {
        // Each initTips call replaces the tips field inherited from the superclass, and onChanged
        // ignores view status until one has run. Only the first varargs flag is read; with none
        // given, setForNewsList is not called.
        tips = new DefaultTipsHelper(this, contentView, refreshListener);
        if (isForNewsList != null && isForNewsList.length > 0) {
            tips.setForNewsList(isForNewsList[0]);
        }
        //设置下拉刷新的背景色
        initCoverView(contentView);
    }

    /**
     * Overload with a listener for the empty state; it never sets the news-list flag.
     */
    @Override
    public void initTips(View contentView, DefaultTipsHelper.RefreshListener refreshListener, DefaultTipsHelper.NoDataListener noDataListener) {
        tips = new DefaultTipsHelper(this, contentView, refreshListener, noDataListener);
        //设置下拉刷新的背景色
        initCoverView(contentView);
    }

    public void initTips(View contentView, DefaultTipsHelper.RefreshListener refreshListener, DefaultTipsHelper.NoDataListener noDataListener, DefaultTipsHelper.ToLoginListener toLoginListener, boolean... isForNewsList) {
        tips = new DefaultTipsHelper(this, contentView, refreshListener, noDataListener, toLoginListener);
        if (isForNewsList != null && isForNewsList.length > 0) {
            tips.setForNewsList(isForNewsList[0]);
        }
        //设置下拉刷新的背景色
        initCoverView(contentView);
    }

    /**
     * Resource id handed to showEmpty on EMPTY; it defaults to 0.
     */
    protected int getNoDataResID(){
        return 0;
    }

    @Override
    public void onChanged(Object o) {
        // A ViewStatus that arrives before tips exists matches neither branch, so it is dropped
        // and onNetworkResponded is not called.
        if (o instanceof ViewStatus && tips != null) {
            switch ((ViewStatus) o) {
                case LOADING:
                    tips.showLoading(true);
                    break;
                case EMPTY:
                    tips.showEmpty(getNoDataResID());
                    break;
                case SHOW_CONTENT:
                    tips.hideEmpty();
                    tips.hideError();
                    tips.hideLoading();
                    break;
                // NO_MORE_DATA only shows a toast and leaves the loading, empty and error views as
                // they are.
                case NO_MORE_DATA:
                    MyToast.show(BaseApplication.INSTANCE, getString(R.string.no_more_data));
                    break;
                // Any non-empty error message is toasted, and the full error view is added only
                // when the current list is empty; with 0 items loaded the user sees both, with 5
                // items only the toast.
                case REFRESH_ERROR:
                    if (!TextUtils.isEmpty(viewModel.errorMessage)) {
                        MyToast.show(BaseApplication.INSTANCE, viewModel.errorMessage);
                    }
                    if (((List) viewModel.dataList.getValue()).size() == 0) {
                        tips.showError(true);
                    }
                    break;
                case LOAD_MORE_FAILED:
                    if (!TextUtils.isEmpty(viewModel.errorMessage)) {
                        MyToast.show(BaseApplication.INSTANCE, viewModel.errorMessage);
                    }
                    break;
            }

            // Reached after every status value, including ones with no case above, to tell the
            // subclass that the status changed.
            onNetworkResponded(null, false);
        } else if (o instanceof ArrayList) {
            onNetworkResponded((ArrayList) o, true);
        }
    }

    /**
     * Acts only on a SmartRefreshLayout; the header and footer changes are posted to the view, so
     * they run later on the UI thread rather than during initTips.
     */
    private void initCoverView(final View contentView){
        if(contentView instanceof SmartRefreshLayout){
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    if (((SmartRefreshLayout) contentView).getRefreshHeader() instanceof MyCircleHeader) {
                        if (BaseApplication.sIsXinhunan) {
                            ((MyCircleHeader) ((SmartRefreshLayout) contentView).getRefreshHeader()).setBackgroundColor(getResources().getColor(R.color.red));
                        }
                    }
                    // A non-null footer is cast to ClassicsFooter before its finish duration is
                    // set to 0.
                    if(((SmartRefreshLayout) contentView).getRefreshFooter() !=null)
                    {
                        ((ClassicsFooter) ((SmartRefreshLayout) contentView).getRefreshFooter()).setFinishDuration(0);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Logs before super.onDestroy so the message precedes teardown; the other lifecycle logs
        // come after their super calls.
        Log.d(getFragmentTag(), "Activity:" + this + " Fragment:" + this + ": onDestroy");

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        Log.d(getFragmentTag(), "Activity:" + this + " Fragment:" + this + ": onPause");
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d(getFragmentTag(), "Activity:" + this + " Fragment:" + this + ": onResume");
    }

    @Override
    public void onStop() {
        super.onStop();

        Log.d(getFragmentTag(), "Activity:" + this + " Fragment:" + this + ": onStop");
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
