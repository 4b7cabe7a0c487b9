/*
 * Presents one status-filtered list of personal videos backed by WitnessPersonalVideoListModelV2,
 * with results arriving through IBaseModelListener. start registers the presenter with the model
 * before triggering the first load, so onLoadFinish and onLoadFail can receive the results. The
 * first-page flag of the paging result decides whether items are cleared or appended. The loading
 * flag keeps loadVideos from starting a second load while one is pending.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.IBaseModelListener;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.PagingResult;
import cn.com.elrotor.mobile.base.presenter.BasePresenter;
import cn.com.elrotor.mobile.base.presenter.BaseViewInterface;
import cn.com.elrotor.mobile.common.beans.Witness;
import cn.com.elrotor.mobile.xhnmedia.witness.home.WitnessHomePresenter;
import cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage.model.WitnessPersonalVideoListModelV2;
import cn.com.elrotor.mobile.xhnmedia.witness.views.videoview.WitnessVideoViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WitnessPersonalListPresenter extends BasePresenter<WitnessPersonalListPresenter.IWitnessListView>
        implements IBaseModelListener<List<BaseViewModel>> {
    private String status;
    /**
     * Copied once when the presenter is created; later reassignments of
     * WitnessHomePresenter.orderType are not seen here.
     */
    private String orderType = WitnessHomePresenter.orderType;

    private String uid;

    private boolean loading;

    private List<BaseViewModel> items = new ArrayList(); // presenter 显示的数据

    private WitnessPersonalVideoListModelV2 videoListModel;

    /**
     * The list model is created once per presenter; the status cannot be changed afterwards.
     */
    public WitnessPersonalListPresenter(String status){
        this.status = status;
        videoListModel = new WitnessPersonalVideoListModelV2(status);
    }

    public WitnessPersonalListPresenter(String status, String uid){
        this.status = status;
        this.uid = uid;
        // The uid is passed to the model as well, which then loads that user's videos for the
        // given status.
        videoListModel = new WitnessPersonalVideoListModelV2(status, uid);
    }

    /**
     * With no items, the error page is shown; otherwise the error is a load-more error while
     * loading is still set, or a refresh error.
     */
    private void showError(String message) {
        if (view == null) {
            return;
        }
        if (items == null || items.size() == 0) {
            view.showErrorPage(message);
        } else {
            if (loading) {
                view.showLoadMoreError(message);
            } else {
                view.showRefreshError(message);
            }
        }
    }

    /**
     * No items shows the empty view; existing items together with an empty latest page show
     * no-more-data.
     */
    private void updateEmptyState(boolean isResultNonEmpty) {
        if (items == null || items.size() == 0) {
            if (view != null) {
                view.showEmptyView();
            }
        } else {
            // 有数据存在，但当前为无更多数据状态，显示没有更多数据
            if (items != null && items.size() > 0 && !isResultNonEmpty) {
                view.showNoMoreData();
            }
        }
    }

    public void refresh() {
        // Calls the model's load directly, bypassing the loading guard in loadVideos.
        videoListModel.load();
    }

    public void release() {
        this.unBindRxBus();
    }

    public void start() {
        videoListModel.register(this);
        loadVideos();
    }

    // 加载视频
    @Override
    public void onLoadFinish(MvvmBaseModel model, List<BaseViewModel> result, PagingResult... pagingResult) {
        // 首次刷新需要清空数据
        if (pagingResult[0].isFirstPage) {
            // Expects at least one paging result; only the first page clears the list, and later
            // pages append.
            items.clear();
        }
        if (result instanceof List && view != null) {
            items.addAll(result);
            // 刷新页面
            view.showItems(items);
        }
        updateEmptyState(result != null && result.size() > 0);
        // Cleared on success so the next loadVideos call can run.
        loading = false;
    }

    public boolean hasMore(){
        // Delegates to the model's paging state.
        return videoListModel.hasMore();
    }

    /**
     * 单独加载Video
     */
    public void loadVideos(){
        if(!loading) {
            loading = true;
            // Loading starts by setting the status; loading is cleared in onLoadFinish or
            // onLoadFail.
            videoListModel.setStatus(status);
        }
    }

    /**
     * 停止所有视频播放
     */
    public void stopVideos(){
        for (Iterator<BaseViewModel> it = items.iterator(); it.hasNext();) {
            BaseViewModel one = it.next();
            if (one instanceof WitnessVideoViewModel) {
                ((WitnessVideoViewModel) one).stopPlay();
            }
        }
    }

    public String getOrderType(){
        return orderType;
    }

    public int getTotalCount(){
        return videoListModel.getPageNumber();
    }

    public String getCursor(){
        return videoListModel.getCursor();
    }

    public String getStatus() {
        return status;
    }

    public String getPageToken() {
        // Returns the model's getPageCount value.
        return videoListModel.getPageCount();
    }

    // 加载数据出错：items为空时显示错误页，否则按加载状态提示错误
    @Override
    public void onLoadFail(MvvmBaseModel model, String errorMessage, PagingResult... pagingResult) {
        showError(errorMessage);
        loading = false;
    }

    public List<BaseViewModel> getItems() {
        return items;
    }

    /**
     * 获取视频列表Model中的witness对象
     * @return
     */
    public ArrayList<Witness> getWitnessList(){ return videoListModel.getWitnesses();}

    /**
     * View facade
     */
    public interface IWitnessListView extends BaseViewInterface {
        void showLoadMoreError(String msg);

        void showRefreshError(String msg);

        // 错误页
        void showErrorPage(String msg);

        // 没有更多数据
        void showNoMoreData();

        // 无数据状态
        void showEmptyView();

        // 更新Items
        void showItems(List<BaseViewModel> items);

    }
}
