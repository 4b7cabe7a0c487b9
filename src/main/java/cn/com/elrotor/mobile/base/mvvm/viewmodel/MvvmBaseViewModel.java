/*
 * Keeps a list of items for the page in dataList and a page state in viewStatusLiveData, both
 * filled from one main model that createModel builds on first use and that reports back to this
 * view model through onLoadFinish and onLoadFail. Results from the main model are also kept in
 * dataListForMainModel. The visible list is rebuilt from that main data plus any data from other
 * models that a subclass merges in through the add and clear helpers and the
 * addOtherModelsDataAfterWholeListCleared hook. loadNextPage, refresh and onResume each create and
 * register the model if it does not exist yet, and onCleared cancels it. Every update changes the
 * list held by dataList in place and then posts that same instance.
 */
package cn.com.elrotor.mobile.base.mvvm.viewmodel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.IBaseModelListener;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.PagingResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 模型遵守MVVM的ViewModel基类
 * <p>
 * 基于数据顺序排列的ViewModel 可直接继承此类
 * 基于数据有主次排列的（比如某个头部数据永远固定在指定位置，比如专题列表存在置顶的情况）
 * 需要在业务ViewModel中处理两个MVVMBaseModel的添加逻辑
 */
public abstract class MvvmBaseViewModel<M extends MvvmBaseModel, D> extends ViewModel implements IBaseModelListener<List<D>>, LifecycleObserver {

    /**
     * The list object put here by the constructor is kept for the view model's lifetime: every
     * method clears it or appends to it and then posts it again, so observers always receive the
     * same reference.
     */
    public MutableLiveData<List<D>> dataList = new MutableLiveData<>();
    /**
     * 页面的基本状态，主要用于MvvmBaseFragment进行页面的空、加载、错误等提示
     */
    public MutableLiveData<ViewStatus> viewStatusLiveData = new MutableLiveData<>();
    /**
     * Set by handleApiError before the error state is posted, so an observer of viewStatusLiveData
     * can read the matching message.
     */
    public String errorMessage;

    protected SavedStateHandle savedStateHandle;
    /**
     * MVVM的MODEL层
     */
    protected M model;

    /**
     * 主MVVMBaseModel的数据列表，主要用于刷新和销毁其他model的数据
     */
    private List<D> dataListForMainModel = new ArrayList<>();

    public MvvmBaseViewModel(SavedStateHandle savedStateHandle) {
        this.savedStateHandle = savedStateHandle;
        // setValue stores the empty list and the LOADING state at once, so the getValue() calls in
        // every later method find a non-null list.
        dataList.setValue(new ArrayList<>());
        viewStatusLiveData.setValue(ViewStatus.LOADING);
        errorMessage = "";
    }

    public MvvmBaseViewModel() {
        dataList.setValue(new ArrayList<>());
        viewStatusLiveData.setValue(ViewStatus.LOADING);
        errorMessage = "";
    }

    /**
     * 将其他MvvmBaseModel的数据添加到dataList的尾部
     */
    protected void addOtherModelsDataToBottom(List<D> dataListFromOherModels) {
        // Main data goes first and other models' data second. For example, main [a, b] and other
        // [x] give [a, b, x]. EMPTY is posted only when both lists are empty.
        dataList.getValue().clear();
        dataList.getValue().addAll(dataListForMainModel);
        dataList.getValue().addAll(dataListFromOherModels);

        dataList.postValue(dataList.getValue());
        if (dataList.getValue().size() <= 0) {
            viewStatusLiveData.postValue(ViewStatus.EMPTY);
        } else {
            viewStatusLiveData.postValue(ViewStatus.SHOW_CONTENT);
        }
    }

    /**
     * 将其他MvvmBaseModel的数据添加到dataList的头部
     */
    protected void addOtherModelsDataToTop(List<D> dataListFromOherModels) {
        dataList.getValue().clear();
        // Same rebuild with the order reversed: main [a, b] and other [x] give [x, a, b].
        dataList.getValue().addAll(dataListFromOherModels);
        dataList.getValue().addAll(dataListForMainModel);

        dataList.postValue(dataList.getValue());
        if (dataList.getValue().size() <= 0) {
            viewStatusLiveData.postValue(ViewStatus.EMPTY);
        } else {
            viewStatusLiveData.postValue(ViewStatus.SHOW_CONTENT);
        }
    }

    /**
     * 主model数据重新加载、整个dataList被清空后调用
     * 重写此方法可将其他model的数据重新添加
     */
    protected void addOtherModelsDataAfterWholeListCleared() {

    }

    /**
     * 仅清除other Model中的数据
     */
    protected void clearOtherModelsData() {
        // Other models' items are dropped by rebuilding the list from the main data alone.
        dataList.getValue().clear();
        dataList.getValue().addAll(dataListForMainModel);
        dataList.postValue(dataList.getValue());
        if (dataList.getValue().size() <= 0) {
            viewStatusLiveData.postValue(ViewStatus.EMPTY);
        } else {
            viewStatusLiveData.postValue(ViewStatus.SHOW_CONTENT);
        }
    }

    /**
     * 加载数据失败，用于返回错误信息
     * 默认为
     * 有数据，显示加载更多失败
     * 无数据，切换到刷新错误页面
     */
    protected void handleApiError(String errorMessage) {
        this.errorMessage = errorMessage;
        // With nothing on screen the whole page switches to REFRESH_ERROR. If items are already
        // shown they stay, and only LOAD_MORE_FAILED is posted.
        if (dataList.getValue().isEmpty()) {
            viewStatusLiveData.postValue(ViewStatus.REFRESH_ERROR);
        } else {
            viewStatusLiveData.postValue(ViewStatus.LOAD_MORE_FAILED);
        }
    }

    /**
     * 加载更多
     * 获取可支持分页数据的model，并从model获取下一页
     */
    public void loadNextPage() {
        // The model is created and registered only once. refresh and onResume use the same guard,
        // so whichever runs first creates it and the others reuse it.
        if (model == null) {
            model = createModel();
            model.register(this);
        }
        if (model != null) {
            model.loadNextPage();
        }
    }

    /**
     * 初始化创建M的实例
     */
    public abstract M createModel();

    /**
     * 释放资源
     */
    @Override
    protected void onCleared() {
        if (null != model) {
            // Cancels the model's work when the view model is cleared.
            model.cancel();
        }
    }

    /**
     * 返回出错信息
     */
    @Override
    public void onLoadFail(MvvmBaseModel mvvmBaseModel, String errorMessage, PagingResult... pagingResult) {
        handleApiError(errorMessage);
    }

    /**
     * 刷新
     * model沿用之前创建的实例
     */
    public void refresh() {
        if (model == null) {
            model = createModel();
            model.register(this);
        }
        if (model != null) {
            model.refresh();
            // The hook runs right after model.refresh() is called, not when its results reach
            // onLoadFinish.
            onRefresh();
        }
    }

    public void removeBaseViewModel(BaseViewModel model) {

        // The item is matched by equality in the main data. If it is not there, the subclass hook
        // must remove it from other models' data. The list is then rebuilt from the main data, and
        // other models' items come back only if addOtherModelsDataAfterWholeListCleared re-adds
        // them. The page state is not changed here.
        if (dataListForMainModel.indexOf(model) >= 0) {
            dataListForMainModel.remove(model);
        } else {
            removeItemFromOtherModels(model);
        }
        dataList.getValue().clear();
        dataList.getValue().addAll(dataListForMainModel);
        addOtherModelsDataAfterWholeListCleared();
        dataList.postValue(dataList.getValue());
    }

    protected void removeItemFromOtherModels(BaseViewModel model) {

    }

    /**
     * 返回的数据
     * 存在情况：
     * 页面中存在两个MVVM_BASE_MODEL
     * 并且两个model中存在主次关系
     */
    @Override
    public void onLoadFinish(MvvmBaseModel mvvmBaseModel, List<D> dataList, PagingResult... pagingResult) {
        // Results from any model other than the main one are ignored here. For a paging model
        // pagingResult[0] is read, so a paging model must pass at least one PagingResult.
        if (mvvmBaseModel == model) {
            if (mvvmBaseModel.isPaging()) {
                if (pagingResult[0].isEmpty) {
                    // An empty page after the first one posts only NO_MORE_DATA and returns, so
                    // the list stays as it is and the status check below is skipped.
                    if (!pagingResult[0].isFirstPage) {
                        viewStatusLiveData.postValue(ViewStatus.NO_MORE_DATA);
                        return;
                    } else {
                        // An empty first page clears all main data. The state then becomes EMPTY
                        // unless the hook re-adds other models' items.
                        dataListForMainModel.clear();
                        this.dataList.getValue().clear();
                        addOtherModelsDataAfterWholeListCleared();
                        this.dataList.postValue(this.dataList.getValue());
                    }
                } else {
                    if (pagingResult[0].isFirstPage) {
                        // The main list now refers to the incoming list itself. Later pages are
                        // appended to that same instance in the branch below.
                        dataListForMainModel = dataList;
                        this.dataList.getValue().clear();
                        this.dataList.getValue().addAll(dataList);
                        addOtherModelsDataAfterWholeListCleared();
                        this.dataList.postValue(this.dataList.getValue());
                    } else {
                        // Later pages are appended to both lists. For example, 10 shown items plus
                        // a page of 10 give 20.
                        dataListForMainModel.addAll(dataList);
                        this.dataList.getValue().addAll(dataList);
                        this.dataList.postValue(this.dataList.getValue());
                    }
                }

                if (this.dataList.getValue().size() <= 0) {
                    viewStatusLiveData.postValue(ViewStatus.EMPTY);
                } else {
                    viewStatusLiveData.postValue(ViewStatus.SHOW_CONTENT);
                }
            } else {
                // For a non-paging model each result replaces all main data, and SHOW_CONTENT is
                // posted even when the new list is empty.
                dataListForMainModel = dataList;
                this.dataList.getValue().clear();
                this.dataList.getValue().addAll(dataList);
                addOtherModelsDataAfterWholeListCleared();
                this.dataList.postValue(this.dataList.getValue());
                viewStatusLiveData.postValue(ViewStatus.SHOW_CONTENT);
            }
        }
    }

    /**
     * 是否在onResume时自动刷新
     */
    public boolean isAutoRefreshAfterResume() {
        return true;
    }

    /**
     * onResume
     * 没有数据时自动加载缓存并刷新数据
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        LiveData<List<D>> dataList = this.dataList;
        // When items are already loaded, only SHOW_CONTENT is re-posted and nothing is reloaded.
        if (dataList != null && dataList.getValue() != null && this.dataList.getValue().size() != 0) {
            viewStatusLiveData.postValue(ViewStatus.SHOW_CONTENT);
        } else {
            //没数据了再加载
            if (model == null) {
                model = createModel();
                model.register(this);
            }

            // If a subclass returns false, the model is still created but no cache read or load
            // starts. When it is true, the onLoadCacheAndLoad hook runs before the model call.
            if (isAutoRefreshAfterResume()) {
                onLoadCacheAndLoad();
                model.getCachedDataAndLoad();
            }
        }
    }

    /**
     * model刷新后回调
     * 子类可实现对ads等资源刷新
     */
    protected void onRefresh() {

    }

    /**
     * 自动加载缓存并刷新前回调
     */
    protected void onLoadCacheAndLoad() {

    }
}
